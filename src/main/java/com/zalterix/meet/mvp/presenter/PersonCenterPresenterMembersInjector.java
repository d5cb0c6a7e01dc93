/*
 * Fills the error handler, Application, ImageLoader and AppManager fields of an already-built
 * PersonCenterPresenter under Dagger's MembersInjector contract. The constructor keeps four
 * providers. injectMembers asks each provider for a value when it runs and hands the values to the
 * static setters, error handler first. Those setters can also be called alone with a ready value.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonCenterPresenterMembersInjector implements MembersInjector<PersonCenterPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public PersonCenterPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(PersonCenterPresenter instance) {
        // The error handler goes through BaseConferencePresenterMembersInjector's static helper
        // instead of a local setter. Providers are never null-checked, so a null provider fails
        // here, not in the constructor.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static void injectApplication(PersonCenterPresenter instance, Application application) {
        // This writes the field directly, so the presenter field must stay visible to this
        // package. A null instance throws NullPointerException.
        instance.application = application;
    }

    public static void injectImageLoader(PersonCenterPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(PersonCenterPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
