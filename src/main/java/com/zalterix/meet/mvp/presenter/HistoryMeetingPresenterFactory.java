/*
 * Creates HistoryMeetingPresenter objects for Dagger. The stored providers are read when get calls
 * createPresenter. That method builds the presenter from the ConferenceEndContract model and view,
 * sets the error handler through the base injector and again into errorHandler8 via
 * HistoryMeetingPresenterMembersInjector, then sets the application, image loader and app manager.
 * Each get makes a new presenter, and the error-handler provider is queried twice.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ConferenceEndContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HistoryMeetingPresenterFactory implements Factory<HistoryMeetingPresenter> {
    /**
     * viewProvider yields ConferenceEndContract.Model and modelProvider yields
     * ConferenceEndContract.View2. They are passed to the constructor in that order.
     */
    private final Provider<ConferenceEndContract.Model> viewProvider;
    private final Provider<ConferenceEndContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public HistoryMeetingPresenterFactory(Provider<ConferenceEndContract.Model> viewProvider, Provider<ConferenceEndContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Returns a factory wrapping the given providers, with the same order as the constructor and
     * no lookups.
     */
    public static HistoryMeetingPresenterFactory create(Provider<ConferenceEndContract.Model> viewProvider, Provider<ConferenceEndContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                        Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new HistoryMeetingPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public HistoryMeetingPresenter createPresenter() {
        // Constructed before injection, so the constructor runs without the error handler,
        // application, image loader or app manager.
        HistoryMeetingPresenter presenter = new HistoryMeetingPresenter(viewProvider.get(), modelProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // Sets errorHandler8 from its own provider get. Whether it matches the base error handler
        // depends on the provider returning the same instance.
        HistoryMeetingPresenterMembersInjector.setErrorHandler(presenter, errorHandlerProvider.get());
        HistoryMeetingPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        HistoryMeetingPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        HistoryMeetingPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Every call builds and fills a new presenter. No instance is cached.
     */
    @Override
    public HistoryMeetingPresenter get() {
        return createPresenter();
    }

}
