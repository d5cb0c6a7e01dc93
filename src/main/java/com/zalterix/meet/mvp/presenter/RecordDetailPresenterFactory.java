/*
 * Builds a RecordDetailPresenter around the camera model and view each time get() is called.
 * provideInstance fetches one value from each of six providers. It passes the model and view to
 * the constructor, sets the error handler through BaseConferencePresenterMembersInjector, and sets
 * the application, image loader and app manager through RecordDetailPresenterMembersInjector. No
 * instance is cached, so each call returns a separate presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.CameraContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordDetailPresenterFactory implements Factory<RecordDetailPresenter> {
  /**
   * Providers are held instead of values, so every presenter built asks them afresh and sharing
   * depends on their scoping.
   */
  private final Provider<CameraContract.CameraModel> modelProvider;
  private final Provider<CameraContract.CameraView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores references only; nothing is fetched or validated until provideInstance runs.
   */
  public RecordDetailPresenterFactory(
      Provider<CameraContract.CameraModel> modelProvider,
      Provider<CameraContract.CameraView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RecordDetailPresenter get() {
    return provideInstance();
  }

  public RecordDetailPresenter provideInstance() {
    // The constructor receives only the model and view; the remaining four members are injected
    // after it returns.
    RecordDetailPresenter instance = new RecordDetailPresenter(modelProvider.get(), rootViewProvider.get());
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RecordDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RecordDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RecordDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; viewProvider is stored as rootViewProvider.
   */
  public static RecordDetailPresenterFactory create(Provider<CameraContract.CameraModel> modelProvider,
                                              Provider<CameraContract.CameraView> viewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider,
                                              Provider<Application> applicationProvider,
                                              Provider<ImageLoader> imageLoaderProvider,
                                              Provider<AppManager> appManagerProvider) {
    return new RecordDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
