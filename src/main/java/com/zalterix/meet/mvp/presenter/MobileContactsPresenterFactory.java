/*
 * Builds a MobileContactsPresenter from a RecordingContract.RecordingModel2 model, a
 * RecordingContract.RecordingView view and four shared dependencies. The constructor stores the
 * providers; get() creates the presenter with model and view, then assigns the base error handler
 * and the application, image loader and app manager through
 * MobileContactsPresenterMembersInjector. create() wraps the constructor. Each get() returns a new
 * presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.RecordingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MobileContactsPresenterFactory implements Factory<MobileContactsPresenter> {
  private final Provider<RecordingContract.RecordingModel2> modelProvider;

  private final Provider<RecordingContract.RecordingView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The model provider here is typed to RecordingModel2, so create() and any caller must supply
   * that exact model type.
   */
  public MobileContactsPresenterFactory(
      Provider<RecordingContract.RecordingModel2> modelProvider,
      Provider<RecordingContract.RecordingView> viewProvider,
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
  public MobileContactsPresenter get() {
    // Construction comes before injection because the static setters below write into this
    // existing object.
    MobileContactsPresenter instance = new MobileContactsPresenter(modelProvider.get(), viewProvider.get());

    // The error handler is fetched once and only the field reached through
    // BaseConferencePresenterMembersInjector is assigned; there is no second error-handler field
    // for this presenter.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MobileContactsPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MobileContactsPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MobileContactsPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that passes its arguments through unchanged and returns a fresh factory
   * each time.
   */
  public static MobileContactsPresenterFactory create(
      Provider<RecordingContract.RecordingModel2> modelProvider,
      Provider<RecordingContract.RecordingView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MobileContactsPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
