/*
 * Opens the tabbed HomeActivity directly and checks its home tab against meetings scheduled on the
 * fake server through MainActivityTest.scheduled. The tests cover marking of ongoing meetings,
 * joining from a row and cancelling a row. Each test signs Alice in itself, and tearDown signs
 * out. Lists load asynchronously, so every test waits on the adapter's data size before laying out
 * and reading rows.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 分页签的首页 HomeActivity（没有代码打开它，直接打开）：首页签列出服务器排好的会议。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theHomeTabListsTheScheduledMeetings() throws Exception {
        SignedInApp alice = SignedInApp.signIn("Alice");
        MainActivityTest.scheduled(alice, "周会", 1);
        // Setting the status directly on the returned meeting makes 晨会 the only ongoing one.
        MainActivityTest.scheduled(alice, "晨会", 0).status = "ongoing";

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.conference_recycler_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        InMeeting.layOut(list);
        // Row order is not assumed: each row is judged by its own subject.
        for (int i = 0; i < 2; i++) {
            TextView subject = list.getChildAt(i).findViewById(R.id.conference_name);
            TextView status = list.getChildAt(i).findViewById(R.id.status);
            // The status label is visible only on the row whose subject is 晨会.
            assertEquals("晨会".contentEquals(subject.getText()), status.isShown()); // 进行中的会标着进行中
            // Every row carries the processing text, shown or hidden, so visibility alone tells
            // the two states apart.
            assertEquals(home.getString(R.string.meet_processing), status.getText().toString());
        }
    }

    @Test
    public void aRowsJoinEntersThatMeetingsRoom() throws Exception {
        SignedInApp alice = SignedInApp.signIn("Alice");
        MeetState.Meeting meeting = MainActivityTest.scheduled(alice, "周会", 1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.conference_recycler_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        InMeeting.layOut(list).getChildAt(0).findViewById(R.id.join_conference).performClick();
        // The conference screen starts after an asynchronous step, so the test waits for a queued
        // start; peek leaves it in place for the next line to take.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ConferenceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The engine's current meeting id must be the row's meeting, which shows the click joined
        // that meeting.
        assertEquals(meeting.id, KTMeetEngine.getMeetId());
        assertEquals(1, meeting.participants.size()); // 应用的加会预检和 SDK 的加会是同一个参会人
    }

    /** 取消一个会：列表里不再有它，其他的会还在 */
    @Test
    public void aCancelledMeetingLeavesTheList() throws Exception {
        SignedInApp alice = SignedInApp.signIn("Alice");
        MainActivityTest.scheduled(alice, "周会", 1);
        MeetState.Meeting review = MainActivityTest.scheduled(alice, "评审会", 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.conference_recycler_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The test expects the second row to be 评审会: the wait checks that meeting's server status,
        // and the final assertion expects 周会 to remain.
        InMeeting.layOut(list).getChildAt(1).findViewById(R.id.cancel_conference).performClick();
        waitUntil(() -> "cancelled".equals(review.status) && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Idling and laying out again lets the list rebuild its rows from the one-item data before
        // the children are counted.
        SignedInApp.idle();
        InMeeting.layOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("周会", ((TextView) list.getChildAt(0).findViewById(R.id.conference_name)).getText().toString());
    }
}
