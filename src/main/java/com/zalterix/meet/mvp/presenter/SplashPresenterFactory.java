/*
 * Produces a new SplashPresenter whenever get() is called, drawing every dependency from providers
 * captured by the constructor. The presenter is constructed with a LoginSsoModel and a
 * LoginSsoView. The error handler is then injected through BaseConferencePresenterMembersInjector,
 * and SplashPresenterInjector's static setters fill application, image loader and app manager.
 * Each call asks all six providers again, so whether presenters share dependencies depends on
 * those providers.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.LoginSsoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final Provider<LoginSsoContract.LoginSsoModel> viewProvider;
    private final Provider<LoginSsoContract.LoginSsoView> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public SplashPresenter get() {
        return createPresenter();
    }

    public SplashPresenterFactory(Provider<LoginSsoContract.LoginSsoModel> viewProvider, Provider<LoginSsoContract.LoginSsoView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public SplashPresenter createPresenter() {
        // The LoginSsoModel from viewProvider is the first constructor argument and the
        // LoginSsoView from modelProvider the second.
        SplashPresenter instance = new SplashPresenter(viewProvider.get(), modelProvider.get());
        // The error handler is injected before the presenter's own fields, matching the order used
        // by the other factories here.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // Field injection happens after the constructor returns, so the constructor cannot use
        // these three values.
        SplashPresenterInjector.setApplication(instance, applicationProvider.get());
        SplashPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        SplashPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static factory that simply wraps the six providers in a new SplashPresenterFactory.
     */
    public static SplashPresenterFactory create(Provider<LoginSsoContract.LoginSsoModel> viewProvider, Provider<LoginSsoContract.LoginSsoView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new SplashPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
