/*
 * Sets the injectable fields of a ResetPwdPresenter from four javax.inject Providers kept since
 * construction. injectMembers resolves each provider and routes the value through static setters
 * that assign presenter fields directly, so those fields must be visible in this package. The
 * error handler is given first to the base conference presenter's setter and then to this class's
 * setter, which stores it in errorHandler16.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPwdPresenterMembersInjector
    implements MembersInjector<ResetPwdPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Providers are kept unresolved; injectMembers is the point where each one is asked for a value.
   */
  public ResetPwdPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(ResetPwdPresenter instance) {
    // The base setter runs before this class's setter. Two separate get() calls mean the two
    // stored handlers are the same object only if the binding is scoped.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    ResetPwdPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ResetPwdPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    ResetPwdPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ResetPwdPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * The target field is errorHandler16, not errorHandler. Renaming that field in the presenter
   * means changing this assignment too.
   */
  public static void injectErrorHandler(
      ResetPwdPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler16 = errorHandler;
  }

  public static void injectApplication(
      ResetPwdPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      ResetPwdPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      ResetPwdPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
