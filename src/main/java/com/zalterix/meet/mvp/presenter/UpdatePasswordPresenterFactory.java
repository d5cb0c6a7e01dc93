/*
 * Creates a new UpdatePasswordPresenter on each get() call and fills its fields using
 * UpdatePasswordInjector's static setters. The constructor receives a PasswordUpdateModel and a
 * PasswordUpdateView. The error handler is then injected through
 * BaseConferencePresenterMembersInjector, followed by application, image loader and app manager,
 * in the same order as UpdatePasswordInjector.injectFields. Nothing is cached, so every call asks
 * all six providers again and returns a separate presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpdatePasswordPresenterFactory implements Factory<UpdatePasswordPresenter> {
    private final Provider<PasswordUpdateContract.PasswordUpdateModel> viewProvider;
    private final Provider<PasswordUpdateContract.PasswordUpdateView> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public UpdatePasswordPresenter get() {
        return createPresenter();
    }

    public UpdatePasswordPresenterFactory(Provider<PasswordUpdateContract.PasswordUpdateModel> viewProvider, Provider<PasswordUpdateContract.PasswordUpdateView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public UpdatePasswordPresenter createPresenter() {
        // viewProvider yields the PasswordUpdateModel and modelProvider the PasswordUpdateView;
        // they are passed to the constructor in that order.
        UpdatePasswordPresenter instance = new UpdatePasswordPresenter(viewProvider.get(), modelProvider.get());
        // The error handler is fetched once and set on the base-class field before the other
        // fields are filled.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // These setters write directly to the presenter's fields, and they run after construction,
        // so the constructor cannot see the values.
        UpdatePasswordInjector.setApplication(instance, applicationProvider.get());
        UpdatePasswordInjector.setImageLoader(instance, imageLoaderProvider.get());
        UpdatePasswordInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Forwards the providers unchanged to a new factory, without checking them.
     */
    public static UpdatePasswordPresenterFactory create(Provider<PasswordUpdateContract.PasswordUpdateModel> viewProvider, Provider<PasswordUpdateContract.PasswordUpdateView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new UpdatePasswordPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
