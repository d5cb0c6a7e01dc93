/*
 * Opens the meeting-type picker twice and checks the next button. With the default type it starts
 * the appointment conference screen. After the webinar option is chosen it starts the live
 * appointment screen. The picker finishes in both cases. click spaces presses a second apart and
 * then runs the main-thread work each press queued.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentLiveActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 选会议类型（没有代码打开它，直接打开）：默认视频会议，选了网络研讨会（直播）时"下一步"打开预约直播，本页关闭。
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMeetTypeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nextSchedulesTheChosenType() {
        // No type is chosen here, so the default video meeting decides where next goes.
        SelectMeetTypeActivity meeting = Robolectric.buildActivity(SelectMeetTypeActivity.class).setup().get();
        click(meeting, R.id.next_btn);
        assertEquals(AppointmentConferenceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(meeting.isFinishing());

        // A fresh instance, so the first run's state cannot carry over into the webinar case.
        SelectMeetTypeActivity live = Robolectric.buildActivity(SelectMeetTypeActivity.class).setup().get();
        click(live, R.id.webinar_meet);
        click(live, R.id.next_btn);
        assertEquals(AppointmentLiveActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    /** At a user's pace: ClickUtils drops a second click within 500 ms; ButterKnife enables clicks again on the main thread */
    private static void click(SelectMeetTypeActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        // Idling after the press runs the posted re-enable, so this test's next click on the same
        // screen is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
