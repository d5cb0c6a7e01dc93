/*
 * Maps ChatRecord objects to rows of the CHAT_RECORD SQLite table through the greenDAO AbstractDao
 * base class. One column order, 0 to 24, is shared by the Properties list, the CREATE TABLE
 * statement, the bind indexes and the cursor offsets. So column k is bound at statement index k+1
 * and read from cursor position offset+k. The base class calls bindValues on insert and update,
 * and readEntity or readKey when loading rows. After an insert it calls updateKeyAfterInsert to
 * copy the new row id back. Table creation and removal are static, so DaoMaster can run them
 * before any DAO instance exists.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.model.entity.ChatRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD".
*/
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL strings, so renaming the
     * table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must equal the column's position in
         * createTable and its offset in readEntity. The true flag marks this as the primary key,
         * stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SendParticipantId = new Property(1, String.class, "sendParticipantId", false, "SEND_PARTICIPANT_ID");
        public final static Property SendPhoto = new Property(2, String.class, "sendPhoto", false, "SEND_PHOTO");
        public final static Property SendParticipantUserName = new Property(3, String.class, "sendParticipantUserName", false, "SEND_PARTICIPANT_USER_NAME");
        public final static Property SendParticipantUserRole = new Property(4, String.class, "sendParticipantUserRole", false, "SEND_PARTICIPANT_USER_ROLE");
        public final static Property ReceiveParticipantId = new Property(5, String.class, "receiveParticipantId", false, "RECEIVE_PARTICIPANT_ID");
        public final static Property ReceiveParticipantUserName = new Property(6, String.class, "receiveParticipantUserName", false, "RECEIVE_PARTICIPANT_USER_NAME");
        public final static Property ReceiveParticipantUserRole = new Property(7, String.class, "receiveParticipantUserRole", false, "RECEIVE_PARTICIPANT_USER_ROLE");
        public final static Property ReceivePhoto = new Property(8, String.class, "receivePhoto", false, "RECEIVE_PHOTO");
        public final static Property ChatTime = new Property(9, String.class, "chatTime", false, "CHAT_TIME");
        public final static Property ConferenceId = new Property(10, String.class, "conferenceId", false, "CONFERENCE_ID");
        public final static Property ChatMsg = new Property(11, String.class, "chatMsg", false, "CHAT_MSG");
        /**
         * A primitive boolean, stored as an INTEGER NOT NULL column holding 1 or 0 rather than as
         * nullable text.
         */
        public final static Property IsMineSend = new Property(12, boolean.class, "isMineSend", false, "IS_MINE_SEND");
        public final static Property ChatMsgLocalImageUrl = new Property(13, String.class, "chatMsgLocalImageUrl", false, "CHAT_MSG_LOCAL_IMAGE_URL");
        /**
         * Primitive int properties, this one and MsgInfoType, map to NOT NULL columns, so they are
         * always bound and never checked for NULL on read.
         */
        public final static Property UploadImageStatus = new Property(14, int.class, "uploadImageStatus", false, "UPLOAD_IMAGE_STATUS");
        public final static Property FileUrl = new Property(15, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FileName = new Property(16, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(17, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property MsgInfoType = new Property(18, int.class, "msgInfoType", false, "MSG_INFO_TYPE");
        public final static Property OperatorUuid = new Property(19, String.class, "operatorUuid", false, "OPERATOR_UUID");
        public final static Property MsgId = new Property(20, String.class, "msgId", false, "MSG_ID");
        public final static Property ReplyMsgId = new Property(21, String.class, "replyMsgId", false, "REPLY_MSG_ID");
        public final static Property ReplyUserId = new Property(22, String.class, "replyUserId", false, "REPLY_USER_ID");
        public final static Property FlowSId = new Property(23, String.class, "flowSId", false, "FLOW_SID");
        public final static Property MsgType = new Property(24, String.class, "msgType", false, "MSG_TYPE");
    }


    /**
     * Builds the DAO from its table configuration alone, without an owning session.
     */
    public ChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession creates its DAOs, passing itself so the base class can reach the
     * session.
     */
    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "; with false,
        // SQLite raises an error if CHAT_RECORD already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. Only isMineSend,
        // uploadImageStatus and msgInfoType are NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEND_PARTICIPANT_ID\" TEXT," + // 1: sendParticipantId
                "\"SEND_PHOTO\" TEXT," + // 2: sendPhoto
                "\"SEND_PARTICIPANT_USER_NAME\" TEXT," + // 3: sendParticipantUserName
                "\"SEND_PARTICIPANT_USER_ROLE\" TEXT," + // 4: sendParticipantUserRole
                "\"RECEIVE_PARTICIPANT_ID\" TEXT," + // 5: receiveParticipantId
                "\"RECEIVE_PARTICIPANT_USER_NAME\" TEXT," + // 6: receiveParticipantUserName
                "\"RECEIVE_PARTICIPANT_USER_ROLE\" TEXT," + // 7: receiveParticipantUserRole
                "\"RECEIVE_PHOTO\" TEXT," + // 8: receivePhoto
                "\"CHAT_TIME\" TEXT," + // 9: chatTime
                "\"CONFERENCE_ID\" TEXT," + // 10: conferenceId
                "\"CHAT_MSG\" TEXT," + // 11: chatMsg
                "\"IS_MINE_SEND\" INTEGER NOT NULL ," + // 12: isMineSend
                "\"CHAT_MSG_LOCAL_IMAGE_URL\" TEXT," + // 13: chatMsgLocalImageUrl
                "\"UPLOAD_IMAGE_STATUS\" INTEGER NOT NULL ," + // 14: uploadImageStatus
                "\"FILE_URL\" TEXT," + // 15: fileUrl
                "\"FILE_NAME\" TEXT," + // 16: fileName
                "\"FILE_SIZE\" TEXT," + // 17: fileSize
                "\"MSG_INFO_TYPE\" INTEGER NOT NULL ," + // 18: msgInfoType
                "\"OPERATOR_UUID\" TEXT," + // 19: operatorUuid
                "\"MSG_ID\" TEXT," + // 20: msgId
                "\"REPLY_MSG_ID\" TEXT," + // 21: replyMsgId
                "\"REPLY_USER_ID\" TEXT," + // 22: replyUserId
                "\"FLOW_SID\" TEXT," + // 23: flowSId
                "\"MSG_TYPE\" TEXT);"); // 24: msgType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Statements are reused across entities and null fields are skipped below. Without this
        // clear, a skipped index would keep the previous entity's value. After the clear, every
        // skipped index is sent as NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite picks the next row id itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendParticipantId = entity.getSendParticipantId();
        if (sendParticipantId != null) {
            stmt.bindString(2, sendParticipantId);
        }
 
        String sendPhoto = entity.getSendPhoto();
        if (sendPhoto != null) {
            stmt.bindString(3, sendPhoto);
        }
 
        String sendParticipantUserName = entity.getSendParticipantUserName();
        if (sendParticipantUserName != null) {
            stmt.bindString(4, sendParticipantUserName);
        }
 
        String sendParticipantUserRole = entity.getSendParticipantUserRole();
        if (sendParticipantUserRole != null) {
            stmt.bindString(5, sendParticipantUserRole);
        }
 
        String receiveParticipantId = entity.getReceiveParticipantId();
        if (receiveParticipantId != null) {
            stmt.bindString(6, receiveParticipantId);
        }
 
        String receiveParticipantUserName = entity.getReceiveParticipantUserName();
        if (receiveParticipantUserName != null) {
            stmt.bindString(7, receiveParticipantUserName);
        }
 
        String receiveParticipantUserRole = entity.getReceiveParticipantUserRole();
        if (receiveParticipantUserRole != null) {
            stmt.bindString(8, receiveParticipantUserRole);
        }
 
        String receivePhoto = entity.getReceivePhoto();
        if (receivePhoto != null) {
            stmt.bindString(9, receivePhoto);
        }
 
        String chatTime = entity.getChatTime();
        if (chatTime != null) {
            stmt.bindString(10, chatTime);
        }
 
        String conferenceId = entity.getConferenceId();
        if (conferenceId != null) {
            stmt.bindString(11, conferenceId);
        }
 
        String chatMsg = entity.getChatMsg();
        if (chatMsg != null) {
            stmt.bindString(12, chatMsg);
        }
        // true becomes 1 and false becomes 0. readEntity turns the stored value back into a
        // boolean by testing getShort against 0.
        stmt.bindLong(13, entity.getIsMineSend() ? 1L: 0L);
 
        String chatMsgLocalImageUrl = entity.getChatMsgLocalImageUrl();
        if (chatMsgLocalImageUrl != null) {
            stmt.bindString(14, chatMsgLocalImageUrl);
        }
        // Primitive ints cannot be null, so they are bound unconditionally to match the NOT NULL
        // column.
        stmt.bindLong(15, entity.getUploadImageStatus());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(16, fileUrl);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(18, fileSize);
        }
        // Bound unconditionally for the same reason as uploadImageStatus: the value is a primitive
        // int and the column is NOT NULL.
        stmt.bindLong(19, entity.getMsgInfoType());
 
        String operatorUuid = entity.getOperatorUuid();
        if (operatorUuid != null) {
            stmt.bindString(20, operatorUuid);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(21, msgId);
        }
 
        String replyMsgId = entity.getReplyMsgId();
        if (replyMsgId != null) {
            stmt.bindString(22, replyMsgId);
        }
 
        String replyUserId = entity.getReplyUserId();
        if (replyUserId != null) {
            stmt.bindString(23, replyUserId);
        }
 
        String flowSId = entity.getFlowSId();
        if (flowSId != null) {
            stmt.bindString(24, flowSId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            // Index 25 is the last placeholder, one past the highest column ordinal 24. A new
            // column needs a new index here and in the SQLiteStatement overload.
            stmt.bindString(25, msgType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        // Cleared for the same reason as above: skipped null fields must become NULL, not values
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendParticipantId = entity.getSendParticipantId();
        if (sendParticipantId != null) {
            stmt.bindString(2, sendParticipantId);
        }
 
        String sendPhoto = entity.getSendPhoto();
        if (sendPhoto != null) {
            stmt.bindString(3, sendPhoto);
        }
 
        String sendParticipantUserName = entity.getSendParticipantUserName();
        if (sendParticipantUserName != null) {
            stmt.bindString(4, sendParticipantUserName);
        }
 
        String sendParticipantUserRole = entity.getSendParticipantUserRole();
        if (sendParticipantUserRole != null) {
            stmt.bindString(5, sendParticipantUserRole);
        }
 
        String receiveParticipantId = entity.getReceiveParticipantId();
        if (receiveParticipantId != null) {
            stmt.bindString(6, receiveParticipantId);
        }
 
        String receiveParticipantUserName = entity.getReceiveParticipantUserName();
        if (receiveParticipantUserName != null) {
            stmt.bindString(7, receiveParticipantUserName);
        }
 
        String receiveParticipantUserRole = entity.getReceiveParticipantUserRole();
        if (receiveParticipantUserRole != null) {
            stmt.bindString(8, receiveParticipantUserRole);
        }
 
        String receivePhoto = entity.getReceivePhoto();
        if (receivePhoto != null) {
            stmt.bindString(9, receivePhoto);
        }
 
        String chatTime = entity.getChatTime();
        if (chatTime != null) {
            stmt.bindString(10, chatTime);
        }
 
        String conferenceId = entity.getConferenceId();
        if (conferenceId != null) {
            stmt.bindString(11, conferenceId);
        }
 
        String chatMsg = entity.getChatMsg();
        if (chatMsg != null) {
            stmt.bindString(12, chatMsg);
        }
        stmt.bindLong(13, entity.getIsMineSend() ? 1L: 0L);
 
        String chatMsgLocalImageUrl = entity.getChatMsgLocalImageUrl();
        if (chatMsgLocalImageUrl != null) {
            stmt.bindString(14, chatMsgLocalImageUrl);
        }
        stmt.bindLong(15, entity.getUploadImageStatus());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(16, fileUrl);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(18, fileSize);
        }
        stmt.bindLong(19, entity.getMsgInfoType());
 
        String operatorUuid = entity.getOperatorUuid();
        if (operatorUuid != null) {
            stmt.bindString(20, operatorUuid);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(21, msgId);
        }
 
        String replyMsgId = entity.getReplyMsgId();
        if (replyMsgId != null) {
            stmt.bindString(22, replyMsgId);
        }
 
        String replyUserId = entity.getReplyUserId();
        if (replyUserId != null) {
            stmt.bindString(23, replyUserId);
        }
 
        String flowSId = entity.getFlowSId();
        if (flowSId != null) {
            stmt.bindString(24, flowSId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(25, msgType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row. With offset 0 the id is
        // column 0; with offset 3 it is column 3. The isNull check turns a NULL id into a null key
        // rather than the number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        // The arguments must follow the parameter order of ChatRecord's constructor, which here is
        // the column order. Each nullable column is tested with isNull first, so SQL NULL becomes
        // Java null.
        ChatRecord entity = new ChatRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendParticipantId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sendPhoto
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendParticipantUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sendParticipantUserRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiveParticipantId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // receiveParticipantUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiveParticipantUserRole
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receivePhoto
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chatTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // conferenceId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chatMsg
            cursor.getShort(offset + 12) != 0, // isMineSend
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // chatMsgLocalImageUrl
            cursor.getInt(offset + 14), // uploadImageStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fileSize
            cursor.getInt(offset + 18), // msgInfoType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // operatorUuid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // msgId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // replyMsgId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // replyUserId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // flowSId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // msgType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendParticipantId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSendPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendParticipantUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendParticipantUserRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiveParticipantId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceiveParticipantUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReceiveParticipantUserRole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceivePhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChatTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConferenceId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChatMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Same 1/0 to boolean conversion as in the constructor form.
        entity.setIsMineSend(cursor.getShort(offset + 12) != 0);
        entity.setChatMsgLocalImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUploadImageStatus(cursor.getInt(offset + 14));
        entity.setFileUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFileName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileSize(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMsgInfoType(cursor.getInt(offset + 18));
        entity.setOperatorUuid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMsgId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReplyMsgId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReplyUserId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFlowSId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMsgType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; for example, the first insert into
        // an empty table gives 1. Storing it in the entity lets later updates and deletes locate
        // that row by id.
        entity.setId(rowId);
        // The returned value serves as the entity's key after the insert.
        return rowId;
    }
    
    @Override
    public Long getKey(ChatRecord entity) {
        // Unlike hasKey, this tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        // A record that has not been inserted, and so has no id, reports false. The entity itself
        // must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on existing CHAT_RECORD rows.
        return true;
    }
    
}
