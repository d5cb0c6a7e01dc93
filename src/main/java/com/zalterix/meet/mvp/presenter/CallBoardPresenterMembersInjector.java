/*
 * Injects a CallBoardPresenter's error handler, application, image loader and app manager from
 * four stored providers. injectMembers delegates to injectPresenter, which fetches each dependency
 * when it runs. The error handler is set twice: once through
 * BaseConferencePresenterMembersInjector and once into the presenter's own errorHandler2 field.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CallBoardPresenterMembersInjector implements MembersInjector<CallBoardPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers, so nothing is resolved until a presenter is injected.
     */
    public CallBoardPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(CallBoardPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * errorHandlerProvider.get() is called twice, once for the base injector and once for
     * errorHandler2. The two receive the same object only if the provider returns the same
     * instance on each call, as a scoped provider does.
     */
    public void injectPresenter(CallBoardPresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());

        this.injectErrorHandler(instance, errorHandlerProvider.get());
        this.injectApplication(instance, applicationProvider.get());
        this.injectImageLoader(instance, imageLoaderProvider.get());
        this.injectAppManager(instance, appManagerProvider.get());
    }


    /**
     * Writes only errorHandler2, so any error-handler field set by the base injector is assigned
     * separately from this one.
     */
    public static void injectErrorHandler(CallBoardPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler2 = errorHandler;
    }

    public static void injectApplication(CallBoardPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(CallBoardPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The setters do not depend on one another, so injectPresenter may call them in any order.
     */
    public static void injectAppManager(CallBoardPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }


}
