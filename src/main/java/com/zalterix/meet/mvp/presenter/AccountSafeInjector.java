/*
 * Fills the dependency fields of an AccountSafePresenter from four javax.inject providers handed
 * to the constructor. injectMembers narrows the untyped instance and delegates to injectFields,
 * which calls get() on each provider at injection time. It passes the error handler to
 * BaseConferencePresenterMembersInjector and writes the other three values through the static
 * setters below. The providers are stored without a null check, so a null provider fails only when
 * injection runs, not at construction.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountSafeInjector implements MembersInjector {
    private Provider<RxErrorHandler> rxErrorHandler;
    private Provider<Application> application;
    private Provider<ImageLoader> imageLoader;
    private Provider<AppManager> appManager;

    public AccountSafeInjector(Provider<RxErrorHandler> rxErrorHandler,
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
        // An argument that is not an AccountSafePresenter throws ClassCastException here, before
        // any field is written.
        injectFields((AccountSafePresenter) instance);
    }

    public void injectFields(AccountSafePresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
        setApplication(instance, application.get());
        setImageLoader(instance, imageLoader.get());
        setAppManager(instance, appManager.get());
    }

    /**
     * The setters assign the presenter's fields directly, so those fields must be visible from
     * this package; being static, they can also be called without an injector instance.
     */
    public static void setApplication(AccountSafePresenter instance, Application application) {
    	instance.application = application;
    }

    public static void setImageLoader(AccountSafePresenter instance, ImageLoader imageLoader) {
    	instance.imageLoader = imageLoader;
    }

    public static void setAppManager(AccountSafePresenter instance, AppManager appManager) {
    	instance.appManager = appManager;
    }
}
