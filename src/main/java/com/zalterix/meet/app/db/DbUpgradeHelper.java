/*
 * Hooks schema upgrades of the app's greenDAO database. When SQLite reports a version change, it
 * runs the parent upgrade and then hands six DAO classes to DbMigrator, logging the outcome
 * through a listener. The Database-typed overload does nothing, so all upgrade work happens in the
 * SQLiteDatabase overload.
 */
package com.zalterix.meet.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalterix.meet.util.db.gen.AlreadyJoinMeetingBeanDao;
import com.zalterix.meet.util.db.gen.ChatRecordDao;
import com.zalterix.meet.util.db.gen.DaoMaster;
import com.zalterix.meet.util.db.gen.JoinRecordDao;
import com.zalterix.meet.util.db.gen.KeFuChatBeanDao;
import com.zalterix.meet.util.db.gen.MeetLogBeanDao;
import com.zalterix.meet.util.db.gen.UserContactBeanDao;
import com.zalterix.meetlib.util.LogUtils;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.DevOpenHelper {
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);

    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        LogUtils.debugErrorInfo("----" + oldVersion + "---先前和更新之后的版本---" + newVersion + "----");
        // Equal or lower versions skip migration, so only a real increase, such as 3 to 4,
        // migrates.
        if (oldVersion < newVersion) {
            LogUtils.debugErrorInfo("进行数据库升级");
            // The listener only logs success or the failure message. A failure is not passed to
            // the caller and does not stop the completion log below.
            new DbMigrator().setListener(new DbMigrator.MigrationListener() {
                @Override
                public void onSuccess() {
                    LogUtils.debugErrorInfo("进行数据库升级 ===> 成功");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.debugErrorInfo("升级失败日志 ===> " + msg);
                }
            }).migrate(db, ChatRecordDao.class, JoinRecordDao.class,
                    UserContactBeanDao.class, MeetLogBeanDao.class, AlreadyJoinMeetingBeanDao.class, KeFuChatBeanDao.class);
            LogUtils.debugErrorInfo("进行数据库升级--完成");
        }
    }

}
