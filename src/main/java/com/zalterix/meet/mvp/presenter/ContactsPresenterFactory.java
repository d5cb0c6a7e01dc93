package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.PermissionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
  private final Provider<PermissionContract.Model> model;

  private final Provider<PermissionContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public ContactsPresenterFactory(
      Provider<PermissionContract.Model> modelProvider,
      Provider<PermissionContract.View2> viewProvider,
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
  public ContactsPresenter get() {
    return createPresenter();
  }

  public ContactsPresenter createPresenter() {
    ContactsPresenter instance = new ContactsPresenter(model.get(), view.get());
    BaseConferencePresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    ContactsPresenterMembersInjector.setApplication(instance, application.get());
    ContactsPresenterMembersInjector.setImageLoader(instance, imageLoader.get());
    ContactsPresenterMembersInjector.setAppManager(instance, appManager.get());
    return instance;
  }

  public static ContactsPresenterFactory create(
      Provider<PermissionContract.Model> modelProvider,
      Provider<PermissionContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ContactsPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
