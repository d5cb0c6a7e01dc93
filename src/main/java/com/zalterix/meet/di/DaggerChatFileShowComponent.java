/*
 * Builds the objects that ChatFileShowActivity needs, starting from the activity's view and the
 * application-wide AppComponent. A builder collects these two inputs. The component then wires
 * them into a chain of providers. The repository manager, Gson, Application, error handler, image
 * loader and app manager are read from AppComponent on every request, while the model and the
 * presenter are each created once per component and then reused. Callers must set both view and
 * appComponent, call build(), then call inject(activity), which puts the cached presenter into the
 * activity's mPresenter field.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.StubContract;
import com.zalterix.meet.mvp.model.ChatFileShowModel;
import com.zalterix.meet.mvp.model.ChatFileShowModelFactory;
import com.zalterix.meet.mvp.presenter.ChatFileShowPresenter;
import com.zalterix.meet.mvp.presenter.ChatFileShowPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.ChatFileShowActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChatFileShowComponent implements ChatFileShowActivityComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the ChatFileShowModel and every later get()
   * on this component returns that same instance.
   */
  private Provider<ChatFileShowModel> chatFileShowModelProvider;

  /**
   * Returns the view given to the builder on every get(); it never creates a view.
   */
  private Provider<StubContract.View2> chatFileShowViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached like the model, so one presenter exists per component instance.
   */
  private Provider<ChatFileShowPresenter> chatFileShowPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * arguments are set.
   */
  private DaggerChatFileShowComponent(AppComponent appComponentParam, StubContract.View2 viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static ChatFileShowActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory call receives the provider objects held in the fields at that
   * moment, so every provider has to be assigned before the factory that takes it. Swapping these
   * lines would pass null into a factory. Nothing but providers is constructed here; the model and
   * presenter appear only when get() is first called.
   */
  private void initialize(final AppComponent appComponentParam, final StubContract.View2 viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.chatFileShowModelProvider =
        DoubleCheck.provider(
            ChatFileShowModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.chatFileShowViewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter factory is given the six providers assigned above. DoubleCheck makes the
    // presenter it builds on the first get() the only one this component hands out.
    this.chatFileShowPresenterProvider =
        DoubleCheck.provider(
            ChatFileShowPresenterFactory.create(
                (Provider) chatFileShowModelProvider,
                chatFileShowViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ChatFileShowActivity chatFileShowActivity) {
    injectChatFileShowActivity(chatFileShowActivity);
  }

  /**
   * The first injection triggers construction of the presenter. Later calls on the same component
   * pass that same presenter to each activity they receive.
   */
  private ChatFileShowActivity injectChatFileShowActivity(ChatFileShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, chatFileShowPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in either order, each returns this
   * for chaining, and calling one twice keeps the last value.
   */
  private static final class Builder implements ChatFileShowActivityComponent.Builder {
    private StubContract.View2 view;

    private AppComponent component;

    @Override
    public ChatFileShowActivityComponent.Builder appComponent(AppComponent appComponent) {
      return setComponent(appComponent);
    }

    @Override
    public ChatFileShowActivityComponent.Builder view(StubContract.View2 view) {
      return setView(view);
    }

    public Builder setView(StubContract.View2 view) {
      // Rejects null at once with a NullPointerException, so a missing view fails where it was
      // passed in rather than later inside the presenter.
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
    public ChatFileShowActivityComponent build() {
      // If either setter was never called, that field is still null, and build() throws
      // IllegalStateException naming the missing type before any component exists.
      Preconditions.checkBuilderRequirement(view, StubContract.View2.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerChatFileShowComponent(component, view);
    }
  }

  /**
   * Adapts AppComponent.appManager() to a Provider. Like the other AppComponent-backed providers
   * below, it caches nothing, so each get() asks AppComponent again.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      // A null from AppComponent becomes a NullPointerException with this message instead of a
      // null reaching the presenter.
      return Preconditions.checkNotNull(
          component.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the Application to both the model factory and the presenter factory, fetched fresh from
   * AppComponent on each call.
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
   * Used only by the model factory.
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
   * Used only by the model factory, with the same null check as the others.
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
   * Used only by the presenter factory.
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
