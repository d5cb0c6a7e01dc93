/*
 * Builds a new RegisterActivityPresenter on every get() call from six stored providers. The TV
 * register model and view go to the constructor, and then four setters fill the error handler,
 * Application, ImageLoader and AppManager fields on the finished object. Storing the providers
 * costs nothing, because none is asked for a value until get() runs. The error handler is fetched
 * twice per presenter: first for the base conference presenter's setter, then for the presenter's
 * own field.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.TvRegisterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterActivityPresenterFactory implements Factory<RegisterActivityPresenter> {
  /**
   * Supplies the TvRegisterModel that becomes the first constructor argument, fetched anew on each
   * get().
   */
  private final Provider<TvRegisterContract.TvRegisterModel> modelProvider;

  private final Provider<TvRegisterContract.TvRegisterView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RegisterActivityPresenterFactory(
      Provider<TvRegisterContract.TvRegisterModel> modelProvider,
      Provider<TvRegisterContract.TvRegisterView> viewProvider,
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
  public RegisterActivityPresenter get() {
    // Construction comes before any setter, so the fields set below are null while the constructor
    // runs.
    RegisterActivityPresenter instance =
        new RegisterActivityPresenter(modelProvider.get(), viewProvider.get());
    // The base conference presenter's field is filled before the subclass fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // The provider is called again here, and an unscoped provider may hand back a different
    // handler than the one given to the base setter.
    RegisterActivityPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    RegisterActivityPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    RegisterActivityPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    RegisterActivityPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; it only stores the providers, so a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public static RegisterActivityPresenterFactory create(
      Provider<TvRegisterContract.TvRegisterModel> modelProvider,
      Provider<TvRegisterContract.TvRegisterView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RegisterActivityPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
