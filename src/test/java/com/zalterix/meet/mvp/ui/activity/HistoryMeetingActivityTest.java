/*
 * Builds an ended meeting with Alice and Bob, one document and one chat row. It then walks from
 * the history list into the meeting detail and from there into the participant, document and chat
 * screens. Each sub-screen is reached through open, which clicks an item on the detail screen,
 * checks that the started activity is the expected class and builds it. The document is added on
 * the fake server, while the chat row is written straight into the local chat database.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.server.MeetState;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 历史会议（首页的"历史会议"打开）：列出开过的会，详情里看与会人、会议文档和会中聊天。
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryMeetingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;

    @Before
    public void setUp() throws Exception {
        // Only builds the environment; the test does the joining because Alice must enter her own
        // room before Bob.
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        meeting.leave();
    }

    @Test
    public void anEndedMeetingShowsWhoCameItsDocumentsAndItsChat() throws Exception {
        MeetState.User alice = meeting.alice.user;
        // Alice joins her personal room with an empty password; Bob then joins with the room's
        // personal password.
        meeting.aliceJoins(app, alice.meetingKey, "");
        meeting.bobJoins(alice.meetingKey, alice.personalRoomPassword);
        MeetState state = meeting.alice.server.state();
        MeetState.Meeting ended = state.meetingByKey(alice.meetingKey);
        // The file is tied to Bob's user id and participant id, as if he had uploaded it during
        // the meeting.
        state.addFile(ended, "minutes.txt", "text/plain", "minutes".getBytes(StandardCharsets.UTF_8), meeting.bob.id, "Bob", meeting.bobParticipantId);
        ChatRecord hello = new ChatRecord();
        // The chat row carries the server's meeting id so the detail screen can find it under that
        // conference.
        hello.setConferenceId(ended.id);
        hello.setSendParticipantUserName("Bob");
        hello.setMsgType("ALL");
        hello.setChatMsg("大家好");
        ChatRecordDao2.insert(hello);
        // The meeting is ended last, once participants, file and chat are already attached to it.
        state.endMeeting(ended);

        HistoryMeetingActivity history = Robolectric.buildActivity(HistoryMeetingActivity.class).setup().get();
        RecyclerView meetings = history.findViewById(R.id.meet_recyclerview);
        // The list loads asynchronously; the test waits until the adapter holds the one ended
        // meeting before laying out rows.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) meetings.getAdapter()).getData().size() == 1);
        InMeeting.layOut(meetings).getChildAt(0).performClick();
        MeetingDetailEndActivity detail = Robolectric.buildActivity(MeetingDetailEndActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(ended.subject, text(detail, R.id.meet_end_detail_subject));
        // Exactly one chat item: the row inserted above.
        assertEquals(1, InMeeting.layOut(detail.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());

        RecyclerView people = InMeeting.layOut(open(detail, R.id.detail_end_meet_participant, JoinParticipantDetailActivity.class)
                .findViewById(R.id.join_reycler_view));
        // Two participants, Alice and Bob, with Bob expected in the second row.
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("Bob", text(people.getChildAt(1), R.id.user_name));

        RecyclerView documents = InMeeting.layOut(open(detail, R.id.detail_end_meet_file, ViewDocumentActivity.class)
                .findViewById(R.id.conference_recycler_view));
        assertEquals(1, documents.getAdapter().getItemCount());
        assertEquals("minutes.txt", text(documents.getChildAt(0), R.id.item_document_title));

        RecyclerView chat = InMeeting.layOut(open(detail, R.id.detail_end_meet_chat, MeetChatRecordActivity.class)
                .findViewById(R.id.chat_recycler_view));
        assertEquals("Bob", text(chat.getChildAt(0), R.id.chat_name));
        assertEquals("大家好", text(chat.getChildAt(0), R.id.chat_info));
    }

    /** 详情页里点一项（隔一秒，ClickUtils 不吞），打开它启动的页面 */
    private <T extends Activity> T open(MeetingDetailEndActivity detail, int id, Class<T> screen) {
        // A one-second idle before each click keeps the three clicks on the detail screen at least
        // a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Fails with the class that was actually started if the click opened a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Two overloads: this one reads a label from an activity, the next one reads it from a list
     * row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
