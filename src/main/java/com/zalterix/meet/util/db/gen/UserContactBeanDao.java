/*
 * Maps UserContactBean objects to USER_CONTACT_BEAN rows. The key is a text ID supplied by the
 * caller rather than an autoincrement number. ID is TEXT PRIMARY KEY NOT NULL, six other text
 * columns may be null, and CONTACT_TYPE is a non-null integer. bindValues fills slots 1 to 8 in
 * column order, and readEntity reads them back from a cursor starting at an offset. Because the
 * key is a String, the SQLite row id is not used after an insert.
 */
package com.zalterix.meet.util.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalterix.meet.mvp.model.entity.UserContactBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_CONTACT_BEAN".
*/
public class UserContactBeanDao extends AbstractDao<UserContactBean, String> {

    public static final String TABLENAME = "USER_CONTACT_BEAN";

    /**
     * Properties of entity UserContactBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named ID, unlike the _id used by the other tables here. Its String type is
         * what makes String the key type of this DAO.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Mail = new Property(3, String.class, "mail", false, "MAIL");
        public final static Property Photo = new Property(4, String.class, "photo", false, "PHOTO");
        public final static Property DprtId = new Property(5, String.class, "dprtId", false, "DPRT_ID");
        public final static Property DprtName = new Property(6, String.class, "dprtName", false, "DPRT_NAME");
        public final static Property ContactType = new Property(7, int.class, "contactType", false, "CONTACT_TYPE");
    }


    public UserContactBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserContactBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement adds IF NOT EXISTS, so running it again on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is NOT NULL, an entity whose id is null leaves slot 1 NULL and its insert
        // fails with a constraint error. A second plain insert with the same id breaks the primary
        // key in the same way.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONTACT_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"MAIL\" TEXT," + // 3: mail
                "\"PHOTO\" TEXT," + // 4: photo
                "\"DPRT_ID\" TEXT," + // 5: dprtId
                "\"DPRT_NAME\" TEXT," + // 6: dprtName
                "\"CONTACT_TYPE\" INTEGER NOT NULL );"); // 7: contactType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONTACT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserContactBean entity) {
        // Null fields are skipped rather than bound, so clearing first makes their slots NULL
        // instead of reusing values bound for a previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The id is bound as text. SQLite does not generate this key, so the caller must
            // provide it.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(4, mail);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }
 
        String dprtId = entity.getDprtId();
        if (dprtId != null) {
            stmt.bindString(6, dprtId);
        }
 
        String dprtName = entity.getDprtName();
        if (dprtName != null) {
            stmt.bindString(7, dprtName);
        }
        // contactType is a primitive int and is bound in every case, which matches the NOT NULL
        // column.
        stmt.bindLong(8, entity.getContactType());
    }

    /**
     * Binds the same eight slots as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserContactBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(4, mail);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }
 
        String dprtId = entity.getDprtId();
        if (dprtId != null) {
            stmt.bindString(6, dprtId);
        }
 
        String dprtName = entity.getDprtName();
        if (dprtName != null) {
            stmt.bindString(7, dprtName);
        }
        stmt.bindLong(8, entity.getContactType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as a String, matching the TEXT primary key, rather than as a long.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserContactBean readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 a row with ID "a1", NULL PHONE and CONTACT_TYPE 1 gives id
        // "a1", phone null and contactType 1. NULL text never becomes an empty string.
        UserContactBean entity = new UserContactBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dprtId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dprtName
            cursor.getInt(offset + 7) // contactType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserContactBean entity, int offset) {
        // Overwrites all eight fields of an existing object from the current row instead of
        // building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDprtId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDprtName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactType(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserContactBean entity, long rowId) {
        // The key is the caller's string id, so rowId is ignored and the entity is left unchanged.
        // The Long-keyed DAOs, by contrast, copy rowId into the id.
        return entity.getId();
    }
    
    @Override
    public String getKey(UserContactBean entity) {
        // Returns null for a null entity, whereas hasKey expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserContactBean entity) {
        // An entity without an id has no key, and it cannot be inserted because the ID column is
        // NOT NULL.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
