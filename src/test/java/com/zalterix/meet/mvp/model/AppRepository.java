package com.zalterix.meet.mvp.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.app.GlobalConfiguration;
import com.zalterix.server.MeetServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

/**
 * The app's component as BaseApplication builds it from the ConfigModule the manifest names
 * (GlobalConfiguration, given here as that meta-data), pointed by ServerConfig at the replacement server.
 */
public final class AppRepository {

    private AppRepository() {
    }

    /** Starts the server first: ServerConfig reads its host when the class loads. */
    public static AppComponent component() throws IOException {
        MeetServer.shared();
        Application context = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString(GlobalConfiguration.class.getName(), "ConfigModule");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;
        BaseApplication app = new BaseApplication();
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext", ClassParameter.from(Context.class, context));
        app.onCreate();
        return app.getAppComponent();
    }

    public static IRepositoryManager create() throws IOException {
        return component().repositoryManager();
    }
}
