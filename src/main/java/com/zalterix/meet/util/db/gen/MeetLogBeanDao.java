/*
 * Maps MeetLogBean objects to MEET_LOG_BEAN rows, which have an autoincrement _id plus the
 * FILE_NAME, CONF_ID and JOIN_PARTICIPANT_ID text columns, none declared NOT NULL. bindValues
 * writes the id to slot 1 and the three strings to slots 2 to 4, each only when it is not null.
 * readEntity reads the four columns back from a cursor starting at an offset. The Long id is
 * copied from the SQLite row id after an insert.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.model.entity.MeetLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEET_LOG_BEAN".
*/
public class MeetLogBeanDao extends AbstractDao<MeetLogBean, Long> {

    public static final String TABLENAME = "MEET_LOG_BEAN";

    /**
     * Properties of entity MeetLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable and the offsets in readEntity, so
         * reordering one means reordering all.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property ConfId = new Property(2, String.class, "confId", false, "CONF_ID");
        public final static Property JoinParticipantId = new Property(3, String.class, "joinParticipantId", false, "JOIN_PARTICIPANT_ID");
    }


    public MeetLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MeetLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement adds IF NOT EXISTS, so it is a no-op on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEET_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"CONF_ID\" TEXT," + // 2: confId
                "\"JOIN_PARTICIPANT_ID\" TEXT);"); // 3: joinParticipantId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEET_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetLogBean entity) {
        // Every field here may be null, so an entity with all fields null binds nothing at all.
        // Clearing first makes each unbound slot NULL instead of a value left over from an earlier
        // entity, and a NULL id lets SQLite assign the next autoincrement id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String confId = entity.getConfId();
        if (confId != null) {
            stmt.bindString(3, confId);
        }
 
        String joinParticipantId = entity.getJoinParticipantId();
        if (joinParticipantId != null) {
            stmt.bindString(4, joinParticipantId);
        }
    }

    /**
     * Uses the same slots as the DatabaseStatement overload, for a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetLogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String confId = entity.getConfId();
        if (confId != null) {
            stmt.bindString(3, confId);
        }
 
        String joinParticipantId = entity.getJoinParticipantId();
        if (joinParticipantId != null) {
            stmt.bindString(4, joinParticipantId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetLogBean readEntity(Cursor cursor, int offset) {
        // The offset shifts every read. For example, with offset 3 the id comes from cursor column
        // 3 and joinParticipantId from column 6. A NULL column gives null, not an empty string.
        MeetLogBean entity = new MeetLogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // confId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // joinParticipantId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetLogBean entity, int offset) {
        // Overwrites all four fields of an existing object from the current row instead of
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJoinParticipantId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetLogBean entity, long rowId) {
        // With INTEGER PRIMARY KEY the SQLite row id is the _id value, so it is copied into the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetLogBean entity) {
        // Returns null for a null entity, while hasKey expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetLogBean entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
