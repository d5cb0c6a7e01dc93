/*
 * Maps JoinRecord objects to rows of JOIN_RECORD, which has an autoincrement _id, nullable NAME
 * and NUMBER text columns and a non-null integer TIME. bindValues writes the fields into statement
 * slots 1 to 4 in column order. readEntity reads the same four columns back from a cursor,
 * starting at a given offset. The key is the Long id, which is copied from the SQLite row id after
 * an insert.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.model.entity.JoinRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_RECORD".
*/
public class JoinRecordDao extends AbstractDao<JoinRecord, Long> {

    public static final String TABLENAME = "JOIN_RECORD";

    /**
     * Properties of entity JoinRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, the bind slots minus one and the
         * cursor offsets in readEntity, so all four must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public JoinRecordDao(DaoConfig config) {
        super(config);
    }
    
    public JoinRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NUMBER\" TEXT," + // 2: number
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinRecord entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves their slots
        // NULL. Without it, a reused statement would keep the previous entity's value. A null id
        // leaves slot 1 NULL, and SQLite then assigns the next autoincrement id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        // time is a primitive long and is bound in every case, which matches the NOT NULL column.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Binds the same slots as the DatabaseStatement overload, but on a plain Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinRecord readEntity(Cursor cursor, int offset) {
        // The offset shifts every read. For example, with offset 2 the id comes from cursor column
        // 2 and time from column 5.
        JoinRecord entity = new JoinRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinRecord entity, int offset) {
        // Overwrites all four fields of an existing object from the current row instead of
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinRecord entity, long rowId) {
        // With INTEGER PRIMARY KEY the SQLite row id is the _id value, so it becomes the entity's
        // id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinRecord entity) {
        // Returns null for a null entity, whereas hasKey expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinRecord entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
