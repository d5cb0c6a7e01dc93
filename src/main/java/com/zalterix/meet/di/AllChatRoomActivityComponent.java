package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.di.module.ChatInfoAdapterFactory;
import com.zalterix.meet.di.module.ChatRecordListFactory;
import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.model.AllChatRoomModel;
import com.zalterix.meet.mvp.model.AllChatRoomModelFactory;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.presenter.AllChatRoomPresenter;
import com.zalterix.meet.mvp.presenter.AllChatRoomPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.conference.AllChatRoomActivity;
import com.zalterix.meet.mvp.ui.activity.conference.AllChatRoomActivity_MembersInjector;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllChatRoomActivityComponent implements AllChatRoomComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AllChatRoomModel> allChatRoomModelProvider;

  private Provider<CountdownContract.View2> view;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<ChatRecord>> chatRecordsProvider;

  private Provider<ChatInfoAdapter> chatInfoAdapterProvider;

  private Provider<AllChatRoomPresenter> allChatRoomPresenterProvider;

  private AllChatRoomActivityComponent(AppComponent appComponentParam, CountdownContract.View2 viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AllChatRoomComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final CountdownContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.allChatRoomModelProvider = DoubleCheck.provider(AllChatRoomModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.chatRecordsProvider = DoubleCheck.provider(ChatRecordListFactory.create());
    this.chatInfoAdapterProvider = DoubleCheck.provider(ChatInfoAdapterFactory.create(chatRecordsProvider, view));
    this.allChatRoomPresenterProvider = DoubleCheck.provider(AllChatRoomPresenterFactory.create((Provider) allChatRoomModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, chatRecordsProvider, chatInfoAdapterProvider));
  }

  @Override
  public void inject(AllChatRoomActivity activity) {
    injectAllChatRoomActivity(activity);
  }

  private AllChatRoomActivity injectAllChatRoomActivity(AllChatRoomActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, allChatRoomPresenterProvider.get());
    AllChatRoomActivity_MembersInjector.injectAdapter(instance, chatInfoAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements AllChatRoomComponent.Builder {
    private CountdownContract.View2 view;

    private AppComponent appComponent;

    @Override
    public AllChatRoomComponent.Builder view(CountdownContract.View2 view) {
      return setView(view);
    }

    @Override
    public AllChatRoomComponent.Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public AllChatRoomComponent build() {
      Preconditions.checkBuilderRequirement(view, CountdownContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AllChatRoomActivityComponent(appComponent, view);
    }

    public Builder setView(CountdownContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return repositoryManager();
    }

    public IRepositoryManager repositoryManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return gson();
    }

    public Gson gson() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return application();
    }

    public Application application() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return rxErrorHandler();
    }

    public RxErrorHandler rxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return imageLoader();
    }

    public ImageLoader imageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return appManager();
    }

    public AppManager appManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
