/*
 * Injects a ForgetPasswordPresenter's dependencies from four Dagger Provider objects kept since
 * construction. injectMembers hands off to injectFields, which asks the providers for their values
 * and assigns them. The error handler is applied twice: once through
 * BaseConferencePresenterMembersInjector.injectErrorHandler and once into the presenter's own
 * errorHandler6 field. The application, image loader and app manager follow through the static
 * setters here.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetPasswordPresenterMembersInjector implements MembersInjector<ForgetPasswordPresenter> {
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;

    public ForgetPasswordPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public void injectMembers(ForgetPasswordPresenter o) {
        injectFields(o);
    }

    public void injectFields(ForgetPasswordPresenter presenter) {
        // The error handler provider is queried twice, once for this call and once for the next
        // line. Whether both fields end up holding the same object depends on how the provider is
        // scoped.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        setErrorHandler(presenter, errorHandlerProvider.get());
        setApplication(presenter, applicationProvider.get());
        setImageLoader(presenter, imageLoaderProvider.get());
        setAppManager(presenter, appManagerProvider.get());
    }

    /**
     * Stores the handler in errorHandler6, a field separate from whatever the base injector sets,
     * so both assignments are needed for both fields to be filled.
     */
    public static void setErrorHandler(ForgetPasswordPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler6 = rxErrorHandler;
    }

    /**
     * The remaining setters write the presenter fields directly and can be called without an
     * injector instance.
     */
    public static void setApplication(ForgetPasswordPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(ForgetPasswordPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(ForgetPasswordPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
