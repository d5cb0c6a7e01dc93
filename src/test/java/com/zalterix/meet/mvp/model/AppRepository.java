package com.zalterix.meet.mvp.model;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's component as the application (GlobalApplication, see TestGlobalApplication) builds it from the
 * ConfigModule the manifest names, pointed by ServerConfig at the replacement server.
 */
public final class AppRepository {

    private AppRepository() {
    }

    public static AppComponent component() {
        // Each call reads the component built by the current test's application; nothing is cached
        // here.
        return ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    public static IRepositoryManager create() {
        return component().repositoryManager();
    }
}
