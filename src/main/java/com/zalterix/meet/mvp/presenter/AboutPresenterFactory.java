/*
 * Builds AboutPresenter objects for Dagger. The constructor only stores six providers. Each get
 * call goes through createPresenter, which builds the presenter from the first two providers and
 * then writes the error handler, application, image loader and app manager into it. Nothing is
 * cached, so every get returns a new presenter holding whatever the providers hand out at that
 * moment.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.AppUpdateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
    /**
     * viewProvider returns AppUpdateContract.AppUpdateModel and modelProvider returns
     * AppUpdateView. createPresenter passes them to the AboutPresenter constructor in that order:
     * model first, view second.
     */
    private final Provider<AppUpdateContract.AppUpdateModel> viewProvider;
    private final Provider<AppUpdateContract.AppUpdateView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public AboutPresenterFactory(Provider<AppUpdateContract.AppUpdateModel> viewProvider, Provider<AppUpdateContract.AppUpdateView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Takes the same six providers in the same order as the constructor and only forwards them, so
     * no provider is queried until get runs.
     */
    public static AboutPresenterFactory create(Provider<AppUpdateContract.AppUpdateModel> viewProvider, Provider<AppUpdateContract.AppUpdateView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                               Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AboutPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public AboutPresenter createPresenter() {
        // The constructor runs before any of the field writes below, so code in AboutPresenter's
        // constructor cannot yet see the error handler, application, image loader or app manager.
        AboutPresenter presenter = new AboutPresenter(viewProvider.get(), modelProvider.get());
        // The error handler goes through the shared base injector. The other three values go
        // through AboutPresenterInjector's static setters.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        AboutPresenterInjector.setApplication(presenter, applicationProvider.get());
        AboutPresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
        AboutPresenterInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    @Override
    public AboutPresenter get() {
        return createPresenter();
    }

}
