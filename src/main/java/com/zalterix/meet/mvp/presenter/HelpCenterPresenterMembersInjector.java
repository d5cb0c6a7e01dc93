/*
 * Injects an already constructed HelpCenterPresenter with its dependencies, as a Dagger
 * MembersInjector. The constructor stores four providers, and injectMembers hands the presenter to
 * injectFields. That method passes an error handler to BaseConferencePresenterMembersInjector's
 * static helper and sets a second one on errorHandler7. It then writes the application, image
 * loader and app manager through the static setters here. Unlike the other two presenters'
 * injectors, this one writes to two error-handler destinations.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpCenterPresenterMembersInjector implements MembersInjector<HelpCenterPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public HelpCenterPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(HelpCenterPresenter o) {
        injectFields(o);
    }

    public void injectFields(HelpCenterPresenter presenter) {
        // get is called once for this step and again for the next, so each error-handler
        // destination gets its own provider call.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // If the provider returns a new object per call, errorHandler7 and the handler set through
        // the base helper can be different instances.
        setErrorHandler(presenter, errorHandlerProvider.get());
        setApplication(presenter, applicationProvider.get());
        setImageLoader(presenter, imageLoaderProvider.get());
        setAppManager(presenter, appManagerProvider.get());
    }

    /**
     * Assigns the presenter's errorHandler7 field directly, so that field must be accessible from
     * this package.
     */
    public static void setErrorHandler(HelpCenterPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler7 = rxErrorHandler;
    }

    /**
     * The remaining setters follow the same pattern, one field per value, with no checks on the
     * passed value.
     */
    public static void setApplication(HelpCenterPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(HelpCenterPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(HelpCenterPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
