/*
 * Fills the dependency fields of a HomeFragmentPresenter through Dagger's MembersInjector
 * contract. Six providers are kept from construction. Each injectFields call takes one value from
 * each provider and writes it into the presenter. The error handler goes first, through the shared
 * base-class injector, followed by the application, image loader, app manager, conference record
 * list and record adapter. The static setters can also be called on their own to assign a single
 * field.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Declared with the raw MembersInjector type, so the compiler does not check the target type; the
 * cast in injectMembers is the only check.
 */
public final class HomeFragmentPresenterInjector implements MembersInjector {
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<List<ConferenceRecordResponseBean>> recordsProvider;
  private Provider<ConferenceRecordAdapter> adapterProvider;

  /**
   * Only stores the providers; no get() call happens until injectFields runs.
   */
  public HomeFragmentPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ConferenceRecordResponseBean>> recordsProvider,
      Provider<ConferenceRecordAdapter> adapterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.recordsProvider = recordsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing anything other than a HomeFragmentPresenter throws ClassCastException here, before
    // any field is touched.
    injectFields((HomeFragmentPresenter) instance);
  }

  public void injectFields(HomeFragmentPresenter instance) {
    // The base presenter's error handler is set first, through the shared injector, and the
    // subclass fields come after it.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
    // The record list and the adapter come from two separate providers, and nothing in this class
    // links them to each other.
    setRecords(instance, recordsProvider.get());
    setAdapter(instance, adapterProvider.get());
  }

  /**
   * Each setter assigns its argument as given, null included, to a presenter field that must be
   * visible from this package.
   */
  public static void setApplication(HomeFragmentPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(HomeFragmentPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(HomeFragmentPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setRecords(HomeFragmentPresenter instance,
      List<ConferenceRecordResponseBean> records) {
    instance.conferenceRecords = records;
  }

  public static void setAdapter(HomeFragmentPresenter instance, ConferenceRecordAdapter adapter) {
    instance.conferenceAdapter = adapter;
  }
}
