/*
 * Robolectric tests of the in-meeting private chat screen, opened from Alice's side for Bob, the
 * host of the meeting both have joined through the InMeeting helper. Messages go out through the
 * engine, and the tests check what Bob hears, what ChatRecordDao2 stores for the conversation and
 * what the list shows. store writes records straight into the database to set up a conversation
 * without sending anything. tearDown restores the chat permission and leaves the meeting.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 会中私聊：Alice 在 Bob 主持的会里与 Bob 私聊。
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private String aliceId;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        // Bob joins his own room first, then Alice joins with its key and password, so the
        // engine's own participant afterwards is Alice.
        meeting.bobJoins(meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
        meeting.aliceJoins(app, meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
        aliceId = KTMeetEngine.getMyMeetPersonBean().getId();
    }

    @After
    public void tearDown() throws Exception {
        // The chat permission is static state and one test turns it off, so it is put back for the
        // next test.
        CacheDataUtil.setAllowChat(true);
        meeting.leave();
    }

    @Test
    public void aPrivateMessageReachesTheParticipantAndIsStored() throws Exception {
        ChatActivity activity = openChatWithBob();
        EditText edit = activity.findViewById(R.id.msg_edit_text);
        // The surrounding spaces check that the message is trimmed: Bob hears "hello Bob", the
        // stored text has no spaces, and the input box is cleared.
        edit.setText(" hello Bob ");
        activity.findViewById(R.id.rtv_sign_up).performClick();
        idle();

        String heard = meeting.bobHeard("hello Bob");
        assertTrue(heard, heard.contains("\"type\":\"chat\""));
        List<ChatRecord> stored = ChatRecordDao2.queryRecords(KTMeetEngine.getMeetId(), meeting.bobId, aliceId);
        assertEquals(1, stored.size());
        assertEquals("hello Bob", stored.get(0).getChatMsg());
        assertEquals("Bob", stored.get(0).getReceiveParticipantUserName());
        assertTrue(stored.get(0).getIsMineSend());
        assertEquals("", edit.getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theConversationWithThatParticipantOnlyReloadsOnAPrivateMessageAndKeepsTheHostsChatBan() throws Exception {
        String meetId = KTMeetEngine.getMeetId();
        // Three records: Bob to Alice, Alice to someone else, and one to everyone. Only the first
        // belongs to this private conversation, so the list shows one item.
        store(meetId, meeting.bobId, aliceId, "Me", "hi Alice");
        store(meetId, aliceId, "carol", "Me", "hi Carol");
        store(meetId, meeting.bobId, null, "ALL", "hello all");
        ChatActivity activity = openChatWithBob();
        RecyclerView list = activity.findViewById(R.id.chat_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("hi Alice", ((TextView) InMeeting.layOut(list).getChildAt(0).findViewById(R.id.receive_chat_msg)).getText().toString());

        // Bob 又发来一条私聊：会中界面的私聊广播让列表重新读库
        store(meetId, meeting.bobId, aliceId, "Me", "are you there?");
        // The reload is triggered by this broadcast with type "Me"; the fourth record only shows
        // once it arrives.
        app.sendBroadcast(new Intent("chat.broadcast.action").putExtra("type", "Me"));
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // 主持人禁止了聊天：不发、不存
        CacheDataUtil.setAllowChat(false);
        EditText edit = activity.findViewById(R.id.msg_edit_text);
        edit.setText("still there");
        activity.findViewById(R.id.rtv_sign_up).performClick();
        idle();
        assertEquals(app.getString(R.string.zhuchirenzanweiyunxuliaotian), ShadowToast.getTextOfLatestToast());
        // Still two records and the text left in the box: nothing was sent or stored.
        assertEquals(2, ChatRecordDao2.queryRecords(meetId, meeting.bobId, aliceId).size());
        assertEquals("still there", edit.getText().toString());
    }

    @Test
    public void aMessageThatFailsToSendIsNotKeptAndTheUserIsTold() throws Exception {
        ChatActivity activity = openChatWithBob();
        meeting.bobClient.c(); // Bob 离会，私聊发不出去
        EditText edit = activity.findViewById(R.id.msg_edit_text);
        edit.setText("still there?");
        activity.findViewById(R.id.rtv_sign_up).performClick();
        idle();

        // The toast tells the user; nothing is stored and the list stays empty.
        assertEquals(app.getString(R.string.wlbwd), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ChatRecordDao2.queryRecords(KTMeetEngine.getMeetId(), meeting.bobId, aliceId).size());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
    }

    /** 参会人列表里选中 Bob 私聊 */
    private ChatActivity openChatWithBob() {
        // Extras as the participant list passes them when a participant is chosen for a private
        // chat.
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("participantId", meeting.bobId);
        intent.putExtra("participantName", "Bob");
        intent.putExtra("participantRole", "host");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void store(String meetId, String from, String to, String type, String text) {
        // Writes a record without sending anything; the sender's name is filled with the sender's
        // id.
        ChatRecord record = new ChatRecord();
        record.setConferenceId(meetId);
        record.setSendParticipantId(from);
        record.setSendParticipantUserName(from);
        record.setReceiveParticipantId(to);
        record.setMsgType(type);
        record.setChatMsg(text);
        ChatRecordDao2.insert(record);
    }
}
