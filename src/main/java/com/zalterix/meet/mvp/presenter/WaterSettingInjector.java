/*
 * Supplies a WaterSettingPresenter with its error handler, Application, ImageLoader and AppManager
 * from constructor-held providers. injectMembers casts and delegates to injectFields. That method
 * passes one error handler to BaseConferencePresenterMembersInjector and then sets errorHandler
 * from a separate get() call. The remaining three fields are filled in order through the static
 * setters, and a provider that throws leaves the earlier fields already assigned.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WaterSettingInjector implements MembersInjector {
    private Provider<RxErrorHandler> rxErrorHandler;
    private Provider<Application> application;
    private Provider<ImageLoader> imageLoader;
    private Provider<AppManager> appManager;

    public WaterSettingInjector(Provider<RxErrorHandler> rxErrorHandler,
            Provider<Application> application,
            Provider<ImageLoader> imageLoader,
            Provider<AppManager> appManager) {
        this.rxErrorHandler = rxErrorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void injectMembers(Object instance) {
    	// The cast throws ClassCastException for any object that is not a WaterSettingPresenter.
    	injectFields((WaterSettingPresenter) instance);
    }
    public void injectFields(WaterSettingPresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
        // Reads the provider again instead of reusing the value passed on the previous line, so
        // the two match only when the provider returns one shared instance.
        setRxErrorHandler(instance, rxErrorHandler.get());
        setApplication(instance, application.get());
        setImageLoader(instance, imageLoader.get());
        setAppManager(instance, appManager.get());
    }

    /**
     * Plain field write with no null check, so a null handler is stored as given.
     */
    public static void setRxErrorHandler(WaterSettingPresenter instance, RxErrorHandler rxErrorHandler) {
    	instance.errorHandler = rxErrorHandler;
    }

    public static void setApplication(WaterSettingPresenter instance, Application application) {
    	instance.application = application;
    }

    public static void setImageLoader(WaterSettingPresenter instance, ImageLoader imageLoader) {
    	instance.imageLoader = imageLoader;
    }

    public static void setAppManager(WaterSettingPresenter instance, AppManager appManager) {
    	instance.appManager = appManager;
    }
}
