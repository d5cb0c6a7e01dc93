/*
 * Creates a PersonCenterPresenter wired to the upload model and view each time get() is called.
 * provideInstance asks each of the six providers once. It passes the model and view to the
 * constructor, sets the error handler through BaseConferencePresenterMembersInjector, and then
 * sets the application, image loader and app manager through PersonCenterPresenterMembersInjector.
 * No instance is kept, so repeated get() calls give distinct presenters.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.UploadContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonCenterPresenterFactory implements Factory<PersonCenterPresenter> {
    /**
     * Stored unchanged; values are pulled from these only inside provideInstance, never in the
     * constructor.
     */
    private final Provider<UploadContract.UploadModel> modelProvider;
    private final Provider<UploadContract.UploadView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public PersonCenterPresenterFactory(Provider<UploadContract.UploadModel> modelProvider, Provider<UploadContract.UploadView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PersonCenterPresenter get() {
        // get() and provideInstance() do the same work, so either one can be used to obtain a
        // fresh presenter.
        return provideInstance();
    }

    public PersonCenterPresenter provideInstance() {
        // Construction comes first because the injector calls below need an existing instance to
        // write into; fields they set are still unset during the constructor.
        PersonCenterPresenter instance = new PersonCenterPresenter(modelProvider.get(), rootViewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        PersonCenterPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        PersonCenterPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        PersonCenterPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Equivalent to calling the constructor, with the view provider passed in as rootViewProvider.
     */
    public static PersonCenterPresenterFactory create(Provider<UploadContract.UploadModel> modelProvider,
                                       Provider<UploadContract.UploadView> viewProvider,
                                       Provider<RxErrorHandler> errorHandlerProvider,
                                       Provider<Application> applicationProvider,
                                       Provider<ImageLoader> imageLoaderProvider,
                                       Provider<AppManager> appManagerProvider) {
        return new PersonCenterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
