package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SwitchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferenceSettingPresenterFactory implements Factory<ConferenceSettingPresenter> {
  private final Provider<SwitchContract.Model> model;

  private final Provider<SwitchContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public ConferenceSettingPresenterFactory(
      Provider<SwitchContract.Model> modelProvider,
      Provider<SwitchContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.model = modelProvider;
    this.view = viewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.imageLoader = imageLoaderProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public ConferenceSettingPresenter get() {
    return createPresenter();
  }

  public ConferenceSettingPresenter createPresenter() {
    ConferenceSettingPresenter instance = new ConferenceSettingPresenter(
            model.get(), view.get());
    // The error handler goes both into the base presenter and into this presenter's own field.
    BaseConferencePresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    ConferenceSettingPresenterMembersInjector.setRxErrorHandler(instance, rxErrorHandler.get());
    ConferenceSettingPresenterMembersInjector.setApplication(instance, application.get());
    ConferenceSettingPresenterMembersInjector.setImageLoader(instance, imageLoader.get());
    ConferenceSettingPresenterMembersInjector.setAppManager(instance, appManager.get());
    return instance;
  }

  public static ConferenceSettingPresenterFactory create(
      Provider<SwitchContract.Model> modelProvider,
      Provider<SwitchContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ConferenceSettingPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
