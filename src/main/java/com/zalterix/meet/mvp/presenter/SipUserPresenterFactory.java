/*
 * Creates a new SipUserPresenter on every get() call from six providers stored at construction.
 * createPresenter passes the SipModel and SipView values to the presenter's constructor and
 * injects the error handler through BaseConferencePresenterMembersInjector. It then sets
 * application, image loader and app manager through SipUserInjector's static setters. Unlike the
 * picture and document factories, it writes no second error-handler field, so the handler provider
 * is asked only once per presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SipUserPresenterFactory implements Factory<SipUserPresenter> {
    private final Provider<SipContract.SipModel> viewProvider;
    private final Provider<SipContract.SipView> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public SipUserPresenter get() {
        return createPresenter();
    }

    public SipUserPresenterFactory(Provider<SipContract.SipModel> viewProvider, Provider<SipContract.SipView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public SipUserPresenter createPresenter() {
        // Constructor arguments come from viewProvider (a SipModel) and then modelProvider (a
        // SipView), and the providers are asked in that order.
        SipUserPresenter instance = new SipUserPresenter(viewProvider.get(), modelProvider.get());
        // The base-class error handler is set before the subclass fields, the same order the
        // injector classes in this package follow.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // These values are assigned after construction, so they are unavailable while the
        // SipUserPresenter constructor runs.
        SipUserInjector.setApplication(instance, applicationProvider.get());
        SipUserInjector.setImageLoader(instance, imageLoaderProvider.get());
        SipUserInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Only forwards to the constructor; callers get a fresh factory each time.
     */
    public static SipUserPresenterFactory create(Provider<SipContract.SipModel> viewProvider, Provider<SipContract.SipView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new SipUserPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
