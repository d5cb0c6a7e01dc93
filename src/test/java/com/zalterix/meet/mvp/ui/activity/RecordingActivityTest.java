/*
 * Builds an ended meeting with two recordings on the test server, then walks from the history list
 * to the meeting detail to the recording list, building each next activity from the Intent the
 * previous one started. A finished recording must show its name, time span and view area, and must
 * play through CustomServicerActivity. One without a path or play address must show the creating
 * tip and start nothing. record builds one archived recording as a JSON object with the fields the
 * recording list reads.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 已结束会议的云录制：历史会议详情里点录制，列出服务器归档的录制，点已生成的播放。
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {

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
    public void theHostSeesTheMeetingsRecordingsAndPlaysAGeneratedOne() throws Exception {
        MeetState state = meeting.alice.server.state();
        MeetState.Meeting review = state.newMeeting(meeting.alice.user, "Review", null);
        // The start is set an hour back so the meeting has already run when it is ended.
        review.startTime = System.currentTimeMillis() - 3600 * 1000L;
        // 125 seconds after a 10:00:00 start ends at 10:02:05, and the list shows minutes only, as
        // 10:00-10:02.
        review.records.add(record("Review part 1", "2026-03-02 10:00:00", 125, "/rec/1.mp4", "https://play.example/rec/1"));
        // Zero duration and a null path and play address make this the recording still being
        // generated.
        review.records.add(record("Review part 2", "2026-03-02 10:05:00", 0, null, null));
        state.endMeeting(review);

        // 历史会议里点这场会，详情里点录制
        HistoryMeetingActivity history = Robolectric.buildActivity(HistoryMeetingActivity.class).setup().get();
        RecyclerView meetings = history.findViewById(R.id.meet_recyclerview);
        // The history list loads from the server asynchronously, so the test waits for its single
        // row.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) meetings.getAdapter()).getData().size() == 1);
        InMeeting.layOut(meetings).getChildAt(0).performClick();
        MeetingDetailEndActivity detail = Robolectric.buildActivity(MeetingDetailEndActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The meeting has no votes, so the vote row must stay hidden.
        assertFalse(detail.findViewById(R.id.open_vote_layout).isShown()); // 没有投票的会不显示投票一栏
        detail.findViewById(R.id.detail_end_meet_record).performClick();
        // idle runs the work the click posted, so the Intent for the recording screen gets
        // recorded.
        idle();

        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = InMeeting.layOut(recording.findViewById(R.id.recycler_view));
        // Both recordings are listed, in the order they were added, with the generated one first.
        assertEquals(2, list.getAdapter().getItemCount());
        View generated = list.getChildAt(0);
        assertEquals("Review part 1", text(generated, R.id.record_name));
        assertEquals("2026-03-02 10:00-10:02", text(generated, R.id.record_time));
        assertEquals(View.VISIBLE, generated.findViewById(R.id.record_view_rl).getVisibility());
        View generating = list.getChildAt(1);
        assertEquals(app.getString(R.string.record_creating), text(generating, R.id.record_create_tip));
        assertEquals(View.VISIBLE, generating.findViewById(R.id.record_create_tip).getVisibility());

        generating.performClick();
        // getNextStartedActivity consumes what it returns, so null here means the click started
        // nothing at all.
        assertNull("a recording still being generated does not play", shadowOf(app).getNextStartedActivity());
        generated.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomServicerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://play.example/rec/1", play.getStringExtra("url"));
    }

    /**
     * A null path or play address becomes a JSON null property, which is how the still-generating
     * row is built.
     */
    private static JsonObject record(String subject, String start, int seconds, String path, String playAddr) {
        JsonObject record = new JsonObject();
        record.addProperty("subject", subject);
        record.addProperty("recordStartTime", start);
        record.addProperty("recordDuration", seconds);
        record.addProperty("recordingPath", path);
        record.addProperty("recordPlayAddr", playAddr);
        return record;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
