/*
 * Builds HelpCenterPresenter objects for Dagger. createPresenter constructs the presenter from the
 * FileUploadContract model and view, then injects the error handler twice, first through the base
 * injector and then through HelpCenterPresenterMembersInjector.setErrorHandler. After that it sets
 * the application, image loader and app manager. A new presenter comes back from every get, and
 * the error-handler provider is read twice per build.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.FileUploadContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpCenterPresenterFactory implements Factory<HelpCenterPresenter> {
    /**
     * viewProvider returns FileUploadContract.Model and modelProvider returns
     * FileUploadContract.View2, in the order the constructor expects them.
     */
    private final Provider<FileUploadContract.Model> viewProvider;
    private final Provider<FileUploadContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public HelpCenterPresenterFactory(Provider<FileUploadContract.Model> viewProvider, Provider<FileUploadContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Static helper mirroring the constructor's parameter order. It stores providers only.
     */
    public static HelpCenterPresenterFactory create(Provider<FileUploadContract.Model> viewProvider, Provider<FileUploadContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                    Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new HelpCenterPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public HelpCenterPresenter createPresenter() {
        // The presenter exists before any injected field is set, so its constructor cannot use
        // them.
        HelpCenterPresenter presenter = new HelpCenterPresenter(viewProvider.get(), modelProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // A second errorHandlerProvider.get() call. This field and the base one share an instance
        // only when the provider returns the same RxErrorHandler each time.
        HelpCenterPresenterMembersInjector.setErrorHandler(presenter, errorHandlerProvider.get());
        HelpCenterPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        HelpCenterPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        HelpCenterPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Delegates to createPresenter, so every request yields a separate presenter.
     */
    @Override
    public HelpCenterPresenter get() {
        return createPresenter();
    }

}
