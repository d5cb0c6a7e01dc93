/*
 * Wires the conference-setting activity: a Builder collects an AppComponent and a
 * SwitchContract.View2, the constructor runs initialize once to build a provider graph, and inject
 * hands the activity a presenter taken from that graph. App-wide services (repository manager,
 * Gson, Application, error handler, image loader, app manager) are read from the AppComponent
 * through small adapter providers, while the model and presenter are wrapped in DoubleCheck so
 * each is created once per component and reused on later injects.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.SwitchContract;
import com.zalterix.meet.mvp.model.ConferenceSettingModel;
import com.zalterix.meet.mvp.model.ConferenceSettingModelFactory;
import com.zalterix.meet.mvp.presenter.ConferenceSettingPresenter;
import com.zalterix.meet.mvp.presenter.ConferenceSettingPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.ConferenceSettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerConferenceSettingComponent implements ConferenceSettingActivityComponent {
  /**
   * All providers below are assigned once, in initialize, during construction; none is reassigned
   * afterwards.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<ConferenceSettingModel> conferenceSettingModelProvider;

  private Provider<SwitchContract.View2> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ConferenceSettingPresenter> conferenceSettingPresenterProvider;

  /**
   * Reached only through Builder.build, after both arguments have passed the null checks.
   */
  private DaggerConferenceSettingComponent(AppComponent appComponent, SwitchContract.View2 view) {
    initialize(appComponent, view);
  }

  /**
   * Each call returns a fresh, empty Builder; build throws unless both setters have been called.
   */
  public static ConferenceSettingActivityComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final SwitchContract.View2 view) {
    // Fields are filled in dependency order: Java passes the current value of each field to
    // create, so the model's three inputs must be set first, and the model, view and app-service
    // providers before the presenter factory line.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // DoubleCheck.provider memoizes: the first get builds the model and every later get returns
    // that one object, so it lives as long as this component.
    this.conferenceSettingModelProvider =
        DoubleCheck.provider(
            ConferenceSettingModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // InstanceFactory returns the given view on every get; the Builder already refused null.
    this.viewProvider = InstanceFactory.create(view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // The raw (Provider) cast makes the memoized model provider fit the factory's parameter, which
    // is why initialize suppresses unchecked warnings; DoubleCheck again keeps one presenter per
    // component, so injecting twice gives the same presenter.
    this.conferenceSettingPresenterProvider =
        DoubleCheck.provider(
            ConferenceSettingPresenterFactory.create(
                (Provider) conferenceSettingModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ConferenceSettingActivity activity) {
    injectActivity(activity);
  }

  /**
   * Stores the memoized presenter into the activity's mPresenter field through
   * BaseActivity_MembersInjector; the first call is what actually creates the presenter.
   */
  private ConferenceSettingActivity injectActivity(ConferenceSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, conferenceSettingPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs; each setter rejects null at once, and the interface methods forward
   * to bindComponent and bindView so both paths share that check.
   */
  private static final class Builder implements ConferenceSettingActivityComponent.Builder {
    private AppComponent component;

    private SwitchContract.View2 view;

    @Override
    public ConferenceSettingActivityComponent.Builder appComponent(AppComponent component) {
      return bindComponent(component);
    }

    @Override
    public ConferenceSettingActivityComponent.Builder view(SwitchContract.View2 view) {
      return bindView(view);
    }

    public Builder bindView(SwitchContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder bindComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ConferenceSettingActivityComponent build() {
      // The view is checked first, so when both are missing the IllegalStateException names
      // SwitchContract.View2.
      Preconditions.checkBuilderRequirement(view, SwitchContract.View2.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerConferenceSettingComponent(component, view);
    }
  }

  /**
   * This and the following nested providers each adapt one AppComponent method: get calls the
   * component on every request without caching, and a null answer becomes a NullPointerException
   * with the message shown.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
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
          component.imageLoader(), "Cannot return null from a non-@Nullable component method");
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
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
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
          component.application(), "Cannot return null from a non-@Nullable component method");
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
}
