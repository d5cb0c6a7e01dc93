/*
 * Drives the in-meeting settings screens as a signed-in Alice: the host screen after Alice joins
 * her own room, and the participant screen without joining. Host actions are verified through
 * KTMeetEngine state, through a second user's join attempt and through the share switch's tag.
 * Participant choices are verified through OptionCfgUtil. press imitates a real user tap,
 * joinMyRoom performs the two-step join, and callback turns MeetCallBack results into an
 * AtomicInteger where -1 means pending and 0 means success.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.zalterix.conference.ConferenceClient;
import com.zalterix.meet.R;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.MeetErrorCode;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.webrtc.KTRtcConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 会议中的设置页（ConferencePresenter 的"设置"打开）：主持人的设置页改到 RTC 房间，参会人的设置页存在本地
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceSettingActivityTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh sign-in, and tearDown signs out so the next test does not inherit
        // the session.
        app = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theHostLocksTheMeetingSoANewcomerIsRefused() throws Exception {
        // Must run before the host screen is built, because the lock and mute switches act on the
        // meeting Alice is in.
        joinMyRoom();
        ConferenceHostSettingActivity activity = Robolectric.buildActivity(ConferenceHostSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConferenceHostSettingActivity.class)
                        .putExtra("startFrom", "conference_activity")).setup().get();
        Switch lock = activity.findViewById(R.id.switch_lock_meet);
        assertFalse(lock.isChecked());

        press(lock);
        SignedInApp.waitUntil(KTMeetEngine::isMeetLocking);
        // A newcomer who joins after the lock must be refused with the lock error code, which
        // shows the setting reached the room and not only the switch.
        assertEquals(MeetErrorCode.ERROR_LOCK_MEET, newcomerJoins("Carol"));

        press(activity.findViewById(R.id.switch_join_mute));
        SignedInApp.waitUntil(KTMeetEngine::isJoinMuteAudio);

        // 参会人共享权限经 presenter 配置，结果回到开关
        Switch share = activity.findViewById(R.id.switch_share);
        press(share);
        // The share switch's tag becomes TRUE only when the presenter's result comes back, so
        // waiting on it makes sure the round trip finished before the cache is read.
        SignedInApp.waitUntil(() -> Boolean.TRUE.equals(share.getTag()));
        assertTrue(share.isChecked());
        // A checked share switch goes with isAllowShare being false in the cache.
        assertFalse(CacheDataUtil.isAllowShare());

        // 禁止参会人批注：设置页再打开时开关仍开着
        press(activity.findViewById(R.id.switch_annotation));
        // A second host screen is built from the same intent; its annotation switch being checked
        // shows the choice was stored and not only held by the first screen.
        assertTrue(((Switch) Robolectric.buildActivity(ConferenceHostSettingActivity.class, activity.getIntent()).setup().get()
                .findViewById(R.id.switch_annotation)).isChecked());
    }

    @Test
    public void participantSettingsAreKeptForTheMeeting() throws Exception {
        ConferenceSettingActivity activity = Robolectric.buildActivity(ConferenceSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConferenceSettingActivity.class)
                        .putExtra("startFrom", "conference_activity")).setup().get();
        TextView chatPop = activity.findViewById(R.id.chat_pop_text_view);
        // The label starts as the seting_tanmu string; one click switches it to seting_qipao and
        // also sets isChatPopShow in the stored option config.
        assertEquals(activity.getString(R.string.seting_tanmu), chatPop.getText().toString());

        chatPop.performClick();
        SignedInApp.idle();
        assertEquals(activity.getString(R.string.seting_qipao), chatPop.getText().toString());
        assertTrue(OptionCfgUtil.getOptionCfg(activity).isChatPopShow());

        press(activity.findViewById(R.id.switch_video_blur));
        assertTrue(OptionCfgUtil.getOptionCfg(activity).isBlurBackground());
    }

    @Test
    public void beautyInAMeetingReachesTheVideoWhenTheOrganisationHasIt() throws Exception {
        // Beautify is enabled for Alice's organisation on the fake server before she joins,
        // matching the case the test name describes.
        app.server.state().orgs.get(app.user.orgId).beautify = true;
        joinMyRoom();
        ConferenceHostSettingActivity activity = Robolectric.buildActivity(ConferenceHostSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConferenceHostSettingActivity.class)
                        .putExtra("startFrom", "conference_activity")).setup().get();
        Switch beauty = activity.findViewById(R.id.switch_video_beauty);
        // The switch's starting state is not assumed; if it is on, it is pressed off first so the
        // next press is a known off-to-on change.
        if (beauty.isChecked()) {
            press(beauty);
        }
        assertFalse(KTRtcConfig.getInstance().getBeauty());

        press(beauty);
        assertTrue(KTRtcConfig.getInstance().getBeauty());
        // getInstance returns a shared config, so it is released once the check is done.
        KTRtcConfig.getInstance().release();
    }

    /** 开关由用户按下才生效（程序改的状态不发命令） */
    private static void press(Switch view) {
        // Idling the main looper for a second first keeps consecutive presses at least a second
        // apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The switch is pressed while performClick runs, so the screen treats the change as made
        // by the user and sends the command.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        SignedInApp.idle();
    }

    /** Alice 进入自己的会议室，是主持人 */
    private void joinMyRoom() throws Exception {
        // -1 marks no answer yet; the callback writes 0 on success or the failure code.
        AtomicInteger joined = new AtomicInteger(-1);
        KTMeetEngine.joinMeet(RuntimeEnvironment.getApplication(), "Alice", app.user.meetingKey, "", app.user.id, "", callback(joined));
        SignedInApp.waitUntil(() -> joined.get() == 0);
        AtomicInteger initialised = new AtomicInteger(-1);
        // initJoinMeet is only called once joinMeet has succeeded, the same order
        // InMeeting.aliceJoins uses.
        KTMeetEngine.initJoinMeet(callback(initialised));
        SignedInApp.waitUntil(() -> initialised.get() == 0);
        // Alice is in her own room, so she must be the presenter; the host-only switches rely on
        // this.
        assertTrue(KTMeetEngine.isMySelfIsPresenter());
    }

    /** 另一个人按应用的方式入会：服务器的 join，再用它给的 token 进 RTC 房间；返回房间给的错误码（0 为进入） */
    private int newcomerJoins(String name) throws Exception {
        // The nanoTime suffix keeps each added user's email distinct across calls.
        MeetState.User user = app.server.state().addUser(null, null, name, null, name + System.nanoTime() + "@example.com", "pw");
        JoinRequestBean request = new JoinRequestBean();
        request.setMeetingKey(app.user.meetingKey);
        request.setName(name);
        request.setUserId(user.id);
        request.setPassword(app.user.personalRoomPassword);
        // A synchronous Retrofit call on the test thread; only the token from the response is
        // used.
        String token = RetrofitUtil.getConferenceApi().joinConference(request).execute().body().getData().getToken();
        AtomicInteger result = new AtomicInteger(-1);
        // The token goes to a fresh ConferenceClient. The success overload stores 0 and the
        // failure overload stores error.a into result.
        new ConferenceClient(null).a(token, new com.zalterix.base.a<com.zalterix.conference.b>() {
            @Override
            public void a(com.zalterix.conference.b value) {
                result.set(0);
            }

            @Override
            public void a(com.zalterix.base.q error) {
                result.set(error.a);
            }
        });
        // Waits until either overload has run, so -1 is never returned.
        SignedInApp.waitUntil(() -> result.get() != -1);
        return result.get();
    }

    /**
     * Generic so one helper serves both joinMeet's and initJoinMeet's callbacks whatever their
     * result type.
     */
    private static <T> MeetCallBack<T> callback(AtomicInteger code) {
        return new MeetCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                code.set(0);
            }

            @Override
            public void onFailed(int failure, String msg) {
                code.set(failure);
            }
        };
    }
}
