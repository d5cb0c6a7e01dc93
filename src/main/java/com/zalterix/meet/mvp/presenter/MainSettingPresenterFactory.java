/*
 * Builds MainSettingPresenter objects. get() creates the presenter from the change-user model and
 * view, then sets the error handler through BaseConferencePresenterMembersInjector. It fills in
 * the application, image loader and app manager through MainSettingPresenterMembersInjector, whose
 * static methods are named injectX rather than setX. The six providers are final and shared by all
 * presenters this factory makes, and each get() asks each provider once.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ChangeUserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainSettingPresenterFactory implements Factory<MainSettingPresenter> {
  private final Provider<ChangeUserContract.ChangeUserModel> modelProvider;
  private final Provider<ChangeUserContract.ChangeUserView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public MainSettingPresenterFactory(Provider<ChangeUserContract.ChangeUserModel> modelProvider,
      Provider<ChangeUserContract.ChangeUserView> viewProvider,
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
  public MainSettingPresenter get() {
    // Only the model and view are passed in at construction. The other dependencies are written
    // after the constructor returns, so they are missing while it runs.
    MainSettingPresenter instance = new MainSettingPresenter(modelProvider.get(), viewProvider.get());
    // The base-class error handler goes in before the subclass fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MainSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MainSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor with identical parameters. It produces a new factory every time
   * it is called.
   */
  public static MainSettingPresenterFactory create(
      Provider<ChangeUserContract.ChangeUserModel> modelProvider,
      Provider<ChangeUserContract.ChangeUserView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MainSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
