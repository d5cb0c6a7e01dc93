/*
 * Sets the injectable fields of a SelectPersonPresenter from four javax.inject Providers stored at
 * construction. injectMembers resolves each provider and passes the value to static setters that
 * assign the presenter's fields directly, so those fields must be reachable from this package. The
 * error handler is set first through the base conference presenter's setter and then through this
 * class's setter, which targets errorHandler18.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectPersonPresenterMembersInjector
    implements MembersInjector<SelectPersonPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. Resolution waits for injectMembers.
   */
  public SelectPersonPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(SelectPersonPresenter instance) {
    // The base-class setter runs first. Because get() is called separately for the second setter,
    // an unscoped binding would store two different handler objects.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectPersonPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SelectPersonPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SelectPersonPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SelectPersonPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * This setter writes errorHandler18, not errorHandler. It is public and static so this one field
   * can be set on its own.
   */
  public static void injectErrorHandler(
      SelectPersonPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler18 = errorHandler;
  }

  public static void injectApplication(
      SelectPersonPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SelectPersonPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SelectPersonPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
