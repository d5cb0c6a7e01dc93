/*
 * Wires the object graph for an EnterpriseGroupContactActivity. The builder takes a non-null
 * AppComponent and GroupContactContract.View2, the constructor sets up the providers once, and
 * inject hands the activity its presenter. App-wide services come from the AppComponent through
 * thin providers that query it on every call. The model and presenter are wrapped in DoubleCheck,
 * so each is built on first request and then reused for the life of this component. The presenter
 * receives the model, the view and four app-wide services.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.GroupContactContract;
import com.zalterix.meet.mvp.model.EnterpriseGroupContactModel;
import com.zalterix.meet.mvp.model.EnterpriseGroupContactModel_Factory;
import com.zalterix.meet.mvp.presenter.EnterpriseGroupContactPresenter;
import com.zalterix.meet.mvp.presenter.EnterpriseGroupContactPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.contacts.EnterpriseGroupContactActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Because the presenter is memoized per instance, injecting several activities from one instance
 * would give them the same presenter.
 */
public final class EnterpriseGroupContactComponentImpl implements EnterpriseGroupContactComponent {
  /**
   * Memoized; its factory needs the repository manager, Gson and application providers to be
   * assigned first.
   */
  private Provider<EnterpriseGroupContactModel> enterpriseGroupContactModelProvider;

  /**
   * Always yields the single view instance given to the builder.
   */
  private Provider<GroupContactContract.View2> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<EnterpriseGroupContactPresenter> enterpriseGroupContactPresenterProvider;

  /**
   * Reachable only through builder().build(), so both arguments are known to be non-null here.
   */
  private EnterpriseGroupContactComponentImpl(AppComponent appComponentParam, GroupContactContract.View2 viewParam) {
    initialize(appComponentParam,viewParam);
  }



  public static EnterpriseGroupContactComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields as they stand at call time. The three
   * AppComponent-backed providers must exist before the model, and the model, view and remaining
   * service providers before the presenter; reordering would pass null providers that fail only
   * later, on get().
   */
  private void initialize(final AppComponent appComponentParam,final GroupContactContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.enterpriseGroupContactModelProvider = DoubleCheck.provider(EnterpriseGroupContactModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.<GroupContactContract.View2>create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Passing the memoized model provider means the presenter and any later get() share one model
    // instance.
    this.enterpriseGroupContactPresenterProvider = DoubleCheck.provider(EnterpriseGroupContactPresenterFactory.create((Provider) enterpriseGroupContactModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }


  @Override
  public void inject(EnterpriseGroupContactActivity activity) {
    injectEnterpriseGroupContactActivity(activity);
  }

  /**
   * The get() here is what first constructs the presenter and, through it, the model; later
   * injections from this component reuse both.
   */
  private EnterpriseGroupContactActivity injectEnterpriseGroupContactActivity(
      EnterpriseGroupContactActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, enterpriseGroupContactPresenterProvider.get());
    return instance;
  }

  /**
   * Setters throw a NullPointerException on null input, and build() throws an
   * IllegalStateException naming the type of any value that was never set.
   */
  private static final class Builder implements EnterpriseGroupContactComponent.Builder {
    private AppComponent appComponent;

    private GroupContactContract.View2 view;

    /**
     * Forwards to the public setter so the interface and direct calls share the same null check.
     */
    @Override
    public EnterpriseGroupContactComponent.Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public EnterpriseGroupContactComponent.Builder view(GroupContactContract.View2 view) {
      return setView(view);
    }

    public Builder setView(GroupContactContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    @Override
    public EnterpriseGroupContactComponent build() {
      Preconditions.checkBuilderRequirement(view, GroupContactContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EnterpriseGroupContactComponentImpl(appComponent,view);
    }
  }

  /**
   * Delegates on every get() with no caching here; a null from the AppComponent raises a
   * NullPointerException with the given message.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent component;

    RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      return provideRepositoryManager();
    }

    public IRepositoryManager provideRepositoryManager() {
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call delegation, here for the Gson passed to the model.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return provideGson();
    }

    public Gson provideGson() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call delegation; the Application is used by both the model and the presenter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call delegation; the error handler is used only by the presenter.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call delegation; the image loader is used only by the presenter.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    ImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call delegation; the app manager is used only by the presenter.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return provideAppManager();
    }

    public AppManager provideAppManager() {
      return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
