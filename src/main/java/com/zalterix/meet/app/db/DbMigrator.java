/*
 * Rebuilds greenDAO tables to their current schema while keeping their rows. For each DAO class,
 * an existing table is renamed with a _TEMP suffix, and the class's static createTable is called
 * by reflection. Once every table is created, restore() copies the shared columns back and drops
 * each temp table. All of this runs inside one transaction, and the listener learns the outcome
 * only after the transaction ends.
 */
package com.zalterix.meet.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 数据库升级时保留数据：旧表改名暂存，按新结构建表，两边都有的列拷回，
 *              新增的非空列填 0，再删掉暂存表。在一个事务中完成，出错时全部回滚
 * </pre>
 */
public class DbMigrator {

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationListener listener;

    public interface MigrationListener {
        void onSuccess();

        void onFailure(String msg);
    }

    public DbMigrator setListener(MigrationListener listener) {
        this.listener = listener;
        return this;
    }

    @SafeVarargs
    public final void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        String error = null;
        db.beginTransaction();
        try {
            List<String> kept = new ArrayList<>();
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String table = new DaoConfig(db, daoClass).tablename;
                if (tableExists(db, table)) {
                    // Renaming frees the name for createTable, which is called with ifNotExists
                    // false and would fail if the old table were still there.
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
                    kept.add(table);
                }
                // createTable is static, so invoke gets null as its target.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            }
            for (String table : kept) {
                restore(db, table);
            }
            // Without this mark, endTransaction rolls everything back, which is what happens after
            // any exception.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Reflection wraps errors thrown inside createTable in InvocationTargetException, so
            // the cause holds the real message when there is one.
            error = e.getCause() != null ? e.getCause().toString() : e.toString();
        } finally {
            db.endTransaction();
        }
        if (listener != null) {
            if (error == null) {
                listener.onSuccess();
            } else {
                listener.onFailure(error);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // count(*) always returns one row, so the test is whether the count is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static void restore(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        List<String> oldColumns = columns(db, temp);
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String column = "\"" + name + "\"";
                // Example: the old table has A and B, and the new one has A, B, C NOT NULL and D
                // nullable. The result is INSERT INTO t (A,B,C) SELECT A,B,0 FROM t_TEMP, and D
                // takes its default or null.
                if (oldColumns.contains(name)) {
                    into.add(column);
                    select.add(column);
                } else if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0) {
                    into.add(column);
                    select.add("0");
                }
            }
        } finally {
            cursor.close();
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                + TextUtils.join(",", select) + " FROM \"" + temp + "\"");
        // The temp table is dropped only after the copy succeeds; an error earlier rolls back the
        // rename as well.
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }
}
