/*
 * Maps KeFuChatBean objects to KE_FU_CHAT_BEAN rows. A row has an autoincrement _id, the nullable
 * text columns MSG_ID, CONTENT, TIME and QUESTION_ID, and the non-null integers IS_MINE and
 * REPLY_STATUS. bindValues fills statement slots 1 to 7 in column order, and readEntity reads the
 * same order from a cursor starting at an offset. The Long id is copied from the SQLite row id
 * after an insert.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KE_FU_CHAT_BEAN".
*/
public class KeFuChatBeanDao extends AbstractDao<KeFuChatBean, Long> {

    public static final String TABLENAME = "KE_FU_CHAT_BEAN";

    /**
     * Properties of entity KeFuChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must stay in step with the createTable column order, the bind slots and
         * the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        /**
         * isMine is a boolean stored in an INTEGER column. bindValues writes 1 or 0, and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property IsMine = new Property(2, boolean.class, "isMine", false, "IS_MINE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * time is a String, so the TIME column is TEXT, and SQLite compares and sorts its values
         * as text rather than as numbers.
         */
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property ReplyStatus = new Property(5, int.class, "replyStatus", false, "REPLY_STATUS");
        public final static Property QuestionId = new Property(6, String.class, "questionId", false, "QUESTION_ID");
    }


    public KeFuChatBeanDao(DaoConfig config) {
        super(config);
    }
    
    public KeFuChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so creating the table again does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KE_FU_CHAT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"IS_MINE\" INTEGER NOT NULL ," + // 2: isMine
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" TEXT," + // 4: time
                "\"REPLY_STATUS\" INTEGER NOT NULL ," + // 5: replyStatus
                "\"QUESTION_ID\" TEXT);"); // 6: questionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KE_FU_CHAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeFuChatBean entity) {
        // Null strings are skipped rather than bound, so clearing first is what makes their slots
        // NULL instead of leaving a value from an earlier entity. A null id lets SQLite pick the
        // next autoincrement id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        // This is bound in every case: true as 1 and false as 0, which keeps the NOT NULL column
        // filled.
        stmt.bindLong(3, entity.getIsMine() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        // replyStatus is a primitive int, bound as a long, and is never NULL.
        stmt.bindLong(6, entity.getReplyStatus());
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(7, questionId);
        }
    }

    /**
     * Uses the same slot layout as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KeFuChatBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        stmt.bindLong(3, entity.getIsMine() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getReplyStatus());
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(7, questionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KeFuChatBean readEntity(Cursor cursor, int offset) {
        // For example, a row at offset 0 with IS_MINE 1 and REPLY_STATUS 2 gives isMine true and
        // replyStatus 2. NULL text columns become null, not empty strings.
        KeFuChatBean entity = new KeFuChatBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.getShort(offset + 2) != 0, // isMine
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.getInt(offset + 5), // replyStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // questionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeFuChatBean entity, int offset) {
        // Refills every field of an existing object from the row, using the same conversions as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsMine(cursor.getShort(offset + 2) != 0);
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReplyStatus(cursor.getInt(offset + 5));
        entity.setQuestionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KeFuChatBean entity, long rowId) {
        // With INTEGER PRIMARY KEY the SQLite row id is the _id value, so it is stored as the
        // entity's id and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KeFuChatBean entity) {
        // Returns null for a null entity, while hasKey below expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeFuChatBean entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
