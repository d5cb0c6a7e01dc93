/*
 * Sets the injectable fields of a RegisterActivityPresenter from four javax.inject Providers held
 * since construction. injectMembers resolves each provider and hands the value to a static setter
 * that writes directly into the presenter's fields, which must be reachable from this package. The
 * error handler is passed first to the base conference presenter's setter and then to this class's
 * setter. Image loader, application and app manager each go in once.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterActivityPresenterMembersInjector
    implements MembersInjector<RegisterActivityPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. Resolution is deferred to injectMembers, so this injector can be
   * created before any dependency exists.
   */
  public RegisterActivityPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(RegisterActivityPresenter instance) {
    // The base-class setter runs first, then this class's. get() is called separately for each, so
    // an unscoped binding would give the two setters different handler objects.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    RegisterActivityPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    RegisterActivityPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    RegisterActivityPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    RegisterActivityPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes the presenter's errorHandler field. It is public and static so callers other than
   * injectMembers can set this single field.
   */
  public static void injectErrorHandler(
      RegisterActivityPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      RegisterActivityPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      RegisterActivityPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      RegisterActivityPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
