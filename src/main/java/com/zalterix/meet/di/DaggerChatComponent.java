package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.component.module.ChatInfoAdapterFactoryI;
import com.zalterix.meet.component.module.ChatRecordListFactoryI;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.model.ChatModel;
import com.zalterix.meet.mvp.model.ChatModelFactory;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.presenter.ChatPresenter;
import com.zalterix.meet.mvp.presenter.ChatPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.conference.ChatActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ChatActivity_MembersInjector;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChatComponent implements ChatActivityComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<ChatModel> chatModelProvider;

  private Provider<WaitingContract.View2> chatViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<ChatRecord>> chatRecordsProvider;

  private Provider<ChatInfoAdapter> chatInfoAdapterProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private DaggerChatComponent(AppComponent appComponentParam, WaitingContract.View2 viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static ChatActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final WaitingContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.chatModelProvider =
        DoubleCheck.provider(
            ChatModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.chatViewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.chatRecordsProvider =
        DoubleCheck.provider(ChatRecordListFactoryI.create());
    this.chatInfoAdapterProvider =
        DoubleCheck.provider(
            ChatInfoAdapterFactoryI.create(
                chatRecordsProvider, chatViewProvider));
    this.chatPresenterProvider =
        DoubleCheck.provider(
            ChatPresenterFactory.create(
                (Provider) chatModelProvider,
                chatViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                chatRecordsProvider,
                chatInfoAdapterProvider));
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, chatPresenterProvider.get());
    ChatActivity_MembersInjector.injectAdapter(instance, chatInfoAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements ChatActivityComponent.Builder {
    private WaitingContract.View2 view;

    private AppComponent component;

    @Override
    public ChatActivityComponent.Builder appComponent(AppComponent appComponent) {
      return setComponent(appComponent);
    }

    @Override
    public ChatActivityComponent.Builder view(WaitingContract.View2 view) {
      return setView(view);
    }

    public Builder setView(WaitingContract.View2 view) {
      view = Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    public Builder setComponent(AppComponent component) {
      component = Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    @Override
    public ChatActivityComponent build() {
      Preconditions.checkBuilderRequirement(view, WaitingContract.View2.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerChatComponent(component, view);
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    ImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          component.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent component;

    RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          component.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
