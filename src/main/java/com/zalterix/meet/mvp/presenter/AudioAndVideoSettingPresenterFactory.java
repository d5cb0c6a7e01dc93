/*
 * Produces AudioAndVideoSettingPresenter objects for Dagger from the UserPermissionContract model
 * and view. Each get() goes through newPresenter, which constructs the presenter and then fills
 * its fields. The error handler is set through BaseConferencePresenterMembersInjector; the
 * application, image loader and app manager are set through
 * AudioAndVideoSettingPresenterMembersInjector's static setters. create builds the factory from
 * six providers and holds them until a presenter is requested.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.UserPermissionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AudioAndVideoSettingPresenterFactory implements Factory<AudioAndVideoSettingPresenter> {

    private final Provider<UserPermissionContract.Model> modelProvider;

    private final Provider<UserPermissionContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public AudioAndVideoSettingPresenterFactory(Provider<UserPermissionContract.Model> modelProvider, Provider<UserPermissionContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public AudioAndVideoSettingPresenter get() {
        // A new presenter is built per call; the factory keeps no reference to earlier ones.
        return newPresenter();
    }

    public AudioAndVideoSettingPresenter newPresenter() {
        // Only model and view are constructor arguments. The other fields are written after
        // construction, so the constructor must not depend on them.
        AudioAndVideoSettingPresenter presenter =
                new AudioAndVideoSettingPresenter(modelProvider.get(), viewProvider.get());
        // The error handler belongs to the BaseConferencePresenter part, so it is set through that
        // injector's generic static setter.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        AudioAndVideoSettingPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        AudioAndVideoSettingPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        AudioAndVideoSettingPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Wraps the constructor; the providers are not called until a presenter is requested.
     */
    public static AudioAndVideoSettingPresenterFactory create(Provider<UserPermissionContract.Model> modelProvider, Provider<UserPermissionContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AudioAndVideoSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
