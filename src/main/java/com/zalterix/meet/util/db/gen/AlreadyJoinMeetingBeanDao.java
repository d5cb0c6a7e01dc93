/*
 * Maps AlreadyJoinMeetingBean objects to the ALREADY_JOIN_MEETING_BEAN SQLite table for greenDAO.
 * The table has an auto-increment _id key and a nullable MEETING_KEY text column. The static
 * createTable and dropTable methods manage the schema. The two bindValues methods write an entity
 * into insert or update statements by 1-based parameter index. The readKey and readEntity methods
 * rebuild entities from cursor columns starting at a given offset. After an insert, the generated
 * row id is copied back onto the entity so later updates and deletes can find it by key.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.model.entity.AlreadyJoinMeetingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALREADY_JOIN_MEETING_BEAN".
*/
public class AlreadyJoinMeetingBeanDao extends AbstractDao<AlreadyJoinMeetingBean, Long> {

    public static final String TABLENAME = "ALREADY_JOIN_MEETING_BEAN";

    /**
     * Properties of entity AlreadyJoinMeetingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 and 1 match the cursor positions offset+0 and offset+1 used by
         * readEntity; the id property is flagged as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MeetingKey = new Property(1, String.class, "meetingKey", false, "MEETING_KEY");
    }


    public AlreadyJoinMeetingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AlreadyJoinMeetingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALREADY_JOIN_MEETING_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MEETING_KEY\" TEXT);"); // 1: meetingKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALREADY_JOIN_MEETING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlreadyJoinMeetingBean entity) {
        // A null field is simply left unbound, so clearing first is what keeps it NULL rather than
        // carrying over the previous entity's value on a reused statement; a null id then lets
        // AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meetingKey = entity.getMeetingKey();
        if (meetingKey != null) {
            stmt.bindString(2, meetingKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlreadyJoinMeetingBean entity) {
        // Same binding as the DatabaseStatement variant, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meetingKey = entity.getMeetingKey();
        if (meetingKey != null) {
            stmt.bindString(2, meetingKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, e.g. 0 for a plain table
        // query; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AlreadyJoinMeetingBean readEntity(Cursor cursor, int offset) {
        AlreadyJoinMeetingBean entity = new AlreadyJoinMeetingBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // meetingKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlreadyJoinMeetingBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AlreadyJoinMeetingBean entity, long rowId) {
        // E.g. an entity inserted with a null id and given row 7 now returns 7 from getId(), which
        // hasKey then treats as set.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlreadyJoinMeetingBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlreadyJoinMeetingBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
