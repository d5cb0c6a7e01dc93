package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferencePresenterFactory implements Factory<ConferencePresenter> {
  private final Provider<MeetingRoomContract.Model> model;

  private final Provider<MeetingRoomContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public ConferencePresenterFactory(
      Provider<MeetingRoomContract.Model> modelProvider,
      Provider<MeetingRoomContract.View2> viewProvider,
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
  public ConferencePresenter get() {
    return createPresenter();
  }

  public ConferencePresenter createPresenter() {
    ConferencePresenter instance = new ConferencePresenter(model.get(), view.get());
    BaseConferencePresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    ConferencePresenterMembersInjector.setApplication(instance, application.get());
    ConferencePresenterMembersInjector.setImageLoader(instance, imageLoader.get());
    ConferencePresenterMembersInjector.setAppManager(instance, appManager.get());
    return instance;
  }

  public static ConferencePresenterFactory create(
      Provider<MeetingRoomContract.Model> modelProvider,
      Provider<MeetingRoomContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ConferencePresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
