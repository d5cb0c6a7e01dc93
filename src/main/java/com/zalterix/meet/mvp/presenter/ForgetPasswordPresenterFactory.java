/*
 * Creates ForgetPasswordPresenter objects for Dagger. After the presenter is constructed from the
 * VerifyCodeContract model and view, createPresenter sets the error handler twice: once through
 * the shared base injector and once into the presenter's own errorHandler6 via
 * ForgetPasswordPresenterMembersInjector. It then sets the application, image loader and app
 * manager. Every get builds a new presenter, and the error-handler provider is queried twice per
 * build.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetPasswordPresenterFactory implements Factory<ForgetPasswordPresenter> {
    /**
     * viewProvider supplies VerifyCodeContract.Model and modelProvider supplies
     * VerifyCodeContract.View2. The presenter constructor takes them in that order.
     */
    private final Provider<VerifyCodeContract.Model> viewProvider;
    private final Provider<VerifyCodeContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public ForgetPasswordPresenterFactory(Provider<VerifyCodeContract.Model> viewProvider, Provider<VerifyCodeContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Only forwards the six providers to the constructor. Nothing is resolved until get.
     */
    public static ForgetPasswordPresenterFactory create(Provider<VerifyCodeContract.Model> viewProvider, Provider<VerifyCodeContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                        Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ForgetPasswordPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public ForgetPasswordPresenter createPresenter() {
        // Built before any injection, so the constructor cannot see the fields assigned below.
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(viewProvider.get(), modelProvider.get());
        // errorHandlerProvider.get() is called here and again on the next line. Both fields hold
        // the same RxErrorHandler only if that provider returns the same instance each time, for
        // example when it is scoped.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        ForgetPasswordPresenterMembersInjector.setErrorHandler(presenter, errorHandlerProvider.get());
        // The remaining setters assign fields directly, and each provider is read once.
        ForgetPasswordPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        ForgetPasswordPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        ForgetPasswordPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Each request yields a freshly built presenter via createPresenter.
     */
    @Override
    public ForgetPasswordPresenter get() {
        return createPresenter();
    }

}
