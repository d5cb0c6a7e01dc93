/*
 * Builds a new HomePresenter on every get() call. The model and view go through the constructor.
 * The error handler, application, image loader and app manager are then written into the
 * presenter's fields through the static setters of BaseConferencePresenterMembersInjector and
 * HomePresenterInjector. The six providers are fixed when the factory is built, so one factory can
 * make any number of presenters, each getting what its providers return at that moment.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.DormantContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<DormantContract.Model> modelProvider;
  private final Provider<DormantContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public HomePresenterFactory(Provider<DormantContract.Model> modelProvider,
      Provider<DormantContract.View2> viewProvider,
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
  public HomePresenter get() {
    // Only the model and view reach the constructor. The other four fields are set after it
    // returns, so the constructor can't rely on them.
    HomePresenter instance = new HomePresenter(modelProvider.get(), viewProvider.get());
    // The base-class error handler goes in before the subclass fields, which is the same order the
    // injector classes in this package use.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HomePresenterInjector.setApplication(instance, applicationProvider.get());
    HomePresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    HomePresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order. It
   * keeps no cache, so every call returns a separate factory.
   */
  public static HomePresenterFactory create(Provider<DormantContract.Model> modelProvider,
      Provider<DormantContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HomePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
