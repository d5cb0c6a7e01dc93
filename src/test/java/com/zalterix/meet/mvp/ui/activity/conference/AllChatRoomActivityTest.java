/*
 * Checks the everyone chat room opened during a meeting. Alice hosts and Bob joins, and the page
 * opens once the SDK lists both people. Bob's message to everyone must show as a received item,
 * and Alice's reply must reach Bob and add a second item. The chat page is torn down before the
 * meeting page, and the meeting is left last.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.util.ClickUtils;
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
 * 所有人的聊天室：会议中打开，别人发给所有人的消息显示出来，自己发的消息到了房间里的人。
 */
@RunWith(RobolectricTestRunner.class)
public class AllChatRoomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;
    private ActivityController<AllChatRoomActivity> chat;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        // The chat page is closed before the meeting page it was opened over.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        // The meeting page may already have closed itself, and destroying it twice would fail.
        if (!room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void everyonesMessagesShowAndMineReachTheRoom() throws Exception {
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
        meeting.bobJoins(meeting.alice.user.meetingKey, meeting.alice.user.personalRoomPassword);
        // Both people must be in the SDK's participant list before the chat opens.
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 2);
        chat = Robolectric.buildActivity(AllChatRoomActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.chat_recycler_view);

        meeting.bobClient.send("hello all", null);
        // Waits until Bob's message is the single entry in the list.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("hello all", ((TextView) InMeeting.layOut(list).getChildAt(0).findViewById(R.id.receive_chat_msg)).getText().toString());

        ((EditText) chat.get().findViewById(R.id.msg_edit_text)).setText("hi Bob");
        // ClickUtils keeps the last click time between steps, so it is reset here and the send
        // click is not dropped as too fast.
        ClickUtils.isFastClick(null);
        chat.get().findViewById(R.id.rtv_sign_up).performClick();
        // Runs the main looper so the sent message goes out and the list gets updated.
        SignedInApp.idle();
        String heard = meeting.bobHeard("hi Bob");
        assertTrue(heard, heard.contains("hi Bob"));
        // Two entries now: Bob's message and Alice's own.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
