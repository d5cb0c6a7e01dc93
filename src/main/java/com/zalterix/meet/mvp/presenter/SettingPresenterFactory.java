/*
 * Builds a new SettingPresenter on every get() call. The mute model and view go to its
 * constructor, the base conference presenter's error handler is set, and then Application,
 * ImageLoader and AppManager are written through SettingPresenterInjector's setters. The error
 * handler provider is asked only once per presenter, for the base-class setter. The providers are
 * only stored when the factory is made and are first called inside get().
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.MuteContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  /**
   * Supplies the MuteModel for the constructor, fetched once per get().
   */
  private final Provider<MuteContract.MuteModel> modelProvider;

  private final Provider<MuteContract.MuteView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SettingPresenterFactory(
      Provider<MuteContract.MuteModel> modelProvider,
      Provider<MuteContract.MuteView> viewProvider,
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
  public SettingPresenter get() {
    // Constructor injection happens first, so the fields set below are null during construction.
    SettingPresenter instance = new SettingPresenter(modelProvider.get(), viewProvider.get());
    // The single error handler write goes through the base conference presenter's setter.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // The remaining three fields use SettingPresenterInjector's set-prefixed setters rather than
    // inject-prefixed ones.
    SettingPresenterInjector.setApplication(instance, applicationProvider.get());
    SettingPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    SettingPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; a null provider fails only when get() calls it.
   */
  public static SettingPresenterFactory create(
      Provider<MuteContract.MuteModel> modelProvider,
      Provider<MuteContract.MuteView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SettingPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
