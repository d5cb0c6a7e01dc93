/*
 * Builds ConferenceRecordPresenter instances on demand. The constructor stores eight providers,
 * and each get() runs createPresenter. That method constructs a presenter from the model and view,
 * then fills its remaining fields using the static setters of
 * ConferenceRecordPresenterMembersInjector and BaseConferencePresenterMembersInjector. Nothing is
 * cached, so every get() returns a new presenter and calls get() on all eight providers again.
 * create is a static shortcut for the constructor with the same argument order.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferenceRecordPresenterFactory implements Factory<ConferenceRecordPresenter> {
  private final Provider<ConferenceRecordContract.Model> model;

  private final Provider<ConferenceRecordContract.View> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  private final Provider<List<RecordResponseBean>> recordResponses;

  private final Provider<RecordAdapter> recordAdapter;

  /**
   * Only stores the providers, and none is called until get(), so building the factory builds none
   * of the dependencies.
   */
  public ConferenceRecordPresenterFactory(
      Provider<ConferenceRecordContract.Model> modelProvider,
      Provider<ConferenceRecordContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<RecordResponseBean>> recordResponsesProvider,
      Provider<RecordAdapter> recordAdapterProvider) {
    this.model = modelProvider;
    this.view = viewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.imageLoader = imageLoaderProvider;
    this.appManager = appManagerProvider;
    this.recordResponses = recordResponsesProvider;
    this.recordAdapter = recordAdapterProvider;
  }

  @Override
  public ConferenceRecordPresenter get() {
    return createPresenter();
  }

  public ConferenceRecordPresenter createPresenter() {
    // Model and view are constructor arguments, so they are set as soon as the object exists. The
    // other six values arrive by field assignment afterwards and stay unset until the following
    // lines run.
    ConferenceRecordPresenter instance = new ConferenceRecordPresenter(model.get(), view.get());
    // The error handler comes first, as in the members injectors, so the base-class field is set
    // before the record-specific fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    ConferenceRecordPresenterMembersInjector.setApplication(instance, application.get());
    ConferenceRecordPresenterMembersInjector.setImageLoader(instance, imageLoader.get());
    ConferenceRecordPresenterMembersInjector.setAppManager(instance, appManager.get());
    // The list lands in the presenter's records field; the setter name does not match the field
    // name.
    ConferenceRecordPresenterMembersInjector.setRecordResponses(instance, recordResponses.get());
    ConferenceRecordPresenterMembersInjector.setRecordAdapter(instance, recordAdapter.get());
    return instance;
  }

  /**
   * Each of the eight providers has a different type argument, so a call with arguments in the
   * wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static ConferenceRecordPresenterFactory create(
      Provider<ConferenceRecordContract.Model> modelProvider,
      Provider<ConferenceRecordContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<RecordResponseBean>> recordResponsesProvider,
      Provider<RecordAdapter> recordAdapterProvider) {
    return new ConferenceRecordPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        recordResponsesProvider,
        recordAdapterProvider);
  }
}
