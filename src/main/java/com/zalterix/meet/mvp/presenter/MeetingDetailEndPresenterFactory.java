/*
 * Builds a MeetingDetailEndPresenter from VoteContract model and view providers plus four shared
 * dependencies. get() constructs the presenter from model and view, then assigns the base error
 * handler, errorHandler13, application, imageLoader and appManager in that order through the two
 * member-injector classes. create() is a plain static wrapper for the constructor. Each call to
 * get() returns a newly built presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.VoteContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingDetailEndPresenterFactory implements Factory<MeetingDetailEndPresenter> {
  private final Provider<VoteContract.VoteModel> modelProvider;

  private final Provider<VoteContract.VoteView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers; none is resolved until get(), so a failing provider surfaces when a
   * presenter is requested, not when the factory is made.
   */
  public MeetingDetailEndPresenterFactory(
      Provider<VoteContract.VoteModel> modelProvider,
      Provider<VoteContract.VoteView> viewProvider,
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
  public MeetingDetailEndPresenter get() {
    // The VoteContract model and view are resolved here and handed to the constructor; they are
    // the only dependencies present while it runs.
    MeetingDetailEndPresenter instance = new MeetingDetailEndPresenter(modelProvider.get(), viewProvider.get());

    // Sets the error handler reached through BaseConferencePresenterMembersInjector; the next line
    // asks the provider again for errorHandler13.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Sharing between the two error-handler fields depends on whether errorHandlerProvider returns
    // the same object on each call.
    MeetingDetailEndPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetingDetailEndPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MeetingDetailEndPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeetingDetailEndPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Takes arguments in the constructor's order and returns a new factory on every call.
   */
  public static MeetingDetailEndPresenterFactory create(
      Provider<VoteContract.VoteModel> modelProvider,
      Provider<VoteContract.VoteView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetingDetailEndPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
