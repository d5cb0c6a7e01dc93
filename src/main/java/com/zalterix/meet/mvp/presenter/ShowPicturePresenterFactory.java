/*
 * Builds a fully wired ShowPicturePresenter each time get() is called, using six providers passed
 * in once at construction. createPresenter constructs the presenter from the first two providers.
 * It then fills the remaining fields in the same order as ShowPictureInjector.injectFields:
 * base-class error handler, the extra error-handler field, application, image loader and app
 * manager. No instance is cached, so each get() call yields a new presenter and asks every
 * provider again.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.WhiteboardContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShowPicturePresenterFactory implements Factory<ShowPicturePresenter> {
    private final Provider<WhiteboardContract.WhiteboardModel> viewProvider;
    private final Provider<WhiteboardContract.WhiteboardView> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public ShowPicturePresenter get() {
        return createPresenter();
    }

    public ShowPicturePresenterFactory(Provider<WhiteboardContract.WhiteboardModel> viewProvider, Provider<WhiteboardContract.WhiteboardView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public ShowPicturePresenter createPresenter() {
        // viewProvider supplies a WhiteboardModel and modelProvider a WhiteboardView, and they are
        // passed to the constructor in that order.
        ShowPicturePresenter instance = new ShowPicturePresenter(viewProvider.get(), modelProvider.get());
        // The injected fields are set only after the constructor returns, so the constructor
        // cannot rely on any of these values.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // rxErrorHandlerProvider is asked again here, so both error-handler fields hold the same
        // object only if that provider returns the same instance on each call.
        ShowPictureInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        ShowPictureInjector.setApplication(instance, applicationProvider.get());
        ShowPictureInjector.setImageLoader(instance, imageLoaderProvider.get());
        ShowPictureInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that only forwards to the constructor; it adds no checks on the
     * providers.
     */
    public static ShowPicturePresenterFactory create(Provider<WhiteboardContract.WhiteboardModel> viewProvider, Provider<WhiteboardContract.WhiteboardView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ShowPicturePresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
