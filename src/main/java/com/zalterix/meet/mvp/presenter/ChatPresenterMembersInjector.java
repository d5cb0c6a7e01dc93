/*
 * Fills the injectable fields of an already constructed ChatPresenter from Dagger providers.
 * injectMembers simply forwards to injectFields. That method first routes the error handler
 * through BaseConferencePresenterMembersInjector, then assigns the application, image loader, app
 * manager, chat record list and chat adapter through the static setters. Each provider's get()
 * runs once per injection, so whether presenters share these objects depends on how the bindings
 * are scoped.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatPresenterMembersInjector implements MembersInjector<ChatPresenter> {
  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<List<ChatRecord>> chatRecords;

  private Provider<ChatInfoAdapter> chatInfoAdapter;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Providers are only stored here, and nothing is resolved until injectMembers runs; a null
   * provider therefore fails later, inside injectFields, when get() is called on it.
   */
  public ChatPresenterMembersInjector(Provider<Application> application,
      Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager,
      Provider<List<ChatRecord>> chatRecords,
      Provider<ChatInfoAdapter> chatInfoAdapter,
      Provider<RxErrorHandler> rxErrorHandler) {
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
    this.chatRecords = chatRecords;
    this.chatInfoAdapter = chatInfoAdapter;
    this.rxErrorHandler = rxErrorHandler;
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(ChatPresenter instance) {
    // The base-class error handler is set before the presenter's own fields, so it is already in
    // place when the subclass fields arrive.
    BaseConferencePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    setApplication(instance, application.get());
    setImageLoader(instance, imageLoader.get());
    setAppManager(instance, appManager.get());
    setChatRecords(instance, chatRecords.get());
    setChatInfoAdapter(instance, chatInfoAdapter.get());
  }

  /**
   * The setters are static and write the fields directly, so other code can reuse them without an
   * injector instance; ChatPresenter must keep these fields visible to this package.
   */
  public static void setApplication(ChatPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ChatPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ChatPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The presenter keeps whatever list object the provider returned, with no copy made here.
   */
  public static void setChatRecords(ChatPresenter instance, List<ChatRecord> chatRecords) {
    instance.chatRecords = chatRecords;
  }

  public static void setChatInfoAdapter(ChatPresenter instance, ChatInfoAdapter chatInfoAdapter) {
    instance.chatInfoAdapter = chatInfoAdapter;
  }
}
