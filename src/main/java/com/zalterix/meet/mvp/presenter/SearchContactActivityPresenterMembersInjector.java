/*
 * Sets the injectable fields of a SearchContactActivityPresenter from four javax.inject Providers
 * stored at construction. injectMembers calls get() on each provider once and passes the value to
 * a public static setter that writes directly into the presenter. This is why those fields need
 * package-level visibility. Unlike several sibling injectors, this one calls no base conference
 * presenter setter, so the error handler is resolved and assigned a single time.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchContactActivityPresenterMembersInjector
    implements MembersInjector<SearchContactActivityPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without resolving them. Any failure to produce a dependency surfaces
   * later, inside injectMembers.
   */
  public SearchContactActivityPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(SearchContactActivityPresenter instance) {
    // This class's setters are the only ones run here. Each provider is resolved once, in the
    // order error handler, application, image loader, app manager.
    SearchContactActivityPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SearchContactActivityPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SearchContactActivityPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SearchContactActivityPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
  }

  /**
   * Public and static so generated code can set this field without an injector instance. It writes
   * the errorHandler field.
   */
  public static void injectErrorHandler(
      SearchContactActivityPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      SearchContactActivityPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SearchContactActivityPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SearchContactActivityPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
