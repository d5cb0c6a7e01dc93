/*
 * Injects an existing ConferencePresenter with its error handler, application, image loader and
 * app manager. injectMembers forwards to injectFields. That method passes the error handler to
 * BaseConferencePresenterMembersInjector and writes the other three values through static setters,
 * calling each provider's get() once per injection.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferencePresenterMembersInjector implements MembersInjector<ConferencePresenter> {
  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * The providers are kept unresolved; a null one only surfaces as a NullPointerException when
   * injectFields calls get() on it.
   */
  public ConferencePresenterMembersInjector(Provider<Application> application,
      Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager,
      Provider<RxErrorHandler> rxErrorHandler) {
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
    this.rxErrorHandler = rxErrorHandler;
  }

  @Override
  public void injectMembers(ConferencePresenter instance) {
    injectFields(instance);
  }

  public void injectFields(ConferencePresenter instance) {
    // The base-class field goes first, then the fields declared for this presenter.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    setApplication(instance, application.get());
    setImageLoader(instance, imageLoader.get());
    setAppManager(instance, appManager.get());
  }

  /**
   * These static setters assign package-visible fields directly and can be called without
   * constructing this injector.
   */
  public static void setApplication(ConferencePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ConferencePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ConferencePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
