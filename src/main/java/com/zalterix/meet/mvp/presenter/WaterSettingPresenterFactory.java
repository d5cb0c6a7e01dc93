/*
 * Produces a new WaterSettingPresenter on each get() call from six providers kept since
 * construction. createPresenter constructs it from a ReservedContract.Model and a
 * ReservedContract.View2. It injects the error handler through
 * BaseConferencePresenterMembersInjector and again through WaterSettingInjector.setRxErrorHandler.
 * It then sets application, image loader and app manager with WaterSettingInjector's static
 * setters. Nothing is cached between calls, so the error-handler provider is asked twice for each
 * presenter built.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ReservedContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WaterSettingPresenterFactory implements Factory<WaterSettingPresenter> {
    private final Provider<ReservedContract.Model> viewProvider;
    private final Provider<ReservedContract.View2> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public WaterSettingPresenter get() {
        return createPresenter();
    }

    public WaterSettingPresenterFactory(Provider<ReservedContract.Model> viewProvider, Provider<ReservedContract.View2> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public WaterSettingPresenter createPresenter() {
        // The ReservedContract.Model from viewProvider comes first in the constructor call and the
        // ReservedContract.View2 from modelProvider second.
        WaterSettingPresenter instance = new WaterSettingPresenter(viewProvider.get(), modelProvider.get());
        // The base-class error handler is set before any WaterSettingInjector setter runs.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // A fresh get() supplies this value, so it matches the base-class handler only if the
        // provider hands back a shared instance.
        WaterSettingInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        // The remaining dependencies are set after the constructor finishes, so the constructor
        // cannot rely on them.
        WaterSettingInjector.setApplication(instance, applicationProvider.get());
        WaterSettingInjector.setImageLoader(instance, imageLoaderProvider.get());
        WaterSettingInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that forwards the six providers unchanged to the constructor.
     */
    public static WaterSettingPresenterFactory create(Provider<ReservedContract.Model> viewProvider, Provider<ReservedContract.View2> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new WaterSettingPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
