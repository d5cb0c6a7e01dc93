/*
 * Produces EnterpriseGroupContactPresenter instances for Dagger. The six stored providers are
 * untouched until get calls createPresenter. That method passes the GroupContactContract model and
 * view to the constructor, then fills four fields: the error handler through the base injector,
 * and the application, image loader and app manager through the static setters of
 * EnterpriseGroupContactPresenterMembersInjector. Each get produces a separate presenter, and each
 * provider is read once per build.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.GroupContactContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnterpriseGroupContactPresenterFactory implements Factory<EnterpriseGroupContactPresenter> {
    /**
     * viewProvider returns GroupContactContract.Model and modelProvider returns
     * GroupContactContract.View2. The constructor receives them in that order.
     */
    private final Provider<GroupContactContract.Model> viewProvider;
    private final Provider<GroupContactContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public EnterpriseGroupContactPresenterFactory(Provider<GroupContactContract.Model> viewProvider, Provider<GroupContactContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;

        this.modelProvider = modelProvider;

        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Convenience factory method with the same parameter order as the constructor. It performs no
     * lookups itself.
     */
    public static EnterpriseGroupContactPresenterFactory create(Provider<GroupContactContract.Model> viewProvider, Provider<GroupContactContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                                Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new EnterpriseGroupContactPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public EnterpriseGroupContactPresenter createPresenter() {
        // The constructor runs before the fields below are assigned, so it cannot use the
        // application, image loader, app manager or base error handler.
        EnterpriseGroupContactPresenter presenter = new EnterpriseGroupContactPresenter(viewProvider.get(), modelProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // These static setters assign the presenter's fields directly, as
        // EnterpriseGroupContactPresenterMembersInjector shows.
        EnterpriseGroupContactPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        EnterpriseGroupContactPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        EnterpriseGroupContactPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Delegates to createPresenter, so Dagger gets a new, fully populated presenter on every
     * request.
     */
    @Override
    public EnterpriseGroupContactPresenter get() {
        return createPresenter();
    }

}
