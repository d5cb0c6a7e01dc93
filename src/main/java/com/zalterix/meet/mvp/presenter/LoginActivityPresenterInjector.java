/*
 * Supplies a LoginActivityPresenter with its error handler, application, image loader and app
 * manager, taken from Providers stored once at construction. injectMembers casts the Object and
 * delegates to injectFields. injectFields fetches one value per provider on every call and assigns
 * it. The error handler goes through BaseConferencePresenterMembersInjector. The remaining three
 * go through static setters that write the presenter's m-prefixed fields.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginActivityPresenterInjector implements MembersInjector {
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;

  public LoginActivityPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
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
    // Passing any other presenter type throws ClassCastException at this cast.
    injectFields((LoginActivityPresenter) instance);
  }

  public void injectFields(LoginActivityPresenter instance) {
    // The same injector can be reused on several presenters. Each call repeats every get(), so how
    // values are shared depends on how each provider is scoped.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
  }

  public static void setApplication(LoginActivityPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void setImageLoader(LoginActivityPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void setAppManager(LoginActivityPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
