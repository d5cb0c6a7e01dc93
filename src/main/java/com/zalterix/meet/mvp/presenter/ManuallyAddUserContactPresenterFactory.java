/*
 * Builds a ManuallyAddUserContactPresenter on demand from six providers, each stored unchanged by
 * the constructor. get() passes the FeedbackContract model and view to the presenter's
 * constructor, then assigns four more dependencies on the finished object. create() is a static
 * shortcut to the constructor with the same argument order. Each get() call builds a new presenter
 * and asks every provider again, so whether presenters share the injected objects depends on how
 * those providers are bound.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.FeedbackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ManuallyAddUserContactPresenterFactory implements Factory<ManuallyAddUserContactPresenter> {
  /**
   * Supplies the first constructor argument; it is read only inside get(), so nothing is resolved
   * when the factory is built.
   */
  private final Provider<FeedbackContract.FeedbackModel> modelProvider;

  private final Provider<FeedbackContract.FeedbackView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ManuallyAddUserContactPresenterFactory(
      Provider<FeedbackContract.FeedbackModel> modelProvider,
      Provider<FeedbackContract.FeedbackView> viewProvider,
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
  public ManuallyAddUserContactPresenter get() {
    // Only the model and view go through the constructor; the other four values are assigned after
    // it returns, so the constructor body cannot see them yet.
    ManuallyAddUserContactPresenter instance = new ManuallyAddUserContactPresenter(modelProvider.get(), viewProvider.get());

    // Only the error handler reached through BaseConferencePresenterMembersInjector is set here;
    // unlike the chat-record or QR-code presenters, this presenter receives no separate
    // error-handler field of its own.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ManuallyAddUserContactPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    ManuallyAddUserContactPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ManuallyAddUserContactPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Forwards to the constructor without caching, so two calls give two independent factories that
   * share only the providers passed in.
   */
  public static ManuallyAddUserContactPresenterFactory create(
      Provider<FeedbackContract.FeedbackModel> modelProvider,
      Provider<FeedbackContract.FeedbackView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ManuallyAddUserContactPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
