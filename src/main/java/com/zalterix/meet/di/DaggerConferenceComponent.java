package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.KPermissionsFactory;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;
import com.zalterix.meet.mvp.model.ConferenceModel;
import com.zalterix.meet.mvp.model.ConferenceModelFactory;
import com.zalterix.meet.mvp.presenter.ConferencePresenter;
import com.zalterix.meet.mvp.presenter.ConferencePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerConferenceComponent implements ConferenceActivityComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<ConferenceModel> conferenceModelProvider;

  private Provider<MeetingRoomContract.View2> conferenceViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ConferencePresenter> conferencePresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private DaggerConferenceComponent(AppComponent appComponentParam, MeetingRoomContract.View2 viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static ConferenceActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final MeetingRoomContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.conferenceModelProvider =
        DoubleCheck.provider(
            ConferenceModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.conferenceViewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.conferencePresenterProvider =
        DoubleCheck.provider(
            ConferencePresenterFactory.create(
                (Provider) conferenceModelProvider,
                conferenceViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.rxPermissionsProvider =
        DoubleCheck.provider(KPermissionsFactory.create(conferenceViewProvider));
  }

  @Override
  public void inject(ConferenceActivity conferenceActivity) {
    injectConferenceActivity(conferenceActivity);
  }

  private ConferenceActivity injectConferenceActivity(ConferenceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, conferencePresenterProvider.get());
    ConferenceActivity_MembersInjector.injectPermissions(
        instance, rxPermissionsProvider.get());
    return instance;
  }

  private static final class Builder implements ConferenceActivityComponent.Builder {
    private MeetingRoomContract.View2 view;

    private AppComponent component;

    @Override
    public ConferenceActivityComponent.Builder appComponent(AppComponent appComponent) {
      return setComponent(appComponent);
    }

    @Override
    public ConferenceActivityComponent.Builder view(MeetingRoomContract.View2 view) {
      return setView(view);
    }

    public Builder setView(MeetingRoomContract.View2 view) {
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
    public ConferenceActivityComponent build() {
      Preconditions.checkBuilderRequirement(view, MeetingRoomContract.View2.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerConferenceComponent(component, view);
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
