/*
 * Supplies a HistoryMeetingPresenter with its error handler, application, image loader and app
 * manager, each drawn from a Dagger Provider recorded in the constructor. Dagger enters through
 * injectMembers, which calls injectFields. That method resolves the providers and writes their
 * values in turn. The error handler is written twice, first through
 * BaseConferencePresenterMembersInjector.injectErrorHandler and then into the presenter's own
 * errorHandler8 field, before the other three setters run.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HistoryMeetingPresenterMembersInjector implements MembersInjector<HistoryMeetingPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public HistoryMeetingPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(HistoryMeetingPresenter o) {
        injectFields(o);
    }

    public void injectFields(HistoryMeetingPresenter presenter) {
        // This get() and the one on the next line are separate provider calls. An unscoped
        // provider may return two different handler instances for the two fields.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        setErrorHandler(presenter, errorHandlerProvider.get());
        setApplication(presenter, applicationProvider.get());
        setImageLoader(presenter, imageLoaderProvider.get());
        setAppManager(presenter, appManagerProvider.get());
    }

    /**
     * Assigns errorHandler8, which is distinct from the field handled by the base injector, so
     * dropping this call would leave errorHandler8 unset.
     */
    public static void setErrorHandler(HistoryMeetingPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler8 = rxErrorHandler;
    }

    /**
     * The other setters assign fields directly and need no injector, so they also suit manual
     * setup.
     */
    public static void setApplication(HistoryMeetingPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(HistoryMeetingPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(HistoryMeetingPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
