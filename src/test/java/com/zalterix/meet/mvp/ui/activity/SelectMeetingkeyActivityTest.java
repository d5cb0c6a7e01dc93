/*
 * Signs Alice in with a fresh database, saves beauty and background blur as on, logs into the
 * meeting engine, and then opens the quick meeting screen. Turning the camera on must show the
 * preview and the effects panel and set both effects in KTRtcConfig. Turning the personal-number
 * switch off and starting must open the conference screen for a new server meeting with a
 * different key, with Alice as host and participant, and must save that choice in preferences.
 * Teardown releases the RTC config and signs out.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivityTest;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.KTRtcConfig;

/**
 * 快速会议（首页"个人会议室"在登录会议服务后打开）：开摄像头时预览带上保存的美颜和背景虚化；
 * 不用个人会议号时以新会议号创建会议，本人主持入会
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMeetingkeyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The RTC config is shared, so releasing it keeps the effects enabled here out of other
        // tests.
        KTRtcConfig.getInstance().release();
        SignedInApp.signOut();
    }

    @Test
    public void thePreviewHasMyEffectsAndTheMeetingGetsANewNumber() throws Exception {
        ChatRecordDao2Test.freshDatabase(app);
        SignedInApp alice = SignedInApp.signIn("Alice");
        ConferenceActivityTest.phoneHasFrontAndBackCameras();
        OptionCfgUtil.setBeauty(true, app);
        OptionCfgUtil.setBlurBackground(true, app);
        // An array, so the anonymous callback can set the flag the wait below reads.
        boolean[] loggedIn = {false};
        KTMeetEngine.login(app, CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                loggedIn[0] = true;
            }

            // A failure leaves the flag false, so the wait below decides the outcome.
            @Override
            public void onFailed(int code, String message) {
            }
        });
        SignedInApp.waitUntil(() -> loggedIn[0]);
        SelectMeetingkeyActivity activity = Robolectric.buildActivity(SelectMeetingkeyActivity.class,
                new Intent(app, SelectMeetingkeyActivity.class)).setup().get();
        // The key is displayed with spaces, which are stripped before it is compared with the
        // stored key.
        assertEquals(alice.user.meetingKey, ((TextView) activity.findViewById(R.id.self_meeting_key)).getText().toString().replace(" ", ""));
        // The effects panel stays hidden until the camera is turned on.
        assertEquals(View.GONE, activity.findViewById(R.id.video_effect_layout).getVisibility());

        activity.findViewById(R.id.video_layout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_preview_texture_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_effect_layout).getVisibility());
        // The saved options must show up in KTRtcConfig once the preview starts.
        assertTrue(KTRtcConfig.getInstance().getBeauty());
        assertTrue(KTRtcConfig.getInstance().isEnableBlurBackground());

        Switch personalNumber = activity.findViewById(R.id.use_self_key_switch);
        // The personal number is on by default; the click below turns it off.
        assertTrue(personalNumber.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        personalNumber.setPressed(true);
        personalNumber.performClick();
        activity.findViewById(R.id.end_appointment).performClick();

        // peek waits without consuming the Intent, so getNextStartedActivity on the next line
        // still returns it.
        SignedInApp.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ConferenceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The server meeting is looked up by the id the engine holds after starting.
        MeetState.Meeting meeting = alice.server.state().meetings.get(KTMeetEngine.getMeetId());
        assertNotEquals(alice.user.meetingKey, meeting.meetingKey);
        assertEquals("Alice的快速会议", meeting.subject);
        assertEquals(alice.user.id, meeting.hostUserId);
        assertTrue(meeting.participants.values().stream().anyMatch(p -> alice.user.id.equals(p.userId)));
        // Turning the switch off is remembered in preferences.
        assertTrue(PrefsUtil.getBooleanPref(app, "USE_NEW_MEETING_KEY"));
    }
}
