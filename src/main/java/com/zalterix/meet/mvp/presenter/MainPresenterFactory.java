/*
 * Makes a MainPresenter on every get() call from eight providers. The conference model and view
 * are passed to the constructor. The error handler then goes in through
 * BaseConferencePresenterMembersInjector, and the application, image loader, app manager, record
 * list and record adapter through MainPresenterInjector's static setters. The list and the adapter
 * come from independent providers, so this factory does not link them. Any link between the list
 * the presenter holds and the data the adapter shows must come from how those providers are set
 * up.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<ConferenceContract.ConferenceModel2> modelProvider;
  private final Provider<ConferenceContract.ConferenceView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<List<ConferenceRecordResponseBean>> recordsProvider;
  private final Provider<MainRecordAdapter> adapterProvider;

  /**
   * The constructor takes eight providers, two more than the other presenter factories in this
   * package: one for the record list and one for the adapter.
   */
  public MainPresenterFactory(Provider<ConferenceContract.ConferenceModel2> modelProvider,
      Provider<ConferenceContract.ConferenceView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ConferenceRecordResponseBean>> recordsProvider,
      Provider<MainRecordAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.recordsProvider = recordsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MainPresenter get() {
    // Only the model and view are present during construction. The six other fields are assigned
    // after it, so the constructor can't use the record list or adapter.
    MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
    // The base-class field goes first, then the five MainPresenter fields, matching
    // MainPresenterInjector.injectFields.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.setApplication(instance, applicationProvider.get());
    MainPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    MainPresenterInjector.setAppManager(instance, appManagerProvider.get());
    // The list is stored as whatever the provider returns. A provider that returns one shared list
    // gives every presenter from this factory the same list object.
    MainPresenterInjector.setRecords(instance, recordsProvider.get());
    MainPresenterInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the eight-argument constructor. A new factory comes back on every call.
   */
  public static MainPresenterFactory create(Provider<ConferenceContract.ConferenceModel2> modelProvider,
      Provider<ConferenceContract.ConferenceView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ConferenceRecordResponseBean>> recordsProvider,
      Provider<MainRecordAdapter> adapterProvider) {
    return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, recordsProvider, adapterProvider);
  }
}
