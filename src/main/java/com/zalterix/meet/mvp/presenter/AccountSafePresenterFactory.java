/*
 * Builds an AccountSafePresenter each time get() is called, from six stored providers. The device
 * model and view go into the constructor. The error handler is then written through
 * BaseConferencePresenterMembersInjector, and the application, image loader and app manager
 * through AccountSafeInjector. Nothing is cached here, so every get() returns a new presenter;
 * whether its collaborators are shared depends on how each provider is scoped.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.DeviceContract.DeviceModel;
import com.zalterix.meet.mvp.contract.DeviceContract.DeviceView;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountSafePresenterFactory implements Factory<AccountSafePresenter> {
    /**
     * Providers are kept instead of values, so nothing is fetched until get() runs, and each
     * provider is asked again on every call.
     */
    private final Provider<DeviceModel> modelProvider;
    private final Provider<DeviceView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are stored without null checks; a null one only fails, with a
     * NullPointerException, at the first get().
     */
    public AccountSafePresenterFactory(Provider<DeviceModel> modelProvider, Provider<DeviceView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public AccountSafePresenter get() {
        return provideInstance();
    }

    public AccountSafePresenter provideInstance() {
        // Only the model and view reach the constructor; the other four members are written after
        // it returns, so the constructor body cannot rely on them.
        AccountSafePresenter instance = new AccountSafePresenter(modelProvider.get(), rootViewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        AccountSafeInjector.setApplication(instance, applicationProvider.get());
        AccountSafeInjector.setImageLoader(instance, imageLoaderProvider.get());
        AccountSafeInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static shortcut for the constructor; its viewProvider argument becomes rootViewProvider.
     */
    public static AccountSafePresenterFactory create(Provider<DeviceModel> modelProvider,
                                                     Provider<DeviceView> viewProvider,
                                                     Provider<RxErrorHandler> errorHandlerProvider,
                                                     Provider<Application> applicationProvider,
                                                     Provider<ImageLoader> imageLoaderProvider,
                                                     Provider<AppManager> appManagerProvider) {
        return new AccountSafePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
