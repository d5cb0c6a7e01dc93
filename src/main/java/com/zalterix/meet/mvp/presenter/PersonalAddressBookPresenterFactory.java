/*
 * Produces a PersonalAddressBookPresenter bound to the external-contact model and view each time
 * get() is called. provideInstance pulls one value from each of six providers. It constructs the
 * presenter with the model and view, sets the error handler through
 * BaseConferencePresenterMembersInjector, then sets the application, image loader and app manager
 * through PersonalAddressBookPresenterMembersInjector. The factory keeps no instance of its own,
 * so every get() builds a new presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ExternalContactContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonalAddressBookPresenterFactory implements Factory<PersonalAddressBookPresenter> {
    /**
     * Held as providers so that each presenter built gets whatever the provider supplies at that
     * moment rather than a value fixed when the factory was made.
     */
    private final Provider<ExternalContactContract.ExternalContactModel> modelProvider;
    private final Provider<ExternalContactContract.ExternalContactView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Assigns the providers without validation; a null provider surfaces as a NullPointerException
     * only when provideInstance first calls it.
     */
    public PersonalAddressBookPresenterFactory(Provider<ExternalContactContract.ExternalContactModel> modelProvider, Provider<ExternalContactContract.ExternalContactView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PersonalAddressBookPresenter get() {
        return provideInstance();
    }

    public PersonalAddressBookPresenter provideInstance() {
        // The model and view are the only constructor inputs; the other members are written
        // afterwards, so the constructor cannot use them.
        PersonalAddressBookPresenter instance = new PersonalAddressBookPresenter(modelProvider.get(), rootViewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        PersonalAddressBookPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        PersonalAddressBookPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        PersonalAddressBookPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static form of the constructor with identical arguments.
     */
    public static PersonalAddressBookPresenterFactory create(Provider<ExternalContactContract.ExternalContactModel> modelProvider,
                                              Provider<ExternalContactContract.ExternalContactView> rootViewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider,
                                              Provider<Application> applicationProvider,
                                              Provider<ImageLoader> imageLoaderProvider,
                                              Provider<AppManager> appManagerProvider) {
        return new PersonalAddressBookPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
