/*
 * Produces InstantConferencePresenter objects. Each get() first builds the presenter from a group
 * model and a group view taken from their providers. It then writes the error handler through
 * BaseConferencePresenterMembersInjector and sets the application, image loader and app manager
 * through the static setters of InstantConferencePresenterInjector, which fill mApplication,
 * mImageLoader and mAppManager. Each get() consults every provider exactly once, so a provider
 * that hands out new objects gives each presenter its own.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.GroupContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InstantConferencePresenterFactory implements Factory<InstantConferencePresenter> {
  private final Provider<GroupContract.GroupModel> modelProvider;
  private final Provider<GroupContract.GroupView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public InstantConferencePresenterFactory(Provider<GroupContract.GroupModel> modelProvider,
      Provider<GroupContract.GroupView> viewProvider,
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
  public InstantConferencePresenter get() {
    // The constructor sees only the model and view. The remaining dependencies are null or default
    // until the following lines assign them.
    InstantConferencePresenter instance = new InstantConferencePresenter(modelProvider.get(), viewProvider.get());
    // The order is base-class field first, then the subclass fields. This matches
    // InstantConferencePresenterInjector.injectFields, so a presenter built here ends up like one
    // filled by that injector.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InstantConferencePresenterInjector.setApplication(instance, applicationProvider.get());
    InstantConferencePresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    InstantConferencePresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same effect as calling the constructor directly. It exists as a static entry point and makes a
   * new factory on every call.
   */
  public static InstantConferencePresenterFactory create(
      Provider<GroupContract.GroupModel> modelProvider,
      Provider<GroupContract.GroupView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new InstantConferencePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
