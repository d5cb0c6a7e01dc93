/*
 * Puts Alice and Bob into Alice's personal meeting through InMeeting, then ends that meeting on
 * the fake server. It then opens HomeActivity's record tab, waits for the one finished meeting to
 * load, and checks that the row shows its subject. The intent queued by clicking the row builds
 * RecordDetailActivity, whose subject, time range and attendee rows are checked. The meeting must
 * be ended on the server before HomeActivity is built, because the list is filled from server
 * data. tearDown always calls leave on the InMeeting helper.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.HomeActivity;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.fragment.ConferenceRecordFragment;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 会议记录（HomeActivity 的"会议记录"页，ConferenceRecordFragment）列出结束的会，点一场主持过的会看详情。
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        meeting.leave();
    }

    @Test
    public void aHostedMeetingShowsItsSubjectTimeAndWhoCame() throws Exception {
        MeetState.User alice = meeting.alice.user;
        // Alice enters her own room with an empty password; Bob uses her personal-room password.
        meeting.aliceJoins(app, alice.meetingKey, "");
        meeting.bobJoins(alice.meetingKey, alice.personalRoomPassword);
        // Ending it in the server state is what turns it into a finished record for the list.
        MeetState.Meeting ended = meeting.alice.server.state().meetingByKey(alice.meetingKey);
        meeting.alice.server.state().endMeeting(ended);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_main_indicator)).getChildAt(1).performClick();
        RecyclerView records = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConferenceRecordFragment).findFirst().get()
                .getView().findViewById(R.id.conference_recycler_view);
        // The adapter's data arrives asynchronously, so this polls until it holds exactly one
        // record.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        View row = InMeeting.layOut(records).getChildAt(0);
        assertEquals(ended.subject, ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        // getNextStartedActivity removes the intent the row click queued, so the detail screen is
        // built with whatever extras that click put in it.
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(ended.subject, ((TextView) detail.findViewById(R.id.name)).getText().toString());
        String time = ((TextView) detail.findViewById(R.id.meet_time)).getText().toString();
        // Splitting on " - " must give exactly two parts, for example "10:00 - 10:30" gives
        // ["10:00", "10:30"].
        assertEquals(time, 2, time.split(" - ").length);
        RecyclerView people = InMeeting.layOut(detail.findViewById(R.id.recycler_view));
        // Exactly two attendees: Alice, who joined first, in row 0 and Bob in row 1.
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("Alice", ((TextView) people.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("Bob", ((TextView) people.getChildAt(1).findViewById(R.id.user_name)).getText().toString());
    }
}
