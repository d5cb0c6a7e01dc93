/*
 * Injects a MeetQRCodePresenter from four providers stored at construction. Unlike a plain
 * presenter injector, it sets the error handler twice: once through the base-presenter injector
 * and once into the presenter's own errorHandler12 field. After that it sets the application,
 * image loader and app manager. The static setters write a single field each, so callers using
 * them directly must call every one they need.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetQRCodePresenterMembersInjector implements MembersInjector<MeetQRCodePresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  public MeetQRCodePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(MeetQRCodePresenter instance) {
    // The base field is filled first, and the next line asks the provider again for
    // errorHandler12; whether the two calls return the same object depends on the provider.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Writes only errorHandler12; the base-class error-handler field is left to
   * BaseConferencePresenterMembersInjector, so calling this alone sets just one of the two.
   */
  public static void injectErrorHandler(MeetQRCodePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler12 = errorHandler;
  }

  public static void injectApplication(MeetQRCodePresenter instance, Application application) {
    // Direct assignment with no null check; a null instance throws NullPointerException.
    instance.application = application;
  }

  public static void injectImageLoader(MeetQRCodePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MeetQRCodePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
