/*
 * Assembles a PersonConferencePresenter around the join model and view each time get() is called.
 * The factory holds six providers. provideInstance builds the presenter from the model and view,
 * writes the error handler through BaseConferencePresenterMembersInjector, and writes the
 * application, image loader and app manager through PersonConferencePresenterMembersInjector, in
 * that order. No result is cached, so each call yields a new presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.JoinContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonConferencePresenterFactory implements Factory<PersonConferencePresenter> {
    /**
     * Each provider is consulted once per presenter built, so how values are shared between
     * presenters is decided by the providers' own scoping.
     */
    private final Provider<JoinContract.JoinModel> modelProvider;
    private final Provider<JoinContract.JoinView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores references; a null provider is not detected until provideInstance calls it.
     */
    public PersonConferencePresenterFactory(Provider<JoinContract.JoinModel> modelProvider, Provider<JoinContract.JoinView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PersonConferencePresenter get() {
        return provideInstance();
    }

    public PersonConferencePresenter provideInstance() {
        // The constructor receives just the model and view; the remaining members are assigned
        // after it returns, so code in the constructor sees them unset.
        PersonConferencePresenter instance = new PersonConferencePresenter(modelProvider.get(), rootViewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        PersonConferencePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        PersonConferencePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        PersonConferencePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static convenience that forwards to the constructor with the same six providers.
     */
    public static PersonConferencePresenterFactory create(Provider<JoinContract.JoinModel> modelProvider,
                                            Provider<JoinContract.JoinView> viewProvider,
                                            Provider<RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<ImageLoader> imageLoaderProvider,
                                            Provider<AppManager> appManagerProvider) {
        return new PersonConferencePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
