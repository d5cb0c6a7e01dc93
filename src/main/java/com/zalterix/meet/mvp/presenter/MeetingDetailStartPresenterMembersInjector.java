/*
 * Fills a MeetingDetailStartPresenter's dependencies from providers given to the constructor.
 * injectMembers fetches the error handler for the base-presenter field and fetches it again for
 * the presenter's own errorHandler14 field. It then assigns the application, image loader and app
 * manager, in that order. Every value comes from a provider get() call made during injection.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingDetailStartPresenterMembersInjector implements MembersInjector<MeetingDetailStartPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers is called.
   */
  public MeetingDetailStartPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(MeetingDetailStartPresenter instance) {
    // Two separate get() calls, here and on the next line, feed the base field and errorHandler14;
    // they share an object only if the provider returns the same one each time.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Sets errorHandler14 alone; the inherited handler is written only by the base injector, so
   * calling this by itself leaves that field as it was.
   */
  public static void injectErrorHandler(MeetingDetailStartPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler14 = errorHandler;
  }

  public static void injectApplication(MeetingDetailStartPresenter instance, Application application) {
    // No null check: a null instance throws NullPointerException, while a null application is
    // stored unchanged.
    instance.application = application;
  }

  public static void injectImageLoader(MeetingDetailStartPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MeetingDetailStartPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
