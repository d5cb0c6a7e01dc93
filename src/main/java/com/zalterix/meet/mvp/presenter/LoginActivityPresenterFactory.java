/*
 * Supplies LoginActivityPresenter objects. get() constructs the presenter from the login model and
 * login view and then injects the error handler through BaseConferencePresenterMembersInjector.
 * After that, it sets the application, image loader and app manager through
 * LoginActivityPresenterInjector's static setters. Every get() produces a new presenter and asks
 * each of the six providers once, so how values are shared between presenters depends only on the
 * providers.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginActivityPresenterFactory implements Factory<LoginActivityPresenter> {
  private final Provider<LoginContract.LoginModel> modelProvider;
  private final Provider<LoginContract.LoginView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public LoginActivityPresenterFactory(Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public LoginActivityPresenter get() {
    // Only the model and view are available inside the constructor. The four injected fields
    // arrive after it returns.
    LoginActivityPresenter instance = new LoginActivityPresenter(modelProvider.get(), viewProvider.get());
    // The base-class error handler is set before the subclass fields. This base-then-subclass
    // order is followed by every factory in this package.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginActivityPresenterInjector.setApplication(instance, applicationProvider.get());
    LoginActivityPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    LoginActivityPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor with the same parameter list. It returns a new factory
   * each time and caches nothing.
   */
  public static LoginActivityPresenterFactory create(
      Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginActivityPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
