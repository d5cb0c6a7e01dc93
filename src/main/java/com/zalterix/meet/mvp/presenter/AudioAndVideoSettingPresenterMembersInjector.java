/*
 * Fills the injectable fields of an AudioAndVideoSettingPresenter from four Dagger providers. The
 * constructor only stores the providers, and injectMembers hands the work to injectPresenter. That
 * method passes the error handler to BaseConferencePresenterMembersInjector and sets application,
 * image loader and app manager through this class's static setters. Other code can also call those
 * setters to set one field at a time.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AudioAndVideoSettingPresenterMembersInjector implements MembersInjector<AudioAndVideoSettingPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * The providers are kept but not resolved here, so no dependency is fetched until
     * injectPresenter runs.
     */
    public AudioAndVideoSettingPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(AudioAndVideoSettingPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * Calls get() once on each provider per injection, so injecting the same presenter again
     * fetches the values again and overwrites the fields. The static setters dereference instance,
     * so it must not be null.
     */
    public void injectPresenter(AudioAndVideoSettingPresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        this.injectApplication(instance, applicationProvider.get());
        this.injectImageLoader(instance, imageLoaderProvider.get());
        this.injectAppManager(instance, appManagerProvider.get());
    }

    public static void injectApplication(AudioAndVideoSettingPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(AudioAndVideoSettingPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Like the other setters, this one assigns the field directly, so passing null leaves the
     * presenter without that dependency.
     */
    public static void injectAppManager(AudioAndVideoSettingPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
