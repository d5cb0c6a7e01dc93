/*
 * Creates CameraPreviewPresenter instances for Dagger from the LinkedContract model and view.
 * newPresenter constructs the presenter and then hands the error handler to
 * BaseConferencePresenterMembersInjector and to CameraPreviewPresenterMembersInjector in turn. It
 * then sets the application, image loader and app manager through
 * CameraPreviewPresenterMembersInjector. get() delegates to newPresenter, and create wraps the
 * constructor.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.LinkedContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPreviewPresenterFactory implements Factory<CameraPreviewPresenter> {
    private final Provider<LinkedContract.Model> modelProvider;

    private final Provider<LinkedContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public CameraPreviewPresenterFactory(Provider<LinkedContract.Model> modelProvider, Provider<LinkedContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CameraPreviewPresenter get() {
        // A fresh presenter is built for every call; nothing is cached.
        return newPresenter();
    }

    public CameraPreviewPresenter newPresenter() {
        // Model and view are fixed at construction. The fields set below are written afterwards,
        // so they are not available to the constructor.
        CameraPreviewPresenter presenter =
                new CameraPreviewPresenter(modelProvider.get(), viewProvider.get());
        // This line and the next each call errorHandlerProvider.get() separately, so the two
        // setters may receive distinct objects if the binding is unscoped.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        CameraPreviewPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        CameraPreviewPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        CameraPreviewPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        CameraPreviewPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Only stores the providers; resolution happens lazily in get().
     */
    public static CameraPreviewPresenterFactory create(Provider<LinkedContract.Model> modelProvider, Provider<LinkedContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new CameraPreviewPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
