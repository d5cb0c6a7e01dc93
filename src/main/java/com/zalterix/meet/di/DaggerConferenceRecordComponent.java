/*
 * Builds the objects that ConferenceRecordFragment needs from the fragment's view and the
 * application-wide AppComponent. Six dependencies are read from AppComponent on every request. The
 * model, the list of RecordResponseBean, the RecordAdapter and the presenter are each created once
 * per component and then cached. The adapter factory and the presenter factory are handed the same
 * cached list provider, so any list either obtains from it is one object. Callers set view and
 * appComponent on the builder, call build(), then call inject(fragment), which fills the
 * fragment's presenter and adapter fields.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.component.module.RecordAdapterFactory;
import com.zalterix.meet.component.module.RecordListFactory;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.model.ConferenceRecordModel;
import com.zalterix.meet.mvp.model.ConferenceRecordModelFactory;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.presenter.ConferenceRecordPresenter;
import com.zalterix.meet.mvp.presenter.ConferenceRecordPresenterFactory;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;
import com.zalterix.meet.mvp.ui.fragment.ConferenceRecordFragment;
import com.zalterix.meet.mvp.ui.fragment.ConferenceRecordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerConferenceRecordComponent implements ConferenceRecordFragmentComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck; the first get() builds the model from the repository manager, Gson and
   * Application providers.
   */
  private Provider<ConferenceRecordModel> conferenceRecordModelProvider;

  /**
   * Always returns the view given to the builder.
   */
  private Provider<ConferenceRecordContract.View> conferenceRecordViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Holds the single record list shared by the adapter and the presenter.
   */
  private Provider<List<RecordResponseBean>> recordResponsesProvider;

  /**
   * Cached, so the adapter built from the shared list is the only RecordAdapter this component
   * hands out.
   */
  private Provider<RecordAdapter> recordAdapterProvider;

  private Provider<ConferenceRecordPresenter> conferenceRecordPresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already verified both arguments.
   */
  private DaggerConferenceRecordComponent(AppComponent appComponentParam, ConferenceRecordContract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static ConferenceRecordFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory call captures the provider objects held in the fields at that moment, so the
   * fields are assigned strictly before the factories that use them. Until some get() is called,
   * nothing beyond providers is constructed.
   */
  private void initialize(final AppComponent appComponentParam, final ConferenceRecordContract.View viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.conferenceRecordModelProvider =
        DoubleCheck.provider(
            ConferenceRecordModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.conferenceRecordViewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // RecordListFactory takes no inputs. DoubleCheck makes the first list it creates the only one
    // this component returns.
    this.recordResponsesProvider =
        DoubleCheck.provider(RecordListFactory.create());
    // Must follow the assignment of recordResponsesProvider, because the factory takes that
    // field's current value; with the two steps swapped it would receive null.
    this.recordAdapterProvider =
        DoubleCheck.provider(
            RecordAdapterFactory.create(
                recordResponsesProvider));
    // Assigned last because it takes eight providers set above: the model, view, error handler,
    // Application, image loader, app manager, record list and adapter. All but the
    // AppComponent-backed ones and the view are cached, so the presenter sees the same list and
    // adapter as everyone else.
    this.conferenceRecordPresenterProvider =
        DoubleCheck.provider(
            ConferenceRecordPresenterFactory.create(
                (Provider) conferenceRecordModelProvider,
                conferenceRecordViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                recordResponsesProvider,
                recordAdapterProvider));
  }

  @Override
  public void inject(ConferenceRecordFragment conferenceRecordFragment) {
    injectConferenceRecordFragment(conferenceRecordFragment);
  }

  /**
   * The presenter is injected first, then the adapter. Both come from cached providers, so the
   * fragment's adapter field holds the same RecordAdapter that every get() on
   * recordAdapterProvider returns. A second inject on this component reuses both.
   */
  private ConferenceRecordFragment injectConferenceRecordFragment(ConferenceRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, conferenceRecordPresenterProvider.get());
    ConferenceRecordFragment_MembersInjector.injectAdapter(
        instance, recordAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the view and the AppComponent in either order. Each setter returns this for chaining,
   * and a repeated call keeps the last value.
   */
  private static final class Builder implements ConferenceRecordFragmentComponent.Builder {
    private ConferenceRecordContract.View view;

    private AppComponent component;

    @Override
    public ConferenceRecordFragmentComponent.Builder appComponent(AppComponent appComponent) {
      return setComponent(appComponent);
    }

    @Override
    public ConferenceRecordFragmentComponent.Builder view(ConferenceRecordContract.View view) {
      return setView(view);
    }

    public Builder setView(ConferenceRecordContract.View view) {
      // A null view fails here with a NullPointerException instead of surfacing later during
      // presenter construction.
      view = Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    public Builder setComponent(AppComponent component) {
      // The same immediate null rejection applies to the AppComponent.
      component = Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    @Override
    public ConferenceRecordFragmentComponent build() {
      // A setter that was never called leaves its field null, and build() throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(view, ConferenceRecordContract.View.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerConferenceRecordComponent(component, view);
    }
  }

  /**
   * Provides the AppManager by calling AppComponent on every get(); it keeps no copy. The other
   * AppComponent-backed providers below follow the same pattern.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      // If AppComponent returns null, this throws NullPointerException with the message shown
      // instead of passing null on.
      return Preconditions.checkNotNull(
          component.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the model factory and the presenter factory, and fetched again from AppComponent on
   * each call.
   */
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

  /**
   * Consumed only by the model factory.
   */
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

  /**
   * Consumed only by the model factory, which uses it with Gson and Application.
   */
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

  /**
   * Consumed only by the presenter factory, with the same null check as the other providers.
   */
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
