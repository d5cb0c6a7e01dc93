/*
 * Fills the dependency fields of an already constructed MeetChatRecordPresenter under Dagger's
 * MembersInjector contract. The constructor keeps four providers, and each injectMembers call
 * pulls one value from every provider and passes it to a static setter. The error handler set
 * through BaseConferencePresenterMembersInjector goes in first, then this class's own fields. The
 * static setters can also be called directly with ready values, bypassing the providers.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetChatRecordPresenterMembersInjector implements MembersInjector<MeetChatRecordPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  public MeetChatRecordPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(MeetChatRecordPresenter instance) {
    // The error handler is fetched twice, once for the field set by
    // BaseConferencePresenterMembersInjector and once for errorHandler11. Whether both fields end
    // up with the same object depends on how that provider is scoped.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns errorHandler11 directly, so that field has to stay visible to this package.
   */
  public static void injectErrorHandler(MeetChatRecordPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler11 = errorHandler;
  }

  public static void injectApplication(MeetChatRecordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MeetChatRecordPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MeetChatRecordPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
