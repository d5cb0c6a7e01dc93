/*
 * Builds a MeetQRCodePresenter from InviteContract model and view providers plus the error
 * handler, application, image loader and app manager. The constructor only stores the six
 * providers; get() creates a presenter with model and view and then assigns the other fields
 * through the two member-injector classes. create() wraps the constructor. A new presenter comes
 * out of each get() call.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.zalterix.meet.mvp.contract.InviteContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetQRCodePresenterFactory implements Factory<MeetQRCodePresenter> {
  private final Provider<InviteContract.InviteModel> modelProvider;

  private final Provider<InviteContract.InviteView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers as given; the constructor fetches nothing, so the order of arguments here
   * is what create() must match.
   */
  public MeetQRCodePresenterFactory(
      Provider<InviteContract.InviteModel> modelProvider,
      Provider<InviteContract.InviteView> viewProvider,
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
  public MeetQRCodePresenter get() {
    // Construction comes first because the injectors below need an existing instance to write
    // into.
    MeetQRCodePresenter instance = new MeetQRCodePresenter(modelProvider.get(), viewProvider.get());

    // errorHandlerProvider.get() runs twice in this method, once here and once for the presenter's
    // own field on the next line.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetQRCodePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MeetQRCodePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MeetQRCodePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeetQRCodePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static factory that forwards its arguments unchanged and holds no cache.
   */
  public static MeetQRCodePresenterFactory create(
      Provider<InviteContract.InviteModel> modelProvider,
      Provider<InviteContract.InviteView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetQRCodePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
