/*
 * Builds a new SelectPersonPresenter on every get() call. The speaker model and view are handed to
 * its constructor, and then setters fill the error handler, Application, ImageLoader and
 * AppManager fields. The error handler provider is called twice per presenter: once for the base
 * conference presenter's setter and once for SelectPersonPresenter's own field. All six providers
 * are stored at construction and are only used when get() runs.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SpeakerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectPersonPresenterFactory implements Factory<SelectPersonPresenter> {
  /**
   * Supplies the SpeakerModel that is passed to the constructor, fetched once for each presenter.
   */
  private final Provider<SpeakerContract.SpeakerModel> modelProvider;

  private final Provider<SpeakerContract.SpeakerView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SelectPersonPresenterFactory(
      Provider<SpeakerContract.SpeakerModel> modelProvider,
      Provider<SpeakerContract.SpeakerView> viewProvider,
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
  public SelectPersonPresenter get() {
    // The model and view are fixed at construction, and the remaining fields are null until the
    // setters below.
    SelectPersonPresenter instance =
        new SelectPersonPresenter(modelProvider.get(), viewProvider.get());
    // The base conference presenter's field is filled ahead of the subclass fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    // A fresh provider call, so this handler is the same object as the base one only if the
    // provider is scoped to return one instance.
    SelectPersonPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SelectPersonPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SelectPersonPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SelectPersonPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers through the constructor and fetches nothing yet.
   */
  public static SelectPersonPresenterFactory create(
      Provider<SpeakerContract.SpeakerModel> modelProvider,
      Provider<SpeakerContract.SpeakerView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SelectPersonPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
