/*
 * Supplies AboutActivity with an AboutPresenter and an RxPermissions instance through Dagger. The
 * Builder takes an AppUpdateContract.AppUpdateView and an AppComponent, and build() rejects a
 * missing value. initialize() wraps the AppComponent's shared objects in providers, chains them
 * into a memoized AboutModel and a memoized AboutPresenter, and derives RxPermissions from the
 * view. inject() pulls both objects and writes them into the activity. Each object is created once
 * per component instance on first use and reused by later injections.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.ActivityRxPermissionsModuleFactory;
import com.zalterix.meet.mvp.contract.AppUpdateContract;
import com.zalterix.meet.mvp.model.AboutModel;
import com.zalterix.meet.mvp.model.AboutModel_Factory;
import com.zalterix.meet.mvp.presenter.AboutPresenter;
import com.zalterix.meet.mvp.presenter.AboutPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.other.AboutActivity;
import com.zalterix.meet.mvp.ui.activity.other.AboutActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAboutActivityComponent implements AboutActivityComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized by DoubleCheck, so one AboutModel serves every presenter request on this component.
   */
  private Provider<AboutModel> aboutModelProvider;

  private Provider<AppUpdateContract.AppUpdateView> view;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AboutPresenter> aboutPresenterProvider;

  /**
   * Memoized; one RxPermissions object exists per component, built from the view on the first
   * inject().
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Only Builder.build() calls this constructor, after its null checks have passed.
   */
  private DaggerAboutActivityComponent(AppComponent appComponentParam, AppUpdateContract.AppUpdateView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AboutActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final AppUpdateContract.AppUpdateView viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.aboutModelProvider = DoubleCheck.provider(AboutModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter factory takes the memoized model provider, so the presenter and anything else
    // built here share one model. The presenter itself is created lazily on the first get().
    this.aboutPresenterProvider = DoubleCheck.provider(AboutPresenterFactory.create((Provider) aboutModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // RxPermissions is produced from the view provider rather than from the AppComponent, so it is
    // tied to the specific view passed to the builder.
    this.rxPermissionsProvider = DoubleCheck.provider(ActivityRxPermissionsModuleFactory.create(view));
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  /**
   * The presenter is set first and RxPermissions second. Both get() calls return cached objects
   * after the first injection, so repeated inject() calls reuse them.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, aboutPresenterProvider.get());
    AboutActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  /**
   * The interface methods view() and setAppComponent() only route to withView() and
   * withAppComponent(), where null is rejected with a NullPointerException. Setting a value twice
   * keeps the last one.
   */
  private static final class Builder implements AboutActivityComponent.Builder {
    private AppUpdateContract.AppUpdateView view;

    private AppComponent appComponent;

    @Override
    public AboutActivityComponent.Builder view(AppUpdateContract.AppUpdateView view) {
      return withView(view);
    }

    @Override
    public AboutActivityComponent.Builder setAppComponent(AppComponent appComponent) {
      return withAppComponent(appComponent);
    }

    @Override
    public AboutActivityComponent build() {
      Preconditions.checkBuilderRequirement(view, AppUpdateContract.AppUpdateView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new component is created on every build(), so each has its own model, presenter and
      // RxPermissions.
      return new DaggerAboutActivityComponent(appComponent, view);
    }

    public Builder withView(AppUpdateContract.AppUpdateView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder withAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This class and the five like it forward each get() to the AppComponent on every call, without
   * caching. A null returned by the AppComponent is turned into a NullPointerException with the
   * shown message.
   */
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
