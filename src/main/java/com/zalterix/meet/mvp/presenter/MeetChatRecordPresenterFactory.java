/*
 * Builds a MeetChatRecordPresenter from MemberContract model and view providers plus four shared
 * dependencies. The constructor stores all six providers, get() creates the presenter and then
 * assigns its remaining fields, and create() wraps the constructor. The order in get() is
 * construction first, then the field reached through BaseConferencePresenterMembersInjector, then
 * the fields owned by MeetChatRecordPresenterMembersInjector. Every get() call yields a fresh
 * presenter.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.MemberContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetChatRecordPresenterFactory implements Factory<MeetChatRecordPresenter> {
  private final Provider<MemberContract.MemberModel> modelProvider;

  private final Provider<MemberContract.MemberView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get() runs, so a provider that fails
   * only fails when a presenter is requested.
   */
  public MeetChatRecordPresenterFactory(
      Provider<MemberContract.MemberModel> modelProvider,
      Provider<MemberContract.MemberView> viewProvider,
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
  public MeetChatRecordPresenter get() {
    // Model and view are the only constructor arguments; the four fields assigned below are still
    // unset while the constructor runs.
    MeetChatRecordPresenter instance = new MeetChatRecordPresenter(modelProvider.get(), viewProvider.get());

    // The error-handler provider is asked twice, once for this field and once for errorHandler11
    // below; each field holds whatever its own get() call returns, which is one shared object only
    // if the provider hands back the same instance each time.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetChatRecordPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetChatRecordPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MeetChatRecordPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeetChatRecordPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the constructor's order and keeps no state of its own.
   */
  public static MeetChatRecordPresenterFactory create(
      Provider<MemberContract.MemberModel> modelProvider,
      Provider<MemberContract.MemberView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetChatRecordPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
