/*
 * Sets the injectable fields of a SelectConferenceFrequencyPresenter from four javax.inject
 * Providers held since construction. injectMembers resolves each provider once and passes the
 * result to a static setter that assigns the presenter field directly, which requires that field
 * to be reachable from this package. No base conference presenter injector is called, so each of
 * the four dependencies is fetched and written exactly once.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectConferenceFrequencyPresenterMembersInjector
    implements MembersInjector<SelectConferenceFrequencyPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only keeps references to the providers. No dependency is created until injectMembers calls
   * get().
   */
  public SelectConferenceFrequencyPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(SelectConferenceFrequencyPresenter instance) {
    // This class's own setters are the only ones run. Each provider is resolved once, in the order
    // error handler, application, image loader, app manager.
    SelectConferenceFrequencyPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectConferenceFrequencyPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SelectConferenceFrequencyPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SelectConferenceFrequencyPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
  }

  /**
   * Exposed as public static so any generated code can inject just this field. It assigns the
   * errorHandler field.
   */
  public static void injectErrorHandler(
      SelectConferenceFrequencyPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      SelectConferenceFrequencyPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SelectConferenceFrequencyPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SelectConferenceFrequencyPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
