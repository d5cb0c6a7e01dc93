/*
 * Injects a CameraPreviewPresenter's dependencies from four providers that the constructor stores.
 * injectMembers delegates to injectPresenter. That method sends one error handler to
 * BaseConferencePresenterMembersInjector and a second get() result into the presenter's
 * errorHandler3. It then assigns application, image loader and app manager through the static
 * setters.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPreviewPresenterMembersInjector implements MembersInjector<CameraPreviewPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Only the providers are stored; each one is resolved again every time a presenter is
     * injected.
     */
    public CameraPreviewPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(CameraPreviewPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * The two errorHandlerProvider.get() calls can return different objects unless the provider
     * caches its value. An instance that is null fails in the setters, which dereference it.
     */
    public void injectPresenter(CameraPreviewPresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());

        this.injectErrorHandler(instance, errorHandlerProvider.get());
        this.injectApplication(instance, applicationProvider.get());
        this.injectImageLoader(instance, imageLoaderProvider.get());
        this.injectAppManager(instance, appManagerProvider.get());
    }


    /**
     * Assigns errorHandler3 only and leaves the base injector's assignment to that injector.
     */
    public static void injectErrorHandler(CameraPreviewPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler3 = errorHandler;
    }

    public static void injectApplication(CameraPreviewPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(CameraPreviewPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Each setter overwrites its field, so a later injection replaces any earlier value.
     */
    public static void injectAppManager(CameraPreviewPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }


}
