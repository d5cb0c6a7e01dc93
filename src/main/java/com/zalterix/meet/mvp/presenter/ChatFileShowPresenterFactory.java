/*
 * Creates ChatFileShowPresenter instances for Dagger from the StubContract model and view.
 * newPresenter constructs the presenter and then sets two error handler fields: errorHandler
 * through BaseConferencePresenterMembersInjector, and rxErrorHandler through
 * ChatFileShowPresenterMembersInjector. The application, image loader and app manager follow
 * through that injector's static setters. get() delegates to newPresenter, and create wraps the
 * constructor.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.StubContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatFileShowPresenterFactory implements Factory<ChatFileShowPresenter> {

    private final Provider<StubContract.Model> modelProvider;

    private final Provider<StubContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public ChatFileShowPresenterFactory(Provider<StubContract.Model> modelProvider, Provider<StubContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public ChatFileShowPresenter get() {
        // Every call produces a new presenter.
        return newPresenter();
    }

    public ChatFileShowPresenter newPresenter() {
        // Only model and view pass through the constructor; the remaining fields are written after
        // it returns.
        ChatFileShowPresenter presenter =
                new ChatFileShowPresenter(modelProvider.get(), viewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // This setter writes the presenter's rxErrorHandler field, separate from the errorHandler
        // set on the previous line, so both fields are filled, each from its own provider call.
        ChatFileShowPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        ChatFileShowPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        ChatFileShowPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        ChatFileShowPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Keeps the six providers and resolves none of them until get() is called.
     */
    public static ChatFileShowPresenterFactory create(Provider<StubContract.Model> modelProvider, Provider<StubContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ChatFileShowPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

}
