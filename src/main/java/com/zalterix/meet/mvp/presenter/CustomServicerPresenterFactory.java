/*
 * Supplies CustomServicerPresenter objects to Dagger. The six providers captured at construction
 * are read only when get runs. createPresenter then calls each provider once: the first two go to
 * the presenter's constructor, and the other four go to the base error-handler injector and to
 * CustomServicerPresenterMembersInjector's static setters. A new presenter is built on every get,
 * so whether presenters share injected objects depends on how those providers are scoped.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.NullContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CustomServicerPresenterFactory implements Factory<CustomServicerPresenter> {
    /**
     * viewProvider returns NullContract.Model and modelProvider returns NullContract.View2.
     * createPresenter passes them to the constructor in that order.
     */
    private final Provider<NullContract.Model> viewProvider;
    private final Provider<NullContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public CustomServicerPresenterFactory(Provider<NullContract.Model> viewProvider, Provider<NullContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Static creation helper that only forwards the six providers, so no dependency is resolved
     * until get is called.
     */
    public static CustomServicerPresenterFactory create(Provider<NullContract.Model> viewProvider, Provider<NullContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                        Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new CustomServicerPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public CustomServicerPresenter createPresenter() {
        // The constructor receives model then view and runs before the field writes below. It
        // therefore cannot rely on the error handler, application, image loader or app manager.
        CustomServicerPresenter presenter = new CustomServicerPresenter(viewProvider.get(), modelProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // Only the static setters are used, so no CustomServicerPresenterMembersInjector instance
        // or its own providers take part.
        CustomServicerPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        CustomServicerPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        CustomServicerPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Dagger calls this for each request for a CustomServicerPresenter. It never caches, so two
     * requests yield two separate presenters.
     */
    @Override
    public CustomServicerPresenter get() {
        return createPresenter();
    }

}
