/*
 * Builds a new ResetPwdPresenter on every get() call. The ResetPwdModel2 model and the reset view
 * are passed to its constructor, and then the error handler, Application, ImageLoader and
 * AppManager are written in through setters. The providers are kept from construction and are only
 * called inside get(). The error handler provider is called twice per presenter: once for the base
 * conference presenter's setter and once for ResetPwdPresenter's own handler field.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ResetPwdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPwdPresenterFactory implements Factory<ResetPwdPresenter> {
  /**
   * Its model type is ResetPwdModel2, and it is fetched once for each presenter built.
   */
  private final Provider<ResetPwdContract.ResetPwdModel2> modelProvider;

  private final Provider<ResetPwdContract.ResetPwdView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ResetPwdPresenterFactory(
      Provider<ResetPwdContract.ResetPwdModel2> modelProvider,
      Provider<ResetPwdContract.ResetPwdView> viewProvider,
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
  public ResetPwdPresenter get() {
    // The model and view are bound at construction, and the remaining four fields stay null until
    // the setter calls that follow.
    ResetPwdPresenter instance =
        new ResetPwdPresenter(modelProvider.get(), viewProvider.get());
    // The base conference presenter's handler is filled before the ResetPwdPresenter setters.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // This is a separate provider call, so this handler matches the base one only if the provider
    // returns the same object each time.
    ResetPwdPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ResetPwdPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    ResetPwdPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ResetPwdPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only forwards the providers to the constructor and fetches nothing from them.
   */
  public static ResetPwdPresenterFactory create(
      Provider<ResetPwdContract.ResetPwdModel2> modelProvider,
      Provider<ResetPwdContract.ResetPwdView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ResetPwdPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
