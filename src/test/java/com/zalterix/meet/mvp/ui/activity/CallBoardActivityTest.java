/*
 * Runs a two-person meeting through InMeeting: Bob joins his personal room in setUp and leaves in
 * tearDown, and Alice joins in each test. The board is reached the way the meeting chat reaches
 * it. A chat bottom sheet is placed in a bare activity, its announcement icon is clicked, and the
 * intent it starts is replayed into CallBoardActivity. One test publishes an announcement as Bob
 * before Alice joins and expects its text and sender on the board. The other publishes nothing and
 * expects the empty-board string with a blank sender.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.view.MeetPersonChatBottomSheetView;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.AnnouncementRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 会议公告：会中聊天里点公告图标，打开公告页。
 */
@RunWith(RobolectricTestRunner.class)
public class CallBoardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        // Bob joins his own personal room with its key and password; Alice later joins with the
        // same pair.
        meeting.bobJoins(meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
    }

    @After
    public void tearDown() throws Exception {
        meeting.leave();
    }

    @Test
    public void theBoardShowsTheAnnouncementTheHostPublished() throws Exception {
        // 主持人 Bob 发布公告，如 AnnouncementHelper
        AnnouncementRequestBean announcement = new AnnouncementRequestBean();
        announcement.setConfId(meeting.confId);
        announcement.setAnnouncementSenderId(meeting.bobParticipantId);
        announcement.setAnnouncementSenderName("Bob");
        announcement.setAnnouncementContent("Bring the Q3 numbers");
        // execute() runs the request synchronously, so the announcement is stored before Alice
        // joins.
        assertTrue(RetrofitUtil.getConferenceApi().sendAnnouncement(announcement).execute().body().isSuccess());
        // Alice joins only after publishing, so the board must show an announcement made before
        // she arrived.
        meeting.aliceJoins(app, meeting.bob.meetingKey, meeting.bob.personalRoomPassword);

        CallBoardActivity board = openBoardFromTheMeetingChat();
        assertEquals("Bring the Q3 numbers", text(board, R.id.receive_board_content));
        assertEquals("Bob", text(board, R.id.send_user_name));
    }

    @Test
    public void withoutAnAnnouncementTheBoardSaysThereIsNone() throws Exception {
        meeting.aliceJoins(app, meeting.bob.meetingKey, meeting.bob.personalRoomPassword);

        CallBoardActivity board = openBoardFromTheMeetingChat();
        assertEquals(app.getString(R.string.zanwugonggao), text(board, R.id.receive_board_content));
        // With no announcement there is no sender, so the name stays empty.
        assertEquals("", text(board, R.id.send_user_name));
    }

    private CallBoardActivity openBoardFromTheMeetingChat() {
        // A plain activity hosts the chat view, giving it an activity context and a window.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeetPersonChatBottomSheetView chat = new MeetPersonChatBottomSheetView(host);
        host.setContentView(chat);
        // Lets work the chat view posted during setup finish before its icon is clicked.
        idle();
        chat.findViewById(R.id.gonggao_image).performClick();
        // Under Robolectric the click only records the intent; it is checked and then used to
        // build the board, so the board gets the same extras.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CallBoardActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CallBoardActivity.class, opened).setup().get();
    }

    /**
     * Reads a TextView's text by id; a view of another type would raise ClassCastException.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
