/*
 * Builds EnterpriseContactPresenter objects on demand for Dagger. The factory holds six providers.
 * On each get, createPresenter constructs the presenter from the ContactDeptContract model and
 * view, then pushes in the error handler, application, image loader and app manager, in that
 * order. No instance is kept between calls, and each provider is queried once per presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ContactDeptContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnterpriseContactPresenterFactory implements Factory<EnterpriseContactPresenter> {
    /**
     * viewProvider yields ContactDeptContract.Model and modelProvider yields
     * ContactDeptContract.View2. They are the presenter's first and second constructor arguments
     * respectively.
     */
    private final Provider<ContactDeptContract.Model> viewProvider;
    private final Provider<ContactDeptContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public EnterpriseContactPresenterFactory(Provider<ContactDeptContract.Model> viewProvider, Provider<ContactDeptContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * Forwards its arguments unchanged to the constructor. The parameter order must match it
     * position for position.
     */
    public static EnterpriseContactPresenterFactory create(Provider<ContactDeptContract.Model> viewProvider, Provider<ContactDeptContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                       Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new EnterpriseContactPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }


    public EnterpriseContactPresenter createPresenter() {
        // Construction happens first, so anything the presenter's constructor does runs before the
        // injected fields are set.
        EnterpriseContactPresenter presenter = new EnterpriseContactPresenter(viewProvider.get(), modelProvider.get());
        // The error handler is set through the shared base injector. The next three writes use
        // EnterpriseContactPresenterMembersInjector's static setters, so no injector instance is
        // needed.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        EnterpriseContactPresenterMembersInjector.setApplication(presenter, applicationProvider.get());
        EnterpriseContactPresenterMembersInjector.setImageLoader(presenter, imageLoaderProvider.get());
        EnterpriseContactPresenterMembersInjector.setAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Each call builds and fills a brand-new presenter through createPresenter. Nothing is reused
     * between calls.
     */
    @Override
    public EnterpriseContactPresenter get() {
        return createPresenter();
    }

}
