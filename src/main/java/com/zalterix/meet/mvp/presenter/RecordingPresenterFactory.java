/*
 * Builds a new RecordingPresenter on every get() call. The mic model and mic view are passed to
 * its constructor, and then the error handler, Application, ImageLoader and AppManager are written
 * into the new object through static setters. The six providers are only stored when the factory
 * is made and are first asked for values inside get(). The error handler provider is asked twice
 * per presenter: once for the base conference presenter's setter and once for RecordingPresenter's
 * own field.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.MicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordingPresenterFactory implements Factory<RecordingPresenter> {
  /**
   * Asked once per get() for the model that becomes the first constructor argument.
   */
  private final Provider<MicContract.MicModel> modelProvider;

  private final Provider<MicContract.MicView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RecordingPresenterFactory(
      Provider<MicContract.MicModel> modelProvider,
      Provider<MicContract.MicView> viewProvider,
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
  public RecordingPresenter get() {
    // The constructor runs first, so the injected fields are still null during construction and
    // the constructor cannot rely on them.
    RecordingPresenter instance =
        new RecordingPresenter(modelProvider.get(), viewProvider.get());
    // The base conference presenter's setter runs before the RecordingPresenter setters, so
    // base-class state is filled first.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // This is a second get() on the same provider, so whether both fields share one handler
    // depends on how that provider is scoped.
    RecordingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RecordingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RecordingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RecordingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor and calls no provider, so a null provider only fails later,
   * inside get(), with a NullPointerException.
   */
  public static RecordingPresenterFactory create(
      Provider<MicContract.MicModel> modelProvider,
      Provider<MicContract.MicView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RecordingPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
