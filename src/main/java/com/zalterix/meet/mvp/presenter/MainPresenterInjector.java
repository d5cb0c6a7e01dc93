/*
 * Fills the dependency fields of a MainPresenter from six Dagger providers kept since
 * construction. injectMembers casts its argument and hands it to injectFields. That method sets
 * the error handler through the shared base-class injector, then the application, image loader,
 * app manager, conference record list and MainRecordAdapter. The static setters each write a
 * single field and can be used without the providers.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Declared with the raw MembersInjector type, so only the cast in injectMembers checks that the
 * target is a MainPresenter.
 */
public final class MainPresenterInjector implements MembersInjector {
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<List<ConferenceRecordResponseBean>> recordsProvider;
  private Provider<MainRecordAdapter> adapterProvider;

  /**
   * Keeps the providers without calling them; values are fetched only when injectFields runs, with
   * one get() per provider per call.
   */
  public MainPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ConferenceRecordResponseBean>> recordsProvider,
      Provider<MainRecordAdapter> adapterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.recordsProvider = recordsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A non-MainPresenter argument throws ClassCastException here, before any field is written.
    injectFields((MainPresenter) instance);
  }

  public void injectFields(MainPresenter instance) {
    // The base-class error handler is set before the subclass fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
    // The list and the adapter come from separate providers, and nothing here ties the adapter to
    // this list.
    setRecords(instance, recordsProvider.get());
    setAdapter(instance, adapterProvider.get());
  }

  public static void setApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(MainPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(MainPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setRecords(MainPresenter instance,
      List<ConferenceRecordResponseBean> records) {
    instance.conferenceRecords = records;
  }

  /**
   * Stores the adapter in recordAdapter without checks, as the other setters do with their fields.
   */
  public static void setAdapter(MainPresenter instance, MainRecordAdapter adapter) {
    instance.recordAdapter = adapter;
  }
}
