/*
 * Fills the dependency fields of a ContactsPresenter from four Dagger Provider objects that are
 * handed in at construction and kept for the injector's lifetime. Dagger calls injectMembers,
 * which delegates to injectFields. That method pulls one value from each provider and writes it
 * into the presenter. The error handler goes through BaseConferencePresenterMembersInjector, and
 * the application, image loader and app manager go through this class's static setters.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterMembersInjector implements MembersInjector<ContactsPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public AboutPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    @Override
    public void injectMembers(ContactsPresenter o) {
        injectFields(o);
    }

    /**
     * Each provider's get() runs on every injection, so the presenter receives whatever the
     * providers yield at that moment; the fields are written in the order error handler,
     * application, image loader, app manager.
     */
    public void injectFields(ContactsPresenter presenter) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        setApplication(presenter, applicationProvider.get());
        setImageLoader(presenter, imageLoaderProvider.get());
        setAppManager(presenter, appManagerProvider.get());
    }

    /**
     * These setters assign the presenter's fields directly and need no injector instance, so
     * values can also be set by hand.
     */
    public static void setApplication(ContactsPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(ContactsPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(ContactsPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
