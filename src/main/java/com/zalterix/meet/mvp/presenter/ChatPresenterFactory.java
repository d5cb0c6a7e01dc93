package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatPresenterFactory implements Factory<ChatPresenter> {
  private final Provider<WaitingContract.Model> model;

  private final Provider<WaitingContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  private final Provider<List<ChatRecord>> chatRecords;

  private final Provider<ChatInfoAdapter> chatInfoAdapter;

  public ChatPresenterFactory(
      Provider<WaitingContract.Model> modelProvider,
      Provider<WaitingContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ChatRecord>> chatRecordsProvider,
      Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
    this.model = modelProvider;
    this.view = viewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.imageLoader = imageLoaderProvider;
    this.appManager = appManagerProvider;
    this.chatRecords = chatRecordsProvider;
    this.chatInfoAdapter = chatInfoAdapterProvider;
  }

  @Override
  public ChatPresenter get() {
    return createPresenter();
  }

  public ChatPresenter createPresenter() {
    ChatPresenter instance = new ChatPresenter(model.get(), view.get());
    BaseConferencePresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandler.get());
    ChatPresenterMembersInjector.setApplication(instance, application.get());
    ChatPresenterMembersInjector.setImageLoader(instance, imageLoader.get());
    ChatPresenterMembersInjector.setAppManager(instance, appManager.get());
    ChatPresenterMembersInjector.setChatRecords(instance, chatRecords.get());
    ChatPresenterMembersInjector.setChatInfoAdapter(instance, chatInfoAdapter.get());
    return instance;
  }

  public static ChatPresenterFactory create(
      Provider<WaitingContract.Model> modelProvider,
      Provider<WaitingContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<List<ChatRecord>> chatRecordsProvider,
      Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
    return new ChatPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        chatRecordsProvider,
        chatInfoAdapterProvider);
  }
}
