/*
 * Creates ZhuLiXiaoYunPresenter instances for Dagger from the ConferenceInviteContract model and
 * view. newPresenter constructs the presenter and then writes the error handler twice: once
 * through BaseConferencePresenterMembersInjector and once through
 * ZhuLiXiaoYunPresenterMembersInjector. The application, image loader and app manager follow
 * through the latter's static setters. get() delegates to newPresenter, and create wraps the
 * constructor.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ConferenceInviteContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ZhuLiXiaoYunPresenterFactory implements Factory<ZhuLiXiaoYunPresenter> {

    private final Provider<ConferenceInviteContract.Model> modelProvider;

    private final Provider<ConferenceInviteContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public ZhuLiXiaoYunPresenterFactory(Provider<ConferenceInviteContract.Model> modelProvider, Provider<ConferenceInviteContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public ZhuLiXiaoYunPresenter get() {
        // No caching; each call yields a new presenter.
        return newPresenter();
    }

    public ZhuLiXiaoYunPresenter newPresenter() {
        // Model and view go through the constructor; all later assignments happen after it
        // returns.
        ZhuLiXiaoYunPresenter presenter =
                new ZhuLiXiaoYunPresenter(modelProvider.get(), viewProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // This write goes to errorHandler through the ZhuLiXiaoYunPresenter type, after the
        // base-class write on the previous line. When both reach the same field, this later value
        // is the one kept.
        ZhuLiXiaoYunPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        ZhuLiXiaoYunPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        ZhuLiXiaoYunPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        ZhuLiXiaoYunPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        return presenter;
    }

    /**
     * Stores the providers; none is called until a presenter is requested.
     */
    public static ZhuLiXiaoYunPresenterFactory create(Provider<ConferenceInviteContract.Model> modelProvider, Provider<ConferenceInviteContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ZhuLiXiaoYunPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
