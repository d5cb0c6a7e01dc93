/*
 * Checks that scheduled meetings and live streams, and edits to them, reach the server's state.
 * Each test signs in a new Alice, fills a scheduling page and clicks next. A page that finishes
 * shows the server accepted the request. The server's meetings are then filtered by host and
 * "scheduled" status and compared with what the pages showed. Clicks go through a helper that
 * advances the virtual clock, because the app ignores repeated clicks that come too close
 * together.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.server.MeetState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 预约会议 / 预约直播 / 修改预约：提交到服务器，服务器按它排期
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentConferenceActivityTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new user and organisation, so scheduled() sees only this test's
        // meetings.
        app = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    /** 首页"预约会议"和选会议类型页打开它：填主题提交，服务器把它列进会议列表；直播也一样，类型为直播 */
    @Test
    public void scheduledMeetingAndLiveAreListedByTheServer() throws Exception {
        AppointmentConferenceActivity meeting = open(AppointmentConferenceActivity.class, new Intent());
        // A new schedule defaults to the user's name followed by a fixed subject suffix.
        assertEquals("Alice预约的会议", text(meeting, R.id.conference_name));
        ((EditText) meeting.findViewById(R.id.conference_name)).setText("周会");
        ((Switch) meeting.findViewById(R.id.password_switch)).setChecked(true);
        ((EditText) meeting.findViewById(R.id.password_edit)).setText("1357");
        click(meeting, R.id.next_btn);
        // The page only finishes after the server accepts the request, so finishing is the success
        // signal.
        SignedInApp.waitUntil(meeting::isFinishing);

        AppointmentLiveActivity live = open(AppointmentLiveActivity.class, new Intent());
        assertEquals("Alice的直播", text(live, R.id.conference_name));
        click(live, R.id.next_btn);
        SignedInApp.waitUntil(live::isFinishing);

        List<MeetState.Meeting> listed = scheduled();
        assertEquals(2, listed.size());
        MeetState.Meeting weekly = listed.get(0);
        assertEquals("周会", weekly.subject);
        assertEquals("1357", weekly.password);
        assertEquals(0, weekly.meetingType);
        // The date and time the page showed by default must equal the start date and time the
        // server stored.
        assertEquals(text(meeting, R.id.tv_date) + " " + text(meeting, R.id.start_time),
                weekly.schedule.get("startDate").getAsString() + " " + weekly.schedule.get("startTime").getAsString());
        // With no change on the page, the duration sent is 60.
        assertEquals(60, weekly.schedule.get("duration").getAsInt());
        // The live stream is stored with meeting type 5, and the ordinary meeting with type 0.
        assertEquals(5, listed.get(1).meetingType);
    }

    /** 会议列表的"编辑"（MainActivity.openAppointmentEdit）：取详情填入，改了主题后保存到服务器 */
    @Test
    public void editingLoadsTheMeetingAndSavesTheChange() throws Exception {
        AppointmentConferenceActivity first = open(AppointmentConferenceActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.conference_name)).setText("评审会");
        click(first, R.id.next_btn);
        SignedInApp.waitUntil(first::isFinishing);
        MeetState.Meeting scheduled = scheduled().get(0);

        // These extras are the ones used to open an existing meeting for editing, by id and type.
        AppointmentConferenceActivity edit = open(AppointmentConferenceActivity.class, new Intent()
                .putExtra("isSingleEdit", true).putExtra("isEdit", true)
                .putExtra("conferenceId", scheduled.id).putExtra("conferenceType", 0));
        // The page loads the meeting's details asynchronously, so the test waits until the saved
        // subject shows.
        SignedInApp.waitUntil(() -> "评审会".equals(text(edit, R.id.conference_name)));
        ((EditText) edit.findViewById(R.id.conference_name)).setText("设计评审会");
        click(edit, R.id.next_btn);
        SignedInApp.waitUntil(edit::isFinishing);

        // The meeting object fetched before the edit now has the new subject, so the server
        // changed the stored meeting in place.
        assertEquals("设计评审会", scheduled.subject);
        // Saving an edit must not create a second scheduled meeting.
        assertEquals(1, scheduled().size());
    }

    /** 没有主题不提交；服务器不接受的时间（已经结束）留在本页；已取消的会议不能再改，页面关闭 */
    @Test
    public void refusedSchedulesStayOrClose() throws Exception {
        AppointmentConferenceActivity empty = open(AppointmentConferenceActivity.class, new Intent());
        ((EditText) empty.findViewById(R.id.conference_name)).setText("  ");
        click(empty, R.id.next_btn);
        SignedInApp.idle();
        // Nothing was sent, so the page stays open.
        assertFalse(empty.isFinishing());

        MeetState.Meeting cancelled = app.server.state().newMeeting(app.user, "已取消", null);
        cancelled.status = "cancelled";
        // The cancelled meeting is put straight into the server state with an empty schedule,
        // without using the page.
        cancelled.schedule = new JsonObject();
        AppointmentConferenceActivity edit = open(AppointmentConferenceActivity.class, new Intent()
                .putExtra("isEdit", true).putExtra("conferenceId", cancelled.id).putExtra("conferenceType", 0));
        // Opening a cancelled meeting for editing must close the page by itself.
        SignedInApp.waitUntil(edit::isFinishing);
        // Neither the empty subject nor the cancelled meeting left a scheduled meeting.
        assertTrue(scheduled().isEmpty());
    }

    private List<MeetState.Meeting> scheduled() {
        List<MeetState.Meeting> found = new ArrayList<>();
        for (MeetState.Meeting meeting : app.server.state().meetings.values()) {
            if (app.user.id.equals(meeting.hostUserId) && "scheduled".equals(meeting.status)) {
                found.add(meeting);
            }
        }
        return found;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // The caller's extras are copied onto an explicit intent for the screen class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** At a user's pace: ClickUtils drops a second click on the same button within 500 ms */
    private static void click(Activity activity, int id) {
        // Advances the virtual clock by one second, past the 500 ms limit, before each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // Runs pending main-looper work so the click's results, such as finishing, can be checked.
        SignedInApp.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
