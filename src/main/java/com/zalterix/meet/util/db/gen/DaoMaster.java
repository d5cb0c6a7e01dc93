/*
 * Builds the database schema and DaoSession objects for six DAO classes, ChatRecordDao among them.
 * createAllTables and dropAllTables call each DAO's static table method in the same fixed order,
 * and the constructor registers those same classes so newSession can pass their configs on.
 * OpenHelper creates every table on a new database at SCHEMA_VERSION. DevOpenHelper answers any
 * version change by dropping and recreating all tables, so stored rows are lost on upgrade.
 */
package com.zalterix.meet.util.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * When a database file recorded at a lower version is opened, the open helper runs onUpgrade,
     * which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new table needs a line here, a matching line in dropAllTables, and a registerDaoClass
        // call in the constructor.
        AlreadyJoinMeetingBeanDao.createTable(db, ifNotExists);
        ChatRecordDao.createTable(db, ifNotExists);
        JoinRecordDao.createTable(db, ifNotExists);
        MeetLogBeanDao.createTable(db, ifNotExists);
        UserContactBeanDao.createTable(db, ifNotExists);
        KeFuChatBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlreadyJoinMeetingBeanDao.dropTable(db, ifExists);
        ChatRecordDao.dropTable(db, ifExists);
        JoinRecordDao.dropTable(db, ifExists);
        MeetLogBeanDao.dropTable(db, ifExists);
        UserContactBeanDao.dropTable(db, ifExists);
        KeFuChatBeanDao.dropTable(db, ifExists);
    }

    /** Opens the database with DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file named by name, running onCreate or
        // onUpgrade first when the file's version calls for it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only on a fresh database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table missing from the old schema does not stop the upgrade.
            // onCreate then rebuilds empty tables; for example, going from version 16 to 17 loses
            // every stored chat record.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in StandardDatabase so both constructors share one code
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration order matches createAllTables; each class gets a DaoConfig in daoConfigMap,
        // which newSession reads.
        registerDaoClass(AlreadyJoinMeetingBeanDao.class);
        registerDaoClass(ChatRecordDao.class);
        registerDaoClass(JoinRecordDao.class);
        registerDaoClass(MeetLogBeanDao.class);
        registerDaoClass(UserContactBeanDao.class);
        registerDaoClass(KeFuChatBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Uses Session identity scope by default; the overload below lets the caller choose
        // another scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
