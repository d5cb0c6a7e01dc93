/*
 * Creates CallBoardPresenter instances for Dagger from the IdleContract model and view.
 * newPresenter constructs the presenter and then passes the error handler twice: once to
 * BaseConferencePresenterMembersInjector and once to CallBoardPresenterMembersInjector. It then
 * sets the application, image loader and app manager through CallBoardPresenterMembersInjector.
 * get() delegates to newPresenter, and create wraps the constructor.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.IdleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CallBoardPresenterFactory implements Factory<CallBoardPresenter> {
    private final Provider<IdleContract.Model> modelProvider;

    private final Provider<IdleContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public CallBoardPresenterFactory(Provider<IdleContract.Model> modelProvider, Provider<IdleContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CallBoardPresenter get() {
        // Builds a new presenter on every call.
        return newPresenter();
    }

    public CallBoardPresenter newPresenter() {
        // The constructor receives only model and view; the remaining fields are assigned after it
        // returns.
        CallBoardPresenter presenter =
                new CallBoardPresenter(modelProvider.get(), viewProvider.get());
        // The error handler provider is read here and again on the next line, so each setter gets
        // its own get() result. Whether those results are the same object depends on how the
        // RxErrorHandler binding is scoped.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        CallBoardPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        CallBoardPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        CallBoardPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        CallBoardPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Stores the providers only; nothing is resolved until get() runs.
     */
    public static CallBoardPresenterFactory create(Provider<IdleContract.Model> modelProvider, Provider<IdleContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new CallBoardPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
