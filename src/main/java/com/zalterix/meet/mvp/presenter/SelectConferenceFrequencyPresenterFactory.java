/*
 * Builds a new SelectConferenceFrequencyPresenter on every get() call. The plain MVP model and
 * view go to the constructor, and then the error handler, Application, ImageLoader and AppManager
 * are written through SelectConferenceFrequencyPresenterMembersInjector's setters. No base
 * conference presenter setter is involved, so every provider is called exactly once per presenter.
 * Constructing the factory only stores the providers, and nothing is fetched until get() runs.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.PlainMvpContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectConferenceFrequencyPresenterFactory
    implements Factory<SelectConferenceFrequencyPresenter> {
  /**
   * Supplies the PlainMvpModel for the constructor, asked once for each new presenter.
   */
  private final Provider<PlainMvpContract.PlainMvpModel> modelProvider;

  private final Provider<PlainMvpContract.PlainMvpView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SelectConferenceFrequencyPresenterFactory(
      Provider<PlainMvpContract.PlainMvpModel> modelProvider,
      Provider<PlainMvpContract.PlainMvpView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SelectConferenceFrequencyPresenter get() {
    // The model and view are bound at construction, and the four setter-filled fields stay null
    // until the calls below.
    SelectConferenceFrequencyPresenter instance =
        new SelectConferenceFrequencyPresenter(modelProvider.get(), viewProvider.get());
    // The only error handler assignment, so the provider is called a single time here.
    SelectConferenceFrequencyPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectConferenceFrequencyPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SelectConferenceFrequencyPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    // The AppManager is set last, after which the presenter is complete and returned.
    SelectConferenceFrequencyPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Forwards its arguments to the constructor and calls none of the providers.
   */
  public static SelectConferenceFrequencyPresenterFactory create(
      Provider<PlainMvpContract.PlainMvpModel> modelProvider,
      Provider<PlainMvpContract.PlainMvpView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SelectConferenceFrequencyPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
