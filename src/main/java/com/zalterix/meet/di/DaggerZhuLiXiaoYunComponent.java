/*
 * Wires the object graph for ZhuLiXiaoYunActivity. The Builder captures an AppComponent and a
 * ConferenceInviteContract.View2, the private constructor runs initialize() once to assemble
 * providers, and inject() hands the activity a ZhuLiXiaoYunPresenter. App-wide objects come from
 * the AppComponent through small adapter providers. The model and presenter are wrapped in
 * DoubleCheck, so each is created lazily, at most once per component instance. The presenter
 * provider takes the model provider, so the model provider must be assembled first.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ConferenceInviteContract;
import com.zalterix.meet.mvp.model.ZhuLiXiaoYunModel;
import com.zalterix.meet.mvp.model.ZhuLiXiaoYunModelFactory;
import com.zalterix.meet.mvp.presenter.ZhuLiXiaoYunPresenter;
import com.zalterix.meet.mvp.presenter.ZhuLiXiaoYunPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.ZhuLiXiaoYunActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerZhuLiXiaoYunComponent implements ZhuLiXiaoYunComponent {
  /**
   * Every provider field stays null until initialize() returns, so nothing may call get() on them
   * from the constructor before that.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so one component instance yields at most one ZhuLiXiaoYunModel.
   */
  private Provider<ZhuLiXiaoYunModel> zhuLiXiaoYunModelProvider;

  /**
   * Returns the exact view instance given to the builder on every get().
   */
  private Provider<ConferenceInviteContract.View2> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Scoped, so repeated inject() calls on the same component hand out the same presenter instance.
   */
  private Provider<ZhuLiXiaoYunPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already null-checked both
   * arguments.
   */
  private DaggerZhuLiXiaoYunComponent(
      AppComponent appComponentParam, ConferenceInviteContract.View2 viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static ZhuLiXiaoYunComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final AppComponent appComponentParam, final ConferenceInviteContract.View2 viewParam) {
    // The adapters keep only the AppComponent reference and read from it on each get(), so nothing
    // is fetched until the model or presenter is first built.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The model gets the repository manager, Gson and Application; DoubleCheck defers construction
    // to the first get() and returns the cached model afterwards.
    this.zhuLiXiaoYunModelProvider =
        DoubleCheck.provider(
            ZhuLiXiaoYunModelFactory.newInstance(
                this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Must run after every provider it passes is assigned, because an unassigned field here would
    // hand null to the factory; applicationProvider is shared with the model.
    this.presenterProvider =
        DoubleCheck.provider(
            ZhuLiXiaoYunPresenterFactory.create(
                (Provider) zhuLiXiaoYunModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ZhuLiXiaoYunActivity activity) {
    // The first call builds the presenter and, through its provider, the model; later calls reuse
    // both.
    injectPresenter(activity);
  }

  private ZhuLiXiaoYunActivity injectPresenter(ZhuLiXiaoYunActivity instance) {
    // Sets the activity's mPresenter field through BaseActivity's members injector, pulling the
    // cached presenter from presenterProvider.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once with a
   * NullPointerException.
   */
  private static final class Builder implements ZhuLiXiaoYunComponent.Builder {
    private AppComponent appComponent;

    private ConferenceInviteContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ConferenceInviteContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ZhuLiXiaoYunComponent build() {
      // Throws IllegalStateException if a setter was never called; the view is checked first, so
      // with both missing the error names View2.
      Preconditions.checkBuilderRequirement(view, ConferenceInviteContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerZhuLiXiaoYunComponent(appComponent, view);
    }
  }

  /**
   * Forwards to AppComponent.repositoryManager() on every get(); the adapters below follow the
   * same pattern for their own AppComponent method and cache nothing.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null from the AppComponent into a NullPointerException with this message rather
      // than passing null on to the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter and the next two feed only the presenter, never the model.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
