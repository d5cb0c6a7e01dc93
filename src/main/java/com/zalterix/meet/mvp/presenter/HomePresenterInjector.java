/*
 * Performs Dagger member injection for HomePresenter in the same way as the other presenter
 * injectors here. The constructor stores four Providers. Each injectFields call then draws a fresh
 * get() from each one, in a fixed order: error handler, application, image loader, app manager.
 * The first value goes to BaseConferencePresenterMembersInjector and the others go to the static
 * setters below.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterInjector implements MembersInjector {
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;

  public HomePresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting an Object that is not a HomePresenter throws ClassCastException before any field is
    // written.
    injectFields((HomePresenter) instance);
  }

  public void injectFields(HomePresenter instance) {
    // The provider references are never null-checked, so a null Provider fails here with a
    // NullPointerException.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
  }

  public static void setApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(HomePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(HomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
