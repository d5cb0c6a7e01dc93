/*
 * Builds the object graph for HomeFragment. The builder takes an AppComponent and a
 * JoinConferenceContract.View2, and initialize wires the providers once so that inject can fill
 * the fragment's presenter, RxPermissions and record adapter. The repository manager, Gson,
 * Application and the other shared services are read from the AppComponent on every request. The
 * model, record list, adapter, presenter and RxPermissions are each created once per component
 * instance through DoubleCheck. Because the list and adapter are cached, the presenter and the
 * fragment hold the same adapter, backed by the same list the presenter receives.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.FragmentRecordAdapterFactory;
import com.zalterix.meet.component.module.FragmentRecordListFactory;
import com.zalterix.meet.component.module.FragmentRecordRxPermissionsFactory;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.HomeFragmentModel;
import com.zalterix.meet.mvp.model.HomeFragmentModelFactory;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.presenter.HomeFragmentPresenter;
import com.zalterix.meet.mvp.presenter.HomeFragmentPresenterFactory;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;
import com.zalterix.meet.mvp.ui.fragment.HomeFragment;
import com.zalterix.meet.mvp.ui.fragment.HomeFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance is its own scope: every DoubleCheck-wrapped provider below creates its object on
 * the first get() and returns that object afterwards. Two components built from the builder
 * therefore give two separate presenters and adapters.
 */
public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<HomeFragmentModel> homeFragmentModel;

  private Provider<JoinConferenceContract.View2> view;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<ConferenceRecordResponseBean>> conferenceRecords;

  private Provider<ConferenceRecordAdapter> conferenceRecordAdapter;

  private Provider<HomeFragmentPresenter> presenter;

  private Provider<RxPermissions> rxPermissions;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * AppComponent or view.
   */
  private DaggerHomeFragmentComponent(AppComponent appComponentParam,
      JoinConferenceContract.View2 viewParam) {

      initialize(appComponentParam, viewParam);
  }

  public static HomeFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each factory captures the provider fields set above
   * it. Moving a line below the line that uses it would hand that factory a null provider. Only
   * wiring happens here; objects are created when inject calls get().
   */
  private void initialize(final AppComponent appComponentParam,
      final JoinConferenceContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.homeFragmentModel =
        DoubleCheck.provider(
            HomeFragmentModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Cached so that the adapter factory and the presenter factory both receive one list; without
    // DoubleCheck the presenter and the adapter would each get a separate list.
    this.conferenceRecords = DoubleCheck.provider(FragmentRecordListFactory.create());
    this.conferenceRecordAdapter =
        DoubleCheck.provider(FragmentRecordAdapterFactory.create(conferenceRecords));
    this.presenter =
        DoubleCheck.provider(
            HomeFragmentPresenterFactory.create(
                (Provider) homeFragmentModel,
                view,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                conferenceRecords,
                conferenceRecordAdapter));
    // Built from the view instance alone, so it depends only on what the builder received and not
    // on the AppComponent.
    this.rxPermissions = DoubleCheck.provider(FragmentRecordRxPermissionsFactory.create(view));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * The first presenter.get() creates the model, list and adapter along the way, so the later
   * conferenceRecordAdapter.get() returns that cached adapter rather than a new one. Calling
   * inject again on the same component hands over the same three objects.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    HomeFragmentInjector.injectRxPermissions(instance, rxPermissions.get());
    HomeFragmentInjector.injectAdapter(instance, conferenceRecordAdapter.get());
    return instance;
  }

  /**
   * Setters may be called in any order and more than once, with the last value kept; each throws
   * NullPointerException on null.
   */
  private static final class Builder implements HomeFragmentComponent.Builder {
    private JoinConferenceContract.View2 view;

    private AppComponent appComponent;

    @Override
    public HomeFragmentComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeFragmentComponent.Builder view(JoinConferenceContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HomeFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, JoinConferenceContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeFragmentComponent(appComponent, view);
    }
  }

  /**
   * Asks the AppComponent again on every get() and caches nothing; a null result becomes a
   * NullPointerException carrying the message. The five providers after this one apply the same
   * rule to their own accessor.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
