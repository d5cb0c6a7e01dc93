/*
 * Exercises ChatRecordDao2's static API on a real SQLite file under Robolectric. Before each test,
 * freshDatabase nulls GreenDaoManager's cached master, session and helper, then deletes kty.db, so
 * every test starts from an empty database. The tests insert chat records, join records, contacts,
 * assistant chat, joined meetings and meet logs. They assert the order, filters, overwrites and
 * deletions that callers rely on. The last test writes an older schema by hand and checks that
 * opening it keeps the rows. The builders at the bottom set only the fields that the queries and
 * assertions read.
 */
package com.zalterix.meet.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalterix.meet.mvp.model.entity.AlreadyJoinMeetingBean;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ChatRecordDao2 通过 GreenDaoManager 打开的 kty.db 存取各类记录：写入、按调用方依赖的顺序和条件读回、删除。
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordDao2Test {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        freshDatabase(app);
    }

    /** GreenDaoManager 把打开的库放在静态字段里：每个用例从新库开始 */
    public static void freshDatabase(Context app) throws Exception {
        // The three field names are looked up by reflection, so renaming any of them in
        // GreenDaoManager makes every test here fail with NoSuchFieldException.
        for (String name : new String[]{"daoMaster", "daoSession", "devOpenHelper"}) {
            Field field = GreenDaoManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // deleteDatabase only returns false when there is no file yet, so the first test runs the
        // same way as the later ones.
        app.deleteDatabase("kty.db");
        ChatRecordDao2.init(app);
    }

    @Test
    public void chatRecordsAreReadBackPerConferenceInTheOrderAndFilterCallersUse() {
        // Seven records go into c1 and one into c2. The c2 row has the same sender and msgId as
        // "hello all", so any query that ignored the conference would pick it up.
        ChatRecord all = chat("c1", "p2", null, "ALL", 0, "1", "hello all");
        ChatRecord toOther = chat("c1", "p1", "p2", "Me", 0, "1", "hi p2");
        ChatRecord fromOther = chat("c1", "p2", "p1", "Me", 0, "2", "hi p1");
        ChatRecord fromThird = chat("c1", "p3", "p1", "Me", 0, "1", "from p3");
        ChatRecord board1 = chat("c1", "p2", null, "ALL", 3, "3", "board 1");
        ChatRecord board2 = chat("c1", "p2", null, "ALL", 3, "4", "board 2");
        ChatRecord reply = chat("c1", "p1", null, "ALL", 4, "2", "re: hello");
        // The reply points at msgId 1 from p2, which is "hello all". toOther and fromThird also
        // carry msgId 1, but from p1 and p3, so the sender must take part in the lookup.
        reply.setReplyMsgId("1");
        reply.setReplyUserId("p2");
        ChatRecord otherMeeting = chat("c2", "p2", null, "ALL", 0, "1", "elsewhere");
        for (ChatRecord record : Arrays.asList(all, toOther, fromOther, fromThird, board1, board2, reply, otherMeeting)) {
            ChatRecordDao2.insert(record);
        }

        // The full history comes back in insertion order, whatever the msgInfoType or recipient.
        assertEquals(Arrays.asList("hello all", "hi p2", "hi p1", "from p3", "board 1", "board 2", "re: hello"),
                msgs(ChatRecordDao2.getChatRecords("c1")));
        assertEquals(msgs(ChatRecordDao2.getChatRecords("c1")), msgs(ChatRecordDao2.queryByConferenceId("c1")));
        // 全体聊天室只有发给所有人的
        assertEquals(Arrays.asList("hello all", "board 1", "board 2", "re: hello"), msgs(ChatRecordDao2.queryChatRecords("c1")));
        // 私聊：我和 p2 之间两个方向的消息，不含 p3 发给我的
        assertEquals(Arrays.asList("hi p2", "hi p1"), msgs(ChatRecordDao2.queryRecords("c1", "p2", "p1")));
        // 会后详情：最近的几条，最新的在前
        assertEquals(Arrays.asList("re: hello", "board 2"), msgs(ChatRecordDao2.queryChatRecords("c1", 2)));
        // "re: hello" is inserted after "board 2" but has msgInfoType 4. The lookup therefore
        // keeps to type-3 rows and takes the latest, "board 2", while c2 has no type-3 row and
        // gives null.
        assertEquals("board 2", ChatRecordDao2.queryLastBoard("c1").getChatMsg());
        assertEquals("board 2", ChatRecordDao2.getCallBoardRecord("c1").getChatMsg());
        assertNull(ChatRecordDao2.queryLastBoard("c2"));
        // 被回复的消息：按会议、msgId 和发送者找（p1 也有 msgId 1，c2 也有 p2 的 msgId 1）
        assertEquals("hello all", ChatRecordDao2.queryRecord("c1", reply.getReplyMsgId(), reply.getReplyUserId()).getChatMsg());
        // getReplyRecord finds the same row as queryRecord for the same conference, msgId and
        // sender.
        assertEquals("hello all", ChatRecordDao2.getReplyRecord("c1", "1", "p2").getChatMsg());

        // Withdrawal removes only c1's msgId 1 from p2. p1's msgId 1 in c1 and p2's msgId 1 in c2
        // both survive.
        ChatRecordDao2.withdrawRecord("c1", "1", "p2");
        assertNull(ChatRecordDao2.queryRecord("c1", "1", "p2"));
        assertEquals("hi p2", ChatRecordDao2.queryRecord("c1", "1", "p1").getChatMsg());
        assertEquals(1, ChatRecordDao2.getChatRecords("c2").size());

        // Deletion works on the list just read back, so only those c1 rows go and c2's single row
        // stays.
        ChatRecordDao2.deleteChatRecords(ChatRecordDao2.getChatRecords("c1"));
        assertTrue(ChatRecordDao2.getChatRecords("c1").isEmpty());
        assertEquals(1, ChatRecordDao2.getChatRecords("c2").size());
    }

    @Test
    public void receivedStreamsWithdrawalsAndImageUploadsUpdateTheStoredRecords() {
        // 流式文本：同一 flowSId 每收到一段就保存一次，库里只留一条最新的
        ChatRecord part = chat("c1", "yxt001", "p1", "ALL", 6, "7", "Hel");
        // f1's second save leaves one row holding "Hello", and f2 is a different stream, so it
        // adds a second row.
        part.setFlowSId("f1");
        ChatRecordDao2.saveFlowChatRecord(part);
        ChatRecord whole = chat("c1", "yxt001", "p1", "ALL", 6, "7", "Hello");
        whole.setFlowSId("f1");
        ChatRecordDao2.saveFlowChatRecord(whole);
        ChatRecord next = chat("c1", "yxt001", "p1", "ALL", 6, "8", "Next");
        next.setFlowSId("f2");
        ChatRecordDao2.saveFlowChatRecord(next);
        assertEquals(Arrays.asList("Hello", "Next"), msgs(ChatRecordDao2.getChatRecords("c1")));

        // 收到的普通消息和撤回通知（内容是被撤回消息的 msgId）
        ChatRecordDao2.saveChatRecord(chat("c1", "p2", "p1", "ALL", 0, "9", "oops"));
        // After these calls "oops" is gone. The type-5 notice stays as its own row, and its text
        // is the withdrawn msgId "9".
        ChatRecordDao2.saveSipMessage("c1", "9", "p2");
        ChatRecordDao2.saveChatRecord(chat("c1", "p2", "p1", "ALL", 5, "10", "9"));
        assertEquals(Arrays.asList("Hello", "Next", "9"), msgs(ChatRecordDao2.getChatRecords("c1")));

        // 一次选的两张图片同一个 operatorUuid：上传结果依次落到还没成功的那条上
        ChatRecord image1 = chat("c1", "p1", null, "ALL", 1, "11", null);
        image1.setOperatorUuid("u1");
        image1.setChatMsgLocalImageUrl("/sdcard/a.jpg");
        ChatRecord image2 = chat("c1", "p1", null, "ALL", 1, "12", null);
        image2.setOperatorUuid("u1");
        image2.setChatMsgLocalImageUrl("/sdcard/b.jpg");
        ChatRecordDao2.insert(image1);
        ChatRecordDao2.insert(image2);
        // The first result lands on image1, the earlier u1 row not yet uploaded, and stores status
        // 2, the url and the name. The failure then goes to image2 with status 3. No row has
        // operatorUuid u2, so that update returns null.
        ChatRecord done = ChatRecordDao2.updateUploadImage("c1", "a.jpg", "u1", "https://files/a.jpg", true);
        assertEquals("11", done.getMsgId());
        ChatRecord failed = ChatRecordDao2.updateUploadImage("c1", null, "u1", null, false);
        assertEquals("12", failed.getMsgId());
        ChatRecord stored1 = ChatRecordDao2.queryRecord("c1", "11", "p1");
        assertEquals(2, stored1.getUploadImageStatus());
        assertEquals("https://files/a.jpg", stored1.getFileUrl());
        assertEquals("a.jpg", stored1.getFileName());
        assertEquals(3, ChatRecordDao2.queryRecord("c1", "12", "p1").getUploadImageStatus());
        assertNull(ChatRecordDao2.updateUploadImage("c1", "x.jpg", "u2", "https://files/x.jpg", true));
    }

    @Test
    public void joinRecordsListTheLatestJoinOfEachMeetingFirst() {
        // 111222333 is joined twice. The list keeps one entry per number, the later join with time
        // 3000 and name "Weekly again", and sorts newest first, so 444555666 at 2000 comes second.
        ChatRecordDao2.insertJoinRecord(new JoinRecord("Weekly", "111222333", 1000L));
        ChatRecordDao2.insertJoinRecord(new JoinRecord("Review", "444555666", 2000L));
        ChatRecordDao2.insertJoinRecord(new JoinRecord("Weekly again", "111222333", 3000L));

        List<JoinRecord> records = ChatRecordDao2.getJoinRecords();
        assertEquals(2, records.size());
        assertEquals("Weekly again", records.get(0).getName());
        assertEquals("111222333", records.get(0).getNumber());
        assertEquals("444555666", records.get(1).getNumber());

        ChatRecordDao2.clearJoinRecords();
        assertTrue(ChatRecordDao2.getJoinRecords().isEmpty());
    }

    @Test
    public void contactsAreCachedByIdAndFoundByNameOrPhone() {
        ChatRecordDao2.saveContacts(new ArrayList<>(Arrays.asList(
                contact("u1", "Zhang San", "13800000001", "Sales"),
                contact("u2", "Li Si", "13900000002", "R&D"))));
        // u3 is saved with a null dprtName through the overload that takes a department, and reads
        // back below as "Friends".
        ChatRecordDao2.saveContacts(new ArrayList<>(Arrays.asList(contact("u3", "Wang Wu", "13700000003", null))), "Friends");
        // 同一 id 再同步一次是覆盖，不是新增
        ChatRecordDao2.saveContacts(new ArrayList<>(Arrays.asList(contact("u2", "Li Si", "13900000009", "R&D"))));

        assertEquals("Friends", ChatRecordDao2.getContactById("u3").getDprtName());
        // Lowercase "li" finds "Li Si". "13" matches all three phones, which come back ordered by
        // name: Li Si, Wang Wu, Zhang San.
        assertEquals(Arrays.asList("u2"), ids(ChatRecordDao2.queryContacts("li")));
        assertEquals(Arrays.asList("u2"), ids(ChatRecordDao2.queryContacts("0009")));
        assertEquals(Arrays.asList("u2", "u3", "u1"), ids(ChatRecordDao2.queryContacts("13")));
        assertNull(ChatRecordDao2.getContactById("nobody"));

        // 个人中心换头像
        UserContactBean me = ChatRecordDao2.getContactById("u1");
        // The bean read back still carries its department, so saving it after changing only the
        // photo keeps "Sales".
        me.setPhoto("https://files/u1.png");
        ChatRecordDao2.saveContact(me);
        assertEquals("https://files/u1.png", ChatRecordDao2.getContactById("u1").getPhoto());
        assertEquals("Sales", ChatRecordDao2.getContactById("u1").getDprtName());

        ChatRecordDao2.clearContacts();
        assertTrue(ChatRecordDao2.queryContacts("13").isEmpty());
    }

    @Test
    public void assistantChatMeetLogsAndJoinedMeetingsAndWhatLogoutClears() {
        KeFuChatBean question = new KeFuChatBean("q1", true, "what is a meeting key?", "10:00", 1);
        KeFuChatBean answer = new KeFuChatBean("a1", false, "", "10:00", 0);
        // The answer is stored empty and updated in place once the reply arrives. loadAll returns
        // the rows in insertion order, with the update applied.
        ChatRecordDao2.insert(question);
        ChatRecordDao2.insert(answer);
        answer.setContent("the number you join with");
        answer.setReplyStatus(1);
        answer.setQuestionId("inv-1");
        ChatRecordDao2.update(answer);
        List<KeFuChatBean> chat = ChatRecordDao2.loadAll();
        assertEquals(Arrays.asList("q1", "a1"), Arrays.asList(chat.get(0).getMsgId(), chat.get(1).getMsgId()));
        assertEquals("the number you join with", chat.get(1).getContent());
        assertEquals("inv-1", chat.get(1).getQuestionId());

        AlreadyJoinMeetingBean joined = new AlreadyJoinMeetingBean();
        joined.setMeetingKey("987654321");
        ChatRecordDao2.insert(joined);
        assertEquals("987654321", ChatRecordDao2.queryAll().get(0).getMeetingKey());

        // Meet logs are keyed by the log directory name. An unknown directory gives null.
        ChatRecordDao2.insertMeetLog(new MeetLogBean(null, "log-dir-1", "c1", "p1"));
        assertEquals("c1", ChatRecordDao2.queryMeetLog("log-dir-1").getConfId());
        assertEquals("p1", ChatRecordDao2.queryMeetLog("log-dir-1").getJoinParticipantId());
        assertNull(ChatRecordDao2.queryMeetLog("log-dir-2"));

        ChatRecordDao2.insert(chat("c1", "p1", null, "ALL", 0, "1", "hi"));
        ChatRecordDao2.saveContact(contact("u1", "Zhang San", "13800000001", "Sales"));
        ChatRecordDao2.insertJoinRecord(new JoinRecord("Weekly", "111222333", 1000L));
        // clearAll removes chat records, contacts and assistant chat. Join records and joined
        // meetings survive, with one of each left.
        ChatRecordDao2.clearAll();
        assertTrue(ChatRecordDao2.getChatRecords("c1").isEmpty());
        assertNull(ChatRecordDao2.getContactById("u1"));
        assertTrue(ChatRecordDao2.loadAll().isEmpty());
        assertEquals(1, ChatRecordDao2.getJoinRecords().size());
        assertEquals(1, ChatRecordDao2.queryAll().size());

        ChatRecordDao2.deleteMeetLog("log-dir-1");
        assertNull(ChatRecordDao2.queryMeetLog("log-dir-1"));
        ChatRecordDao2.insert(question);
        // deleteAll empties the assistant chat table, here after the question was inserted a
        // second time.
        ChatRecordDao2.deleteAll();
        assertTrue(ChatRecordDao2.loadAll().isEmpty());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheStoredRows() {
        // 版本 16 的库：聊天记录还没有上传状态、流式和消息类型列，也还没有助理小云的表
        SQLiteDatabase old = app.openOrCreateDatabase("kty.db", 0, null);
        old.execSQL("CREATE TABLE \"CHAT_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"SEND_PARTICIPANT_ID\" TEXT,\"SEND_PARTICIPANT_USER_NAME\" TEXT,\"CONFERENCE_ID\" TEXT,"
                + "\"CHAT_MSG\" TEXT,\"IS_MINE_SEND\" INTEGER NOT NULL ,\"MSG_INFO_TYPE\" INTEGER NOT NULL ,\"MSG_ID\" TEXT)");
        old.execSQL("INSERT INTO CHAT_RECORD (SEND_PARTICIPANT_ID, SEND_PARTICIPANT_USER_NAME, CONFERENCE_ID, CHAT_MSG,"
                + " IS_MINE_SEND, MSG_INFO_TYPE, MSG_ID) VALUES ('p2', 'Li Si', 'c1', 'kept', 1, 3, '5')");
        old.execSQL("CREATE TABLE \"JOIN_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NAME\" TEXT,"
                + "\"NUMBER\" TEXT,\"TIME\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO JOIN_RECORD (NAME, NUMBER, TIME) VALUES ('Weekly', '111222333', 1000)");
        // setVersion writes SQLite's user_version. SQLiteOpenHelper compares it with its own
        // version, and the difference makes it run the upgrade.
        old.setVersion(16);
        old.close();

        // Opening through initDb takes the hand-made file from version 16 to the current schema.
        ChatRecordDao2.initDb(app);

        // The row is found because MSG_INFO_TYPE 3 was stored. IS_MINE_SEND 1 reads back as true,
        // the added upload-status column as 0 and the added msgType column as null.
        ChatRecord kept = ChatRecordDao2.queryLastBoard("c1");
        assertEquals("kept", kept.getChatMsg());
        assertEquals("Li Si", kept.getSendParticipantUserName());
        assertTrue(kept.getIsMineSend());
        assertEquals(0, kept.getUploadImageStatus());
        assertNull(kept.getMsgType());
        assertEquals("111222333", ChatRecordDao2.getJoinRecords().get(0).getNumber());
        // 新列和新表可以用了
        kept.setMsgType("ALL");
        // Only after msgType is set to ALL and saved does queryChatRecords, which filters on it,
        // find the row.
        ChatRecordDao2.saveChatRecord(kept);
        assertEquals(1, ChatRecordDao2.queryChatRecords("c1").size());
        // The assistant chat table did not exist in version 16, so this insert shows the upgrade
        // created it.
        ChatRecordDao2.insert(new KeFuChatBean("q1", true, "hi", "10:00", 1));
        assertEquals(1, ChatRecordDao2.loadAll().size());
    }

    /**
     * Builds a chat record with only the fields the queries use. isMineSend is derived from the
     * sender: only p1 counts as mine.
     */
    private static ChatRecord chat(String conferenceId, String sender, String receiver, String msgType,
                                   int msgInfoType, String msgId, String msg) {
        ChatRecord record = new ChatRecord();
        record.setConferenceId(conferenceId);
        record.setSendParticipantId(sender);
        record.setReceiveParticipantId(receiver);
        record.setMsgType(msgType);
        record.setMsgInfoType(msgInfoType);
        record.setMsgId(msgId);
        record.setChatMsg(msg);
        record.setIsMineSend("p1".equals(sender));
        return record;
    }

    private static UserContactBean contact(String id, String name, String phone, String dprtName) {
        UserContactBean contact = new UserContactBean();
        contact.setId(id);
        contact.setName(name);
        contact.setPhone(phone);
        contact.setDprtName(dprtName);
        return contact;
    }

    /**
     * Reduces records to their text, so an assertion compares order and content in one list.
     */
    private static List<String> msgs(List<ChatRecord> records) {
        List<String> msgs = new ArrayList<>();
        for (ChatRecord record : records) {
            msgs.add(record.getChatMsg());
        }
        return msgs;
    }

    /**
     * Reduces contacts to their ids, in the order the query returned them.
     */
    private static List<String> ids(List<UserContactBean> contacts) {
        List<String> ids = new ArrayList<>();
        for (UserContactBean contact : contacts) {
            ids.add(contact.getId());
        }
        return ids;
    }
}
