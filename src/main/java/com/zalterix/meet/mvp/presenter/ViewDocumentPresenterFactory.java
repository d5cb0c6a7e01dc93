/*
 * Builds a new ViewDocumentPresenter on every get() call from six providers captured at
 * construction. createPresenter constructs the presenter from a DocumentModel and a DocumentView.
 * It injects the base-class error handler, then calls ViewDocumentInjector.setRxErrorHandler and
 * that injector's setters for application, image loader and app manager. The error-handler
 * provider is asked twice per presenter, once for each of those two calls.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.DocumentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ViewDocumentPresenterFactory implements Factory<ViewDocumentPresenter> {
    private final Provider<DocumentContract.DocumentModel> viewProvider;
    private final Provider<DocumentContract.DocumentView> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public ViewDocumentPresenter get() {
        return createPresenter();
    }

    public ViewDocumentPresenterFactory(Provider<DocumentContract.DocumentModel> viewProvider, Provider<DocumentContract.DocumentView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public ViewDocumentPresenter createPresenter() {
        // The DocumentModel from viewProvider comes first in the constructor call and the
        // DocumentView from modelProvider second.
        ViewDocumentPresenter instance = new ViewDocumentPresenter(viewProvider.get(), modelProvider.get());
        // The base-class handler is set before any ViewDocumentInjector setter runs, matching the
        // order in ShowPicturePresenterFactory.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // A second get() on the same provider feeds this setter, so it receives the same handler
        // object only if the provider returns a shared instance.
        ViewDocumentInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        // These assignments happen after construction, so the presenter's constructor cannot
        // depend on them.
        ViewDocumentInjector.setApplication(instance, applicationProvider.get());
        ViewDocumentInjector.setImageLoader(instance, imageLoaderProvider.get());
        ViewDocumentInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that returns a new factory holding exactly the given providers.
     */
    public static ViewDocumentPresenterFactory create(Provider<DocumentContract.DocumentModel> viewProvider, Provider<DocumentContract.DocumentView> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ViewDocumentPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
