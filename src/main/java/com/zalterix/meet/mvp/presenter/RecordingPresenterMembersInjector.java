/*
 * Sets the injectable fields of a RecordingPresenter after it is built, using four javax.inject
 * Providers supplied when the injector is created. injectMembers pulls a value from each provider
 * and passes it to the public static setters, which assign straight into the presenter's fields.
 * Those fields must therefore be visible from this package. The error handler goes in twice: first
 * through the base conference presenter's injector, then through this class's own setter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordingPresenterMembersInjector
    implements MembersInjector<RecordingPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The providers are only stored here. Nothing is resolved until injectMembers runs, so a failing
   * binding shows up at injection time, not here.
   */
  public RecordingPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(RecordingPresenter instance) {
    // The base-class setter runs before this class's setters. Each call invokes get() on its own,
    // so the error handler provider is asked twice and could return two objects if its binding is
    // unscoped.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    RecordingPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    RecordingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RecordingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RecordingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Public and static so other generated code can set this one field without building an injector.
   */
  public static void injectErrorHandler(
      RecordingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      RecordingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      RecordingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      RecordingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
