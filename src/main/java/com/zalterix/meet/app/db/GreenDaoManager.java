/*
 * Lazily opens the "kty.db" database through DbUpgradeHelper and hands out one DaoMaster and one
 * DaoSession. Both are kept in static fields shared by all callers. setContext must be called
 * before the first getDaoMaster or getDaoSession, because opening the database reads appContext.
 */
package com.zalterix.meet.app.db;

import android.content.Context;

import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.db.gen.DaoMaster;
import com.zalterix.meet.util.db.gen.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GreenDaoManager {
    private static volatile GreenDaoManager instance = null;
    private Context appContext;

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper devOpenHelper;

    public static GreenDaoManager getInstance() {
        GreenDaoManager temp = null;
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                temp = new GreenDaoManager();
                instance = temp;
            }
        }
        return instance;
    }
    public void setContext(Context context){
        appContext=context;
    }

    /**
     * The database is opened on the first call only; later calls return the cached master.
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            PrefsUtil.getStringPref(appContext, "LOGIN_SAVE_TAG");
            // Uses the application context so the helper does not keep the caller's context alive.
            devOpenHelper = new DbUpgradeHelper(appContext.getApplicationContext(), "kty.db", null);
            daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // With IdentityScopeType.None there is no identity cache, so each query builds new
            // entity objects.
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
        return daoSession;
    }
}
