/*
 * Builds a MeetingDetailStartPresenter from VoteResultContract model and view providers plus the
 * error handler, application, image loader and app manager. The constructor stores the providers,
 * get() constructs the presenter with model and view and then assigns the remaining fields, and
 * create() wraps the constructor. Field assignment runs through
 * BaseConferencePresenterMembersInjector first and MeetingDetailStartPresenterMembersInjector
 * after it. Every get() call yields a new presenter and asks each provider afresh.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.VoteResultContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingDetailStartPresenterFactory implements Factory<MeetingDetailStartPresenter> {
  private final Provider<VoteResultContract.VoteResultModel> modelProvider;

  private final Provider<VoteResultContract.VoteResultView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the six providers without resolving them, so building the factory has no side effects on
   * the dependencies.
   */
  public MeetingDetailStartPresenterFactory(
      Provider<VoteResultContract.VoteResultModel> modelProvider,
      Provider<VoteResultContract.VoteResultView> viewProvider,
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
  public MeetingDetailStartPresenter get() {
    // The presenter must exist before the injector calls below, since they assign fields on this
    // instance.
    MeetingDetailStartPresenter instance = new MeetingDetailStartPresenter(modelProvider.get(), viewProvider.get());

    // errorHandlerProvider is asked here and again on the next line; both error-handler fields
    // receive a single instance only if the provider returns the same one each time.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetingDetailStartPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetingDetailStartPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MeetingDetailStartPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeetingDetailStartPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Forwards its six providers to the constructor in the same order and caches nothing.
   */
  public static MeetingDetailStartPresenterFactory create(
      Provider<VoteResultContract.VoteResultModel> modelProvider,
      Provider<VoteResultContract.VoteResultView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetingDetailStartPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
