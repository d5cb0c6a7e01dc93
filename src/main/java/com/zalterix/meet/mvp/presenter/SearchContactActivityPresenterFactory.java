/*
 * Builds a new SearchContactActivityPresenter on every get() call. The empty MVP model and view
 * are passed to its constructor, and then four setters from
 * SearchContactActivityPresenterMembersInjector fill the error handler, Application, ImageLoader
 * and AppManager fields. No base conference presenter setter is called here, so the error handler
 * provider is asked only once per presenter. The six providers are just stored at construction and
 * are first used inside get().
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.EmptyMvpContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchContactActivityPresenterFactory
    implements Factory<SearchContactActivityPresenter> {
  /**
   * Supplies the EmptyMvpModel passed to the constructor, one get() per presenter built.
   */
  private final Provider<EmptyMvpContract.EmptyMvpModel> modelProvider;

  private final Provider<EmptyMvpContract.EmptyMvpView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchContactActivityPresenterFactory(
      Provider<EmptyMvpContract.EmptyMvpModel> modelProvider,
      Provider<EmptyMvpContract.EmptyMvpView> viewProvider,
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
  public SearchContactActivityPresenter get() {
    // The constructor receives only the model and view, and the other fields are null until the
    // setter calls below.
    SearchContactActivityPresenter instance =
        new SearchContactActivityPresenter(modelProvider.get(), viewProvider.get());
    // This is the only error handler write, so each presenter calls the error handler provider
    // exactly once.
    SearchContactActivityPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SearchContactActivityPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SearchContactActivityPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SearchContactActivityPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; a null provider is not detected until get() calls it.
   */
  public static SearchContactActivityPresenterFactory create(
      Provider<EmptyMvpContract.EmptyMvpModel> modelProvider,
      Provider<EmptyMvpContract.EmptyMvpView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchContactActivityPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
