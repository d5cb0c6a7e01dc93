/*
 * Sets the injectable fields of a SelectMeetingkeyPresenter from four javax.inject Providers
 * stored at construction. injectMembers resolves each provider and routes the value through static
 * setters that write directly into the presenter, so those fields need package visibility. The
 * error handler goes first to the base conference presenter's setter, then to this class's setter,
 * which stores it in errorHandler17.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectMeetingkeyPresenterMembersInjector
    implements MembersInjector<SelectMeetingkeyPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers unresolved. Each is asked for a value only when injectMembers runs.
   */
  public SelectMeetingkeyPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(SelectMeetingkeyPresenter instance) {
    // The base setter is called before this class's setter. get() runs once for each, so both
    // stored handlers are one object only if the binding is scoped.
    BaseConferencePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SelectMeetingkeyPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
  }

  /**
   * The field written here is errorHandler17. Renaming it in the presenter requires changing this
   * assignment as well.
   */
  public static void injectErrorHandler(
      SelectMeetingkeyPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler17 = errorHandler;
  }

  public static void injectApplication(
      SelectMeetingkeyPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SelectMeetingkeyPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SelectMeetingkeyPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
