package com.zalterix.meet.mvp.ui.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.conference.Participant;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 即时会议页：带会议号入会（链接、剪贴板、扫码），或创建快速会议并入会；入会后交给会议界面，本页结束
 */
@RunWith(RobolectricTestRunner.class)
public class InstantConferenceActivityTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    /** SplashActivity 的入会链接：type 1 带会议号，自动入会 */
    @Test
    public void joiningByMeetingNumberEntersTheRoom() throws Exception {
        MeetState.User bob = app.server.state().addUser(null, null, "Bob", null, "bob" + System.nanoTime() + "@example.com", "pw");
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 1)
                .putExtra("meetingKey", bob.meetingKey).putExtra("isAutoJoin", true));

        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        MeetState.Meeting meeting = app.server.state().meetingByKey(bob.meetingKey);
        assertEquals(meeting.id, KTMeetEngine.getMeetId());
        assertEquals(app.user.id, meeting.participants.get(me().participantId).userId);
        assertEquals("Alice", me().user);
    }

    /** 首页的即时会议：type 0 以"用户名的快速会议"为主题创建，本人为主持人 */
    @Test
    public void quickMeetingIsCreatedAndJoined() throws Exception {
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 0));

        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        MeetState.Meeting meeting = app.server.state().meetings.get(KTMeetEngine.getMeetId());
        assertEquals("Alice的快速会议", meeting.subject);
        assertEquals(app.user.id, meeting.hostUserId);
        assertTrue(meeting.isOngoing());
        assertEquals(app.user.id, meeting.participants.get(me().participantId).userId);
        assertTrue(me().host);
    }

    private static InstantConferenceActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstantConferenceActivity.class).putExtras(extras);
        return Robolectric.buildActivity(InstantConferenceActivity.class, intent).setup().get();
    }

    private static boolean startedMeetingScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && ConferenceActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** 自己在 RTC 房间里的样子 */
    private static Participant me() {
        return MeetingFacade.getInstance().getConferenceClient().a().b();
    }
}
