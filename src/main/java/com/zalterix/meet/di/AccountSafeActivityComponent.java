/*
 * Connects AccountSafeActivity to its presenter through Dagger. The Builder collects a
 * DeviceContract.DeviceView and an AppComponent, and build() checks that both are present before
 * it constructs the component. initialize() wraps each shared object from the AppComponent in a
 * Provider. Three of those providers feed a memoized AccountSafeModel, which feeds a memoized
 * AccountSafePresenter together with the view and the remaining providers. inject() then stores
 * that presenter in the activity's mPresenter field, so every inject() on one component instance
 * hands out the same presenter.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.DeviceContract;
import com.zalterix.meet.mvp.model.AccountSafeModel;
import com.zalterix.meet.mvp.model.AccountSafeModelFactory;
import com.zalterix.meet.mvp.presenter.AccountSafePresenter;
import com.zalterix.meet.mvp.presenter.AccountSafePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.user.AccountSafeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountSafeActivityComponent implements AccountSafeComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck: the first get() builds the model and every later get() on this
   * component returns that same instance.
   */
  private Provider<AccountSafeModel> accountSafeModelProvider;

  /**
   * Holds the exact view object given to the builder, so the presenter is built around the
   * caller's view rather than a new one.
   */
  private Provider<DeviceContract.DeviceView> view;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AccountSafePresenter> accountSafePresenterProvider;

  /**
   * Private so that only Builder.build() creates a component, after both inputs have passed their
   * checks.
   */
  private AccountSafeActivityComponent(AppComponent appComponentParam, DeviceContract.DeviceView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AccountSafeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final DeviceContract.DeviceView viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.accountSafeModelProvider = DoubleCheck.provider(AccountSafeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter factory receives the memoized model provider, so the presenter always sees the
    // single model of this component. DoubleCheck delays building the presenter until the first
    // inject() and reuses it afterwards.
    this.accountSafePresenterProvider = DoubleCheck.provider(AccountSafePresenterFactory.create((Provider) accountSafeModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(AccountSafeActivity accountSafeActivity) {
    injectAccountSafeActivity(accountSafeActivity);
  }

  /**
   * On the first call, accountSafePresenterProvider.get() builds the model and then the presenter,
   * pulling the repository manager, Gson, application, error handler, image loader and app manager
   * from the AppComponent. Later calls return the cached presenter.
   */
  private AccountSafeActivity injectAccountSafeActivity(AccountSafeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, accountSafePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException, and a repeated call keeps only
   * the last value. build() throws an IllegalStateException naming the missing type if either
   * value was never set.
   */
  private static final class Builder implements AccountSafeComponent.Builder {
    private DeviceContract.DeviceView view;

    private AppComponent appComponent;

    @Override
    public AccountSafeComponent.Builder view(DeviceContract.DeviceView view) {
      return setView(view);
    }

    @Override
    public AccountSafeComponent.Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public AccountSafeComponent build() {
      Preconditions.checkBuilderRequirement(view, DeviceContract.DeviceView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a new component with its own model and presenter; two components
      // built from the same view do not share them.
      return new AccountSafeActivityComponent(appComponent, view);
    }

    public Builder setView(DeviceContract.DeviceView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This class and the five like it forward every get() to the matching AppComponent method
   * without caching the result. If the AppComponent returns null, checkNotNull throws a
   * NullPointerException with the given message, so a null never reaches a factory.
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
