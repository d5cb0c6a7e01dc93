package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;

import android.app.Application;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 网络监控：会议中打开，显示 RTC 的统计（自己推的音频的丢包）。
 */
@RunWith(RobolectricTestRunner.class)
public class NetMonitorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;
    private ActivityController<NetMonitorActivity> monitor;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        if (monitor != null) {
            monitor.pause().stop().destroy();
        }
        if (room != null && !room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void openedInAMeetingItShowsTheRtcStats() throws Exception {
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
        ClickUtils.isFastClick(null);
        room.get().findViewById(R.id.ll_silience).performClick(); // 打开麦克风
        waitUntil(() -> KTMeetEngine.getCurrentAudioStatus2() == AudioStatus.active);

        monitor = Robolectric.buildActivity(NetMonitorActivity.class).setup();
        TextView myAudioLost = monitor.get().findViewById(R.id.audio_lost_item).findViewById(R.id.mid_text);
        waitUntil(() -> "0.0%".contentEquals(myAudioLost.getText()));
    }
}
