/*
 * Populates a RecordDetailPresenter with the error handler, Application, ImageLoader and
 * AppManager. Four providers are captured at construction, and injectMembers reads each one and
 * writes the values into the presenter's fields. The error handler write goes through
 * BaseConferencePresenterMembersInjector, and the other three go through static setters here.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordDetailPresenterMembersInjector implements MembersInjector<RecordDetailPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;

  public RecordDetailPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(RecordDetailPresenter instance) {
    // The presenter must already exist. This fills fields only and creates no instance, so the
    // fields stay unset until this method is called.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectApplication(RecordDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RecordDetailPresenter instance, ImageLoader imageLoader) {
    // Any ImageLoader reference is accepted, including null, and it overwrites whatever the field
    // held before.
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RecordDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
