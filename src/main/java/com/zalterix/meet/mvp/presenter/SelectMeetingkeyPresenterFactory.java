/*
 * Builds a new SelectMeetingkeyPresenter on every get() call. The extended model and view are
 * passed to its constructor, and then four setters fill the error handler, Application,
 * ImageLoader and AppManager. The error handler provider is consulted twice per presenter, first
 * for the base conference presenter's setter and then for the presenter's own field. The providers
 * are stored at construction and are only called inside get().
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ExtendedContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectMeetingkeyPresenterFactory implements Factory<SelectMeetingkeyPresenter> {
  /**
   * Provides the ExtendedModel constructor argument, fetched once per get().
   */
  private final Provider<ExtendedContract.ExtendedModel> modelProvider;

  private final Provider<ExtendedContract.ExtendedView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SelectMeetingkeyPresenterFactory(
      Provider<ExtendedContract.ExtendedModel> modelProvider,
      Provider<ExtendedContract.ExtendedView> viewProvider,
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
  public SelectMeetingkeyPresenter get() {
    // Construction comes first, and the fields filled below are null while the constructor body
    // runs.
    SelectMeetingkeyPresenter instance =
        new SelectMeetingkeyPresenter(modelProvider.get(), viewProvider.get());
    // The base conference presenter's handler is set before any SelectMeetingkeyPresenter setter.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // A second provider call; with an unscoped provider this may yield a different handler from
    // the one given to the base setter.
    SelectMeetingkeyPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor; a null provider shows up as a NullPointerException on the first
   * get().
   */
  public static SelectMeetingkeyPresenterFactory create(
      Provider<ExtendedContract.ExtendedModel> modelProvider,
      Provider<ExtendedContract.ExtendedView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SelectMeetingkeyPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
