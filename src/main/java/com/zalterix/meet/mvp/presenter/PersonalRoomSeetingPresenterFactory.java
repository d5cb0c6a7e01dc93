/*
 * Builds a PersonalRoomSeetingPresenter for the meeting-settings model and view each time get() is
 * called. The model and view go into the constructor. The error handler is then set twice, first
 * through BaseConferencePresenterMembersInjector and again into the rxErrorHandler field through
 * PersonalRoomSeetingPresenterMembersInjector, followed by the application, image loader and app
 * manager. No presenter is cached, so each call returns a new one.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.MeetingSettingsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonalRoomSeetingPresenterFactory implements Factory<PersonalRoomSeetingPresenter> {
    /**
     * None of these are called until provideInstance runs; the error handler provider is called
     * twice per presenter.
     */
    private final Provider<MeetingSettingsContract.MeetingSettingsModel> modelProvider;
    private final Provider<MeetingSettingsContract.MeetingSettingsView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the six providers as given, with no null checks.
     */
    public PersonalRoomSeetingPresenterFactory(Provider<MeetingSettingsContract.MeetingSettingsModel> modelProvider, Provider<MeetingSettingsContract.MeetingSettingsView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PersonalRoomSeetingPresenter get() {
        return provideInstance();
    }

    public PersonalRoomSeetingPresenter provideInstance() {
        // Members set after construction are still unset while the constructor runs.
        PersonalRoomSeetingPresenter instance = new PersonalRoomSeetingPresenter(modelProvider.get(), rootViewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        // A second call to errorHandlerProvider.get(); with an unscoped provider, the two injected
        // handlers may be different objects.
        PersonalRoomSeetingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        PersonalRoomSeetingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        PersonalRoomSeetingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        PersonalRoomSeetingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static wrapper around the constructor.
     */
    public static PersonalRoomSeetingPresenterFactory create(Provider<MeetingSettingsContract.MeetingSettingsModel> modelProvider,
                                              Provider<MeetingSettingsContract.MeetingSettingsView> rootViewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider,
                                              Provider<Application> applicationProvider,
                                              Provider<ImageLoader> imageLoaderProvider,
                                              Provider<AppManager> appManagerProvider) {
        return new PersonalRoomSeetingPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
