/*
 * Completes an existing ConferenceRecordPresenter by setting its error handler, application, image
 * loader, app manager, list of record beans and record adapter. injectMembers delegates to
 * injectFields, which first hands the error handler to BaseConferencePresenterMembersInjector. It
 * then assigns each remaining value through a static setter, fetching every value from its
 * provider at injection time.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferenceRecordPresenterMembersInjector implements MembersInjector<ConferenceRecordPresenter> {
  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<List<RecordResponseBean>> recordResponses;

  private Provider<RecordAdapter> recordAdapter;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Storing providers instead of values defers creation to injection, and each injection asks
   * every provider again.
   */
  public ConferenceRecordPresenterMembersInjector(Provider<Application> application,
      Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager,
      Provider<List<RecordResponseBean>> recordResponses,
      Provider<RecordAdapter> recordAdapter,
      Provider<RxErrorHandler> rxErrorHandler) {
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
    this.recordResponses = recordResponses;
    this.recordAdapter = recordAdapter;
    this.rxErrorHandler = rxErrorHandler;
  }

  @Override
  public void injectMembers(ConferenceRecordPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(ConferenceRecordPresenter instance) {
    // The error handler for the base class is written before any of this presenter's own fields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    setApplication(instance, application.get());
    setImageLoader(instance, imageLoader.get());
    setAppManager(instance, appManager.get());
    setRecordResponses(instance, recordResponses.get());
    setRecordAdapter(instance, recordAdapter.get());
  }

  public static void setApplication(ConferenceRecordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ConferenceRecordPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ConferenceRecordPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The value lands in the presenter's records field, not a field named recordResponses, so
   * renaming either side means updating this assignment.
   */
  public static void setRecordResponses(ConferenceRecordPresenter instance,
      List<RecordResponseBean> recordResponses) {
    instance.records = recordResponses;
  }

  /**
   * The adapter and the record list come from separate providers, and nothing in this injector
   * ties one to the other.
   */
  public static void setRecordAdapter(ConferenceRecordPresenter instance,
      RecordAdapter recordAdapter) {
    instance.recordAdapter = recordAdapter;
  }
}
