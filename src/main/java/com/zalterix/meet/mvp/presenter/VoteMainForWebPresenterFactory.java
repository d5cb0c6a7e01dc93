/*
 * Assembles a new VoteMainForWebPresenter each time get() is called, using providers stored once
 * in the constructor. The presenter is constructed with a PassiveContract.Model and a
 * PassiveContract.View2. The error handler is injected through
 * BaseConferencePresenterMembersInjector and then passed again to
 * VoteMainForWebInjector.setRxErrorHandler. Application, image loader and app manager are set
 * last. Every call queries all providers again, so presenters share dependencies only where those
 * providers return shared instances.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.PassiveContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VoteMainForWebPresenterFactory implements Factory<VoteMainForWebPresenter> {
    private final Provider<PassiveContract.Model> viewProvider;
    private final Provider<PassiveContract.View2> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    @Override
    public VoteMainForWebPresenter get() {
        return createPresenter();
    }

    public VoteMainForWebPresenterFactory(Provider<PassiveContract.Model> viewProvider, Provider<PassiveContract.View2> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public VoteMainForWebPresenter createPresenter() {
        // viewProvider supplies the PassiveContract.Model and modelProvider the
        // PassiveContract.View2, and they are passed to the constructor in that order.
        VoteMainForWebPresenter instance = new VoteMainForWebPresenter(viewProvider.get(), modelProvider.get());
        // The base-class handler is assigned before the subclass-specific setters, the same order
        // the other factories in this package use.
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        // rxErrorHandlerProvider is asked a second time for this call, so this handler is
        // identical to the base-class one only if the provider returns one shared object.
        VoteMainForWebInjector.setRxErrorHandler(instance, rxErrorHandlerProvider.get());
        // The fields are filled after construction, so they are still unset while the presenter's
        // constructor runs.
        VoteMainForWebInjector.setApplication(instance, applicationProvider.get());
        VoteMainForWebInjector.setImageLoader(instance, imageLoaderProvider.get());
        VoteMainForWebInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers in a new factory; no validation takes place.
     */
    public static VoteMainForWebPresenterFactory create(Provider<PassiveContract.Model> viewProvider, Provider<PassiveContract.View2> modelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new VoteMainForWebPresenterFactory(viewProvider, modelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
