/*
 * Creates a JoinParticipantDetailPresenter on each get() call. The simple model and simple view go
 * through the constructor, and then the remaining fields are filled. The error handler is written
 * twice, once through BaseConferencePresenterMembersInjector and once through
 * JoinParticipantDetailPresenterInjector.setErrorHandler. Next come the application, image loader
 * and app manager through that class's setters. The providers are final and reused for every
 * presenter this factory makes.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SimpleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinParticipantDetailPresenterFactory implements Factory<JoinParticipantDetailPresenter> {
  private final Provider<SimpleContract.SimpleModel> modelProvider;
  private final Provider<SimpleContract.SimpleView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public JoinParticipantDetailPresenterFactory(
      Provider<SimpleContract.SimpleModel> modelProvider,
      Provider<SimpleContract.SimpleView> viewProvider,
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
  public JoinParticipantDetailPresenter get() {
    // Model and view are fixed at construction. Everything below is assigned afterwards, so the
    // constructor runs without them.
    JoinParticipantDetailPresenter instance = new JoinParticipantDetailPresenter(modelProvider.get(), viewProvider.get());
    // errorHandlerProvider.get() is called here and again on the next line. A provider that
    // creates a new handler on each call would put two different handler objects into the two
    // fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    JoinParticipantDetailPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    JoinParticipantDetailPresenterInjector.setApplication(instance, applicationProvider.get());
    JoinParticipantDetailPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    JoinParticipantDetailPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static factory method equal to the constructor with identical arguments. Each call builds a
   * fresh factory around the given providers.
   */
  public static JoinParticipantDetailPresenterFactory create(
      Provider<SimpleContract.SimpleModel> modelProvider,
      Provider<SimpleContract.SimpleView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new JoinParticipantDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
