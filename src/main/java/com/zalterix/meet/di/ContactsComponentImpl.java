/*
 * Builds and holds the object graph for a ContactsActivity. The builder collects a non-null
 * AppComponent and PermissionContract.View2, the constructor wires the providers once, and inject
 * then pulls a presenter and an RxPermissions from them into the activity. App-wide services are
 * fetched from the AppComponent through small delegating providers. The model, presenter and
 * RxPermissions are memoized with DoubleCheck, so within one component instance each is created on
 * first use and reused afterwards. The model feeds the presenter, and the view instance feeds both
 * the presenter and RxPermissions.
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
import com.zalterix.meet.component.module.PermissionPermissionsFactory;
import com.zalterix.meet.mvp.contract.PermissionContract;
import com.zalterix.meet.mvp.model.ContactsModel;
import com.zalterix.meet.mvp.model.ContactsModelFactory;
import com.zalterix.meet.mvp.presenter.ContactsPresenter;
import com.zalterix.meet.mvp.presenter.ContactsPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Memoized objects live as long as this instance, so activities injected from the same instance
 * share one presenter and one RxPermissions.
 */
public final class ContactsComponentImpl implements ContactsActivityComponent {
  /**
   * Wrapped in DoubleCheck in initialize; building the model needs the repository manager, Gson
   * and application providers.
   */
  private Provider<ContactsModel> contactsModelProvider;

  /**
   * Returns the exact view object passed to the builder on every get().
   */
  private Provider<PermissionContract.View2> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ContactsPresenter> contactsPresenterProvider;

  /**
   * Built from the view provider, so the RxPermissions is created for the same view instance the
   * presenter receives.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Private, so the only way in is builder().build(), which has already rejected a missing or null
   * view or AppComponent.
   */
  private ContactsComponentImpl(AppComponent appComponentParam, PermissionContract.View2 viewParam) {
    initialize(appComponentParam,viewParam);
  }



  public static ContactsActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they are at call time. The
   * repository, Gson and application providers must be assigned before the model, and the model
   * and view providers before the presenter and RxPermissions; moving a line earlier would hand a
   * factory a null provider.
   */
  private void initialize(final AppComponent appComponentParam,final PermissionContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.contactsModelProvider = DoubleCheck.provider(ContactsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.<PermissionContract.View2>create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter gets the memoized model provider, so however often get() is called there is
    // one presenter around one model.
    this.contactsPresenterProvider = DoubleCheck.provider(ContactsPresenterFactory.create((Provider) contactsModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    this.rxPermissionsProvider = DoubleCheck.provider(PermissionPermissionsFactory.create(viewProvider));
  }


  @Override
  public void inject(ContactsActivity activity) {
    injectContactsActivity(activity);
  }

  /**
   * Sets the base-activity presenter field first, then the RxPermissions field; the first get() on
   * each provider is what actually constructs the presenter (and its model) or the RxPermissions.
   */
  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, contactsPresenterProvider.get());
    ContactsMembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once with a NullPointerException, while build() throws an
   * IllegalStateException if either value was never set.
   */
  private static final class Builder implements ContactsActivityComponent.Builder {
    private AppComponent appComponent;

    private PermissionContract.View2 view;

    /**
     * Interface method that forwards to the public setter, so both entry points share one null
     * check.
     */
    @Override
    public ContactsActivityComponent.Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public ContactsActivityComponent.Builder view(PermissionContract.View2 view) {
      return setView(view);
    }

    public Builder setView(PermissionContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    @Override
    public ContactsActivityComponent build() {
      Preconditions.checkBuilderRequirement(view, PermissionContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContactsComponentImpl(appComponent,view);
    }
  }

  /**
   * Each get() asks the AppComponent again; nothing is cached at this level, and a null result
   * fails fast with a NullPointerException carrying the given message.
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
   * Same per-call delegation as RepositoryManagerProvider, here for the shared Gson used by the
   * model.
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
   * Same per-call delegation, supplying the Application to both the model and the presenter.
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
   * Same per-call delegation; the error handler goes only to the presenter.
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
   * Same per-call delegation; the image loader goes only to the presenter.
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
   * Same per-call delegation; the app manager goes only to the presenter.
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
