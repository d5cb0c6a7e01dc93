/*
 * Builds LoginAttendPresenter objects from a join-record model and view. After the constructor,
 * get() sets the error handler through the shared base injector and sets it again through
 * LoginAttendPresenterInjector.setErrorHandler, which writes mRxErrorHandler. It then sets the
 * application, image loader and app manager with that class's other setters. This follows the same
 * sequence as LoginAttendPresenterInjector.injectFields, so both routes fill the same fields in
 * the same order.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.JoinRecordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginAttendPresenterFactory implements Factory<LoginAttendPresenter> {
  private final Provider<JoinRecordContract.JoinRecordModel> modelProvider;
  private final Provider<JoinRecordContract.JoinRecordView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public LoginAttendPresenterFactory(Provider<JoinRecordContract.JoinRecordModel> modelProvider,
      Provider<JoinRecordContract.JoinRecordView> viewProvider,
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
  public LoginAttendPresenter get() {
    // The constructor receives only the model and view. Fields assigned below are not yet set
    // while it runs.
    LoginAttendPresenter instance = new LoginAttendPresenter(modelProvider.get(), viewProvider.get());
    // Two separate get() calls feed the base-class handler and mRxErrorHandler. Whether both hold
    // the same object depends on whether errorHandlerProvider returns the same instance each time.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginAttendPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    LoginAttendPresenterInjector.setApplication(instance, applicationProvider.get());
    LoginAttendPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    LoginAttendPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor. Every call wraps the given providers in a new factory.
   */
  public static LoginAttendPresenterFactory create(
      Provider<JoinRecordContract.JoinRecordModel> modelProvider,
      Provider<JoinRecordContract.JoinRecordView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginAttendPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
