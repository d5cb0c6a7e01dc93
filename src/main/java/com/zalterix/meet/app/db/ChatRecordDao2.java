/*
 * Static facade over the greenDAO session held by GreenDaoManager, grouping reads and writes for
 * several local tables. Each call fetches the session again through session(), so init or initDb
 * must set the application Context before any query. Chat record queries filter by conference id
 * and sort by the auto-increment Id to give arrival order. first() turns a limited list into one
 * row or null. clearAll wipes only the account-bound tables and keeps join records, meeting log
 * entries and joined meetings.
 */
package com.zalterix.meet.app.db;

import android.content.Context;

import com.zalterix.meet.mvp.model.entity.AlreadyJoinMeetingBean;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;
import com.zalterix.meet.util.db.gen.ChatRecordDao;
import com.zalterix.meet.util.db.gen.DaoSession;
import com.zalterix.meet.util.db.gen.JoinRecordDao;
import com.zalterix.meet.util.db.gen.KeFuChatBeanDao;
import com.zalterix.meet.util.db.gen.MeetLogBeanDao;
import com.zalterix.meet.util.db.gen.UserContactBeanDao;
import com.zalterix.meetlib.constans.ChatType;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * <pre>
 *     desc   : 本地数据库存取（GreenDaoManager 打开的 kty.db）：会中聊天记录和公告、入会记录、
 *              通讯录缓存、助理小云聊天、会议日志索引、已加入过的会议
 * </pre>
 */
public class ChatRecordDao2 {

    // 消息信息类型：3 公告
    private static final int MSG_INFO_TYPE_BOARD = 3;
    // 图片上传状态：2 发送成功，3 发送失败
    private static final int UPLOAD_IMAGE_SUCCESS = 2;
    /**
     * Any status other than 2 counts as not yet uploaded in updateUploadImage, including 3, so an
     * image that failed can be matched again by a later result.
     */
    private static final int UPLOAD_IMAGE_FAILED = 3;

    /**
     * 设置数据库使用的 Context
     */
    public static void init(Context context) {
        // The application Context is stored rather than the caller's, so the manager never holds a
        // short-lived screen.
        GreenDaoManager.getInstance().setContext(context.getApplicationContext());
    }

    /**
     * 设置 Context 并打开数据库（版本变化时在此升级）
     */
    public static void initDb(Context context) {
        init(context);
        // Fetching the session opens the database now, and runs any upgrade, instead of waiting
        // for the first query.
        session();
    }

    /**
     * Looked up on every call rather than cached, so each method uses whatever session the manager
     * holds at that moment.
     */
    private static DaoSession session() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    private static ChatRecordDao chatRecordDao() {
        return session().getChatRecordDao();
    }

    /**
     * Returns null for an empty list; callers pair it with limit(1) so at most one row is loaded.
     */
    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // ---------------------------------------------------------------- 会中聊天记录

    public static void insert(ChatRecord record) {
        // Always inserts a new row, unlike saveChatRecord, which updates when the record already
        // has an id.
        chatRecordDao().insert(record);
    }

    /**
     * 保存聊天记录：已存过的（有 id）更新，否则新增
     */
    public static void saveChatRecord(ChatRecord record) {
        chatRecordDao().save(record);
    }

    /**
     * Same as saveChatRecord.
     */
    public static void save(ChatRecord record) {
        saveChatRecord(record);
    }

    /**
     * Same as saveChatRecord.
     */
    public static void saveRecord(ChatRecord record) {
        saveChatRecord(record);
    }

    /**
     * 保存流式文本消息：同一会议同一 flowSId 只存一条，后到的内容覆盖先到的
     */
    public static void saveFlowChatRecord(ChatRecord record) {
        // Example: two chunks with flowSId F arrive in conference C. The first finds no row and is
        // inserted. The second copies that row's id, so save updates it, and one row ends up
        // holding the latest content.
        ChatRecord old = first(chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(record.getConferenceId()),
                        ChatRecordDao.Properties.FlowSId.eq(record.getFlowSId()))
                .limit(1).list());
        if (old != null) {
            record.setId(old.getId());
        }
        chatRecordDao().save(record);
    }

    /**
     * 撤回消息：删除会议中该发送者的这条消息
     */
    public static void withdrawRecord(String conferenceId, String msgId, String sendParticipantId) {
        // Runs a bulk SQL delete on all three fields; entities already cached in the session are
        // not detached by it.
        chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                        ChatRecordDao.Properties.MsgId.eq(msgId),
                        ChatRecordDao.Properties.SendParticipantId.eq(sendParticipantId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 收到撤回通知（msgInfoType 5，内容是被撤回消息的 msgId）：删除被撤回的消息
     */
    public static void saveSipMessage(String conferenceId, String msgId, String sendParticipantId) {
        // Only calls withdrawRecord; no row is written.
        withdrawRecord(conferenceId, msgId, sendParticipantId);
    }

    /**
     * 会议的全部聊天记录，按收发先后
     */
    public static List<ChatRecord> queryByConferenceId(String conferenceId) {
        // Every record of the conference, whatever its MsgType, oldest Id first.
        return chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId))
                .orderAsc(ChatRecordDao.Properties.Id).list();
    }

    public static List<ChatRecord> getChatRecords(String conferenceId) {
        return queryByConferenceId(conferenceId);
    }

    /**
     * 会议中发给所有人的聊天记录，按收发先后
     */
    public static List<ChatRecord> queryChatRecords(String conferenceId) {
        // Keeps only records whose MsgType equals the ALL enum name, so private Me-type messages
        // are left out.
        return chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                        ChatRecordDao.Properties.MsgType.eq(ChatType.ALL.name()))
                .orderAsc(ChatRecordDao.Properties.Id).list();
    }

    /**
     * 会议最近的 count 条聊天记录，最新的在前
     */
    public static List<ChatRecord> queryChatRecords(String conferenceId, int count) {
        // Newest first because of the descending Id. Example: with ids 1 to 50 stored and count
        // 20, ids 50 down to 31 come back; callers that show oldest first must reverse the list.
        return chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId))
                .orderDesc(ChatRecordDao.Properties.Id).limit(count).list();
    }

    /**
     * 会议中我与某人的私聊记录，按收发先后
     */
    public static List<ChatRecord> queryRecords(String conferenceId, String participantId, String myParticipantId) {
        // Matches both directions of one private conversation, participant to me and me to
        // participant, but only among Me-type records of the conference.
        QueryBuilder<ChatRecord> qb = chatRecordDao().queryBuilder();
        qb.where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                ChatRecordDao.Properties.MsgType.eq(ChatType.Me.name()),
                qb.or(qb.and(ChatRecordDao.Properties.SendParticipantId.eq(participantId),
                                ChatRecordDao.Properties.ReceiveParticipantId.eq(myParticipantId)),
                        qb.and(ChatRecordDao.Properties.SendParticipantId.eq(myParticipantId),
                                ChatRecordDao.Properties.ReceiveParticipantId.eq(participantId))));
        return qb.orderAsc(ChatRecordDao.Properties.Id).list();
    }

    /**
     * 会议中某人发的某条消息（被回复的消息），同一 msgId 有多条时取最新的
     */
    public static ChatRecord queryRecord(String conferenceId, String msgId, String sendParticipantId) {
        // Descending Id with limit 1 picks the newest row when a msgId repeats; the result is null
        // when nothing matches all three fields.
        return first(chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                        ChatRecordDao.Properties.MsgId.eq(msgId),
                        ChatRecordDao.Properties.SendParticipantId.eq(sendParticipantId))
                .orderDesc(ChatRecordDao.Properties.Id).limit(1).list());
    }

    /**
     * Same as queryRecord.
     */
    public static ChatRecord getReplyRecord(String conferenceId, String msgId, String sendParticipantId) {
        return queryRecord(conferenceId, msgId, sendParticipantId);
    }

    /**
     * 会议中最新的一条公告
     */
    public static ChatRecord queryLastBoard(String conferenceId) {
        // Board records are those with MsgInfoType 3; the one with the highest Id is returned, or
        // null if there is none.
        return first(chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                        ChatRecordDao.Properties.MsgInfoType.eq(MSG_INFO_TYPE_BOARD))
                .orderDesc(ChatRecordDao.Properties.Id).limit(1).list());
    }

    /**
     * Same as queryLastBoard.
     */
    public static ChatRecord getCallBoardRecord(String conferenceId) {
        return queryLastBoard(conferenceId);
    }

    public static void deleteChatRecords(List<ChatRecord> records) {
        // Deletes the given entities by key inside one transaction.
        chatRecordDao().deleteInTx(records);
    }

    /**
     * 图片上传结果：更新会议中 operatorUuid 对应的、最早一条还没上传成功的图片消息，
     * 成功时记下网络地址和文件名。返回更新后的消息，没有对应消息时返回 null
     */
    public static ChatRecord updateUploadImage(String conferenceId, String fileName, String operatorUuid,
                                               String imageUrl, boolean success) {
        // Takes the oldest match first. Example: ids 10 (status 2), 11 (status 3) and 12 (status
        // 1) share an operatorUuid, and 11 is chosen because 10 is excluded as already uploaded.
        ChatRecord record = first(chatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.ConferenceId.eq(conferenceId),
                        ChatRecordDao.Properties.OperatorUuid.eq(operatorUuid),
                        ChatRecordDao.Properties.UploadImageStatus.notEq(UPLOAD_IMAGE_SUCCESS))
                .orderAsc(ChatRecordDao.Properties.Id).limit(1).list());
        if (record == null) {
            return null;
        }
        // On failure the stored file URL and name stay as they were, and only the status changes
        // to 3.
        if (success) {
            record.setFileUrl(imageUrl);
            record.setFileName(fileName);
        }
        record.setUploadImageStatus(success ? UPLOAD_IMAGE_SUCCESS : UPLOAD_IMAGE_FAILED);
        chatRecordDao().update(record);
        return record;
    }

    // ---------------------------------------------------------------- 入会记录（未登录时）

    /**
     * 入会记录，最近的在前
     */
    public static List<JoinRecord> getJoinRecords() {
        // Sorted by Time, then by Id, both descending, so records with equal time show the later
        // insert first.
        return session().getJoinRecordDao().queryBuilder()
                .orderDesc(JoinRecordDao.Properties.Time, JoinRecordDao.Properties.Id).list();
    }

    /**
     * 保存入会记录，同一会议号只留最近一次
     */
    public static void insertJoinRecord(JoinRecord record) {
        JoinRecordDao dao = session().getJoinRecordDao();
        // Deleting before inserting keeps one row per meeting number, and the new record becomes
        // the one shown.
        dao.queryBuilder().where(JoinRecordDao.Properties.Number.eq(record.getNumber()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(record);
    }

    public static void clearJoinRecords() {
        session().getJoinRecordDao().deleteAll();
    }

    // ---------------------------------------------------------------- 通讯录缓存

    /**
     * 保存联系人，同一 id 的覆盖
     */
    public static void saveContacts(List<UserContactBean> contacts) {
        // A null list is skipped without touching the table.
        if (contacts != null) {
            session().getUserContactBeanDao().insertOrReplaceInTx(contacts);
        }
    }

    /**
     * 保存外部联系人，部门名称记为所在分组（搜索结果中显示）
     */
    public static void saveContacts(List<UserContactBean> contacts, String groupName) {
        // contacts must be non-null here, because the loop runs before the overload's null check;
        // each bean is changed in place.
        for (UserContactBean contact : contacts) {
            contact.setDprtName(groupName);
        }
        saveContacts(contacts);
    }

    public static void saveContact(UserContactBean contact) {
        // Replaces any stored contact that has the same key.
        session().getUserContactBeanDao().insertOrReplace(contact);
    }

    public static UserContactBean getContactById(String userId) {
        // Loads by primary key; returns null when no row has that key.
        return session().getUserContactBeanDao().load(userId);
    }

    /**
     * 名字或电话中含有 query 的联系人
     */
    public static List<UserContactBean> queryContacts(String query) {
        // Wrapping query in % gives a contains match. A % or _ inside query also acts as a LIKE
        // wildcard, and an empty query matches every row whose name or phone is not null.
        String like = "%" + query + "%";
        return session().getUserContactBeanDao().queryBuilder()
                .whereOr(UserContactBeanDao.Properties.Name.like(like), UserContactBeanDao.Properties.Phone.like(like))
                .orderAsc(UserContactBeanDao.Properties.Name).list();
    }

    public static void clearContacts() {
        session().getUserContactBeanDao().deleteAll();
    }

    // ---------------------------------------------------------------- 助理小云聊天

    public static void insert(KeFuChatBean bean) {
        session().getKeFuChatBeanDao().insert(bean);
    }

    public static void update(KeFuChatBean bean) {
        session().getKeFuChatBeanDao().update(bean);
    }

    public static List<KeFuChatBean> loadAll() {
        // Ascending Id returns the assistant conversation in insertion order.
        return session().getKeFuChatBeanDao().queryBuilder().orderAsc(KeFuChatBeanDao.Properties.Id).list();
    }

    /**
     * Clears only the assistant chat table; clearAll calls it for that part.
     */
    public static void deleteAll() {
        session().getKeFuChatBeanDao().deleteAll();
    }

    // ---------------------------------------------------------------- 已加入过的会议（剪贴板会议号）

    public static void insert(AlreadyJoinMeetingBean bean) {
        session().getAlreadyJoinMeetingBeanDao().insert(bean);
    }

    public static List<AlreadyJoinMeetingBean> queryAll() {
        // Loads every row with no ordering applied.
        return session().getAlreadyJoinMeetingBeanDao().loadAll();
    }

    // ---------------------------------------------------------------- 会议日志索引

    public static void insertMeetLog(MeetLogBean bean) {
        session().getMeetLogBeanDao().insert(bean);
    }

    /**
     * 日志目录名对应的会议日志
     */
    public static MeetLogBean queryMeetLog(String fileName) {
        // First row with this log directory name, or null when there is none.
        return first(session().getMeetLogBeanDao().queryBuilder()
                .where(MeetLogBeanDao.Properties.FileName.eq(fileName)).limit(1).list());
    }

    public static void deleteMeetLog(String fileName) {
        // Removes every row with this file name, not just the first.
        session().getMeetLogBeanDao().queryBuilder()
                .where(MeetLogBeanDao.Properties.FileName.eq(fileName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 退出登录、切换账号时清除账号的数据：通讯录、助理小云聊天、会中聊天记录
     * （入会记录、会议日志索引、已加入过的会议与账号无关，保留）
     */
    public static void clearAll() {
        clearContacts();
        deleteAll();
        // The three deletes run one after another without a shared transaction, so a failure
        // partway leaves the earlier tables already cleared.
        chatRecordDao().deleteAll();
    }
}
