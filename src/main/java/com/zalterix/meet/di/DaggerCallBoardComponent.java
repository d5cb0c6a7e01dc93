/*
 * Builds the dependency graph for the call-board screen and puts the resulting presenter into
 * CallBoardActivity. The builder takes AppComponent and an IdleContract.View2 and hands them to
 * initialize. initialize creates adapters over AppComponent accessors, a memoized CallBoardModel
 * fed by the repository manager, Gson and application, and a memoized CallBoardPresenter fed by
 * that model, the view and three more adapters. inject is the only entry point that uses the
 * graph, and it writes a single field, mPresenter.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.IdleContract;
import com.zalterix.meet.mvp.model.CallBoardModel;
import com.zalterix.meet.mvp.model.CallBoardModel_Factory;
import com.zalterix.meet.mvp.presenter.CallBoardPresenter;
import com.zalterix.meet.mvp.presenter.CallBoardPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.CallBoardActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The unchecked suppression exists for the raw cast on the model provider in initialize.
 */
@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerCallBoardComponent implements CallBoardComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // Wrapped in DoubleCheck, so the model is constructed on the first get() and shared
    // afterwards.
    private Provider<CallBoardModel> callBoardModelProvider;

    private Provider<IdleContract.View2> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Also memoized; repeated inject calls on this component hand out one presenter.
    private Provider<CallBoardPresenter> presenterProvider;

    private DaggerCallBoardComponent(AppComponent appComponentParam, IdleContract.View2 viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static CallBoardComponent.Builder builder() {
        return new Builder();
    }

    // Providers are assigned before the factories that capture them. Reordering so that a factory
    // line runs before one of its inputs is set would pass a null field into create(). Nothing
    // beyond these wrappers is instantiated here.
    private void initialize(final AppComponent appComponentParam, final IdleContract.View2 viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.callBoardModelProvider = DoubleCheck.provider(CallBoardModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw cast lets the typed model provider satisfy the factory's parameter. Model
        // creation is deferred until the presenter itself is first requested.
        this.presenterProvider = DoubleCheck.provider(CallBoardPresenterFactory.create((Provider) callBoardModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(final CallBoardActivity callBoardActivity) {
        injectCallBoardActivity(callBoardActivity);
    }

    private CallBoardActivity injectCallBoardActivity(final CallBoardActivity instance) {
        // On the first call this builds the model and then the presenter. A later inject into
        // another CallBoardActivity from the same component receives the identical presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    // Stores the AppComponent and view until build(); either setter can be called first, and
    // calling one twice keeps the last value.
    private static final class Builder implements CallBoardComponent.Builder {
        private AppComponent appComponent;

        private IdleContract.View2 view;

        @Override
        public CallBoardComponent.Builder appComponent(final AppComponent appComponent) {
            return setComponent(appComponent);
        }

        @Override
        public CallBoardComponent.Builder view(final IdleContract.View2 view) {
            return setView(view);
        }

        public Builder setView(final IdleContract.View2 view) {
            // A null view throws NullPointerException here, so build() never sees a null that was
            // passed explicitly.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public CallBoardComponent build() {
            // Throws IllegalStateException if a setter was skipped, reporting View2 before
            // AppComponent when both are absent.
            Preconditions.checkBuilderRequirement(view, IdleContract.View2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCallBoardComponent(appComponent, view);
        }
    }

    // This and the five similar adapters below re-query AppComponent on each get() without
    // caching.
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent component;

        AppManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public AppManager get() {
            return provide();
        }

        public AppManager provide() {
            // Turns a null from AppComponent into a NullPointerException carrying this message.
            return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent component;

        ImageLoaderProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public ImageLoader get() {
            return provide();
        }

        public ImageLoader provide() {
            return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent component;

        RxErrorHandlerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public RxErrorHandler get() {
            return provide();
        }

        public RxErrorHandler provide() {
            return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Feeds both the model factory and the presenter factory.
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return provide();
        }

        public Application provide() {
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent component;

        GsonProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return provide();
        }

        public Gson provide() {
            return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent component;

        RepositoryManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public IRepositoryManager get() {
            return provide();
        }

        public IRepositoryManager provide() {
            return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
