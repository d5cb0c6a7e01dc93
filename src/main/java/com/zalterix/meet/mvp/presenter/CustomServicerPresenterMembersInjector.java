/*
 * Fills the dependency fields of a CustomServicerPresenter after it has been built, as a Dagger
 * MembersInjector. The four providers are stored at construction, and each injectMembers call goes
 * through injectFields, which pulls one value from every provider and writes it onto the
 * presenter. The error handler goes to the static helper of
 * BaseConferencePresenterMembersInjector. The application, image loader and app manager go through
 * the static setters declared here, which assign the presenter's fields directly.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CustomServicerPresenterMembersInjector implements MembersInjector<CustomServicerPresenter> {
    /**
     * Providers are kept unresolved, so no dependency is fetched until a presenter is injected,
     * and each injection asks every provider again.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public CustomServicerPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    @Override
    public void injectMembers(CustomServicerPresenter o) {
        injectFields(o);
    }

    public void injectFields(CustomServicerPresenter presenter) {
        // No error-handler setter exists in this class, so that value is routed through the base
        // presenter's injector helper.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        setApplication(presenter, applicationProvider.get());
        setImageLoader(presenter, imageLoaderProvider.get());
        setAppManager(presenter, appManagerProvider.get());
    }

    /**
     * Direct field assignment means these presenter fields must be reachable from this package.
     */
    public static void setApplication(CustomServicerPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(CustomServicerPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(CustomServicerPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
