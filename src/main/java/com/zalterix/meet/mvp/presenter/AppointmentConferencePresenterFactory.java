/*
 * Creates AppointmentConferencePresenter instances for Dagger from the ScheduleConferenceContract
 * model and view. newPresenter passes model and view to the constructor. It then sets the error
 * handler through BaseConferencePresenterMembersInjector, and the application, image loader and
 * app manager through AppointmentConferencePresenterMembersInjector's static setters. get()
 * follows that same path, and create only wraps the constructor.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 预约会议
 */
public final class AppointmentConferencePresenterFactory implements Factory<AppointmentConferencePresenter> {

    private final Provider<ScheduleConferenceContract.Model> modelProvider;

    private final Provider<ScheduleConferenceContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public AppointmentConferencePresenterFactory(Provider<ScheduleConferenceContract.Model> modelProvider, Provider<ScheduleConferenceContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public AppointmentConferencePresenter get() {
        // Each request builds a new presenter; nothing is reused between calls.
        return newPresenter();
    }

    public AppointmentConferencePresenter newPresenter() {
        // The constructor gets only model and view. The four later fields are assigned after it
        // returns, so code inside the constructor cannot see the values this factory sets.
        AppointmentConferencePresenter presenter =
                new AppointmentConferencePresenter(modelProvider.get(), viewProvider.get());
        // The error handler is set first through the base-class setter, the same order the members
        // injector uses.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        AppointmentConferencePresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        AppointmentConferencePresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        AppointmentConferencePresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Static entry point that stores the six providers without calling any of them.
     */
    public static AppointmentConferencePresenterFactory create(Provider<ScheduleConferenceContract.Model> modelProvider, Provider<ScheduleConferenceContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AppointmentConferencePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
