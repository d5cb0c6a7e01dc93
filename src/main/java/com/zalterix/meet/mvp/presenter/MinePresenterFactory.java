/*
 * Builds a MinePresenter from ShareContract model and view providers plus the error handler,
 * application, image loader and app manager. get() constructs the presenter with model and view,
 * then sets the error handler reached through BaseConferencePresenterMembersInjector and the three
 * fields handled by MinePresenterMembersInjector. create() is a static wrapper for the
 * constructor. Each get() call yields a fresh presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.ShareContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterFactory implements Factory<MinePresenter> {
  private final Provider<ShareContract.ShareModel> modelProvider;

  private final Provider<ShareContract.ShareView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers only; nothing is fetched here.
   */
  public MinePresenterFactory(
      Provider<ShareContract.ShareModel> modelProvider,
      Provider<ShareContract.ShareView> viewProvider,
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
  public MinePresenter get() {
    // Model and view are the constructor's only inputs; the four values assigned below are still
    // unset while it runs.
    MinePresenter instance = new MinePresenter(modelProvider.get(), viewProvider.get());

    // Only the base-side error handler is set; MinePresenter receives no separate error-handler
    // field here.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MinePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MinePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MinePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new factory per call from the same six providers, in constructor order.
   */
  public static MinePresenterFactory create(
      Provider<ShareContract.ShareModel> modelProvider,
      Provider<ShareContract.ShareView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MinePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
