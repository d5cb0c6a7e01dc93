/*
 * Builds the object graph for InstantConferenceActivity. A builder collects an AppComponent and a
 * GroupContract.GroupView, initialize wires the providers, and inject sets the activity's
 * presenter and RxPermissions. The repository manager, Gson, Application, error handler, image
 * loader and app manager come from the AppComponent on every request. The model, presenter and
 * RxPermissions are each created once per component instance through DoubleCheck. The presenter
 * receives the cached model together with the view and the shared services.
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
import com.zalterix.meet.component.module.ActivityRxPermissionsModule3Factory;
import com.zalterix.meet.mvp.contract.GroupContract;
import com.zalterix.meet.mvp.model.InstantConferenceModel;
import com.zalterix.meet.mvp.model.InstantConferenceModelFactory;
import com.zalterix.meet.mvp.presenter.InstantConferencePresenter;
import com.zalterix.meet.mvp.presenter.InstantConferencePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceActivityInjector;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only providers. Each DoubleCheck-wrapped one is scoped to this instance, so building a
 * second component gives a second model, presenter and RxPermissions.
 */
public final class DaggerInstantConferenceComponent implements InstantConferenceComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<InstantConferenceModel> instantConferenceModel;

    private Provider<GroupContract.GroupView> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<InstantConferencePresenter> presenter;

    private Provider<RxPermissions> rxPermissions;

    /**
     * Reachable only through Builder.build, which has already required both arguments.
     */
    private DaggerInstantConferenceComponent(AppComponent appComponentParam,
        GroupContract.GroupView viewParam) {

        initialize(appComponentParam, viewParam);
    }

    public static InstantConferenceComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignments follow dependency order. The model factory reads the three AppComponent
     * providers above it, and the presenter factory reads the model, the view and the remaining
     * providers, so each field must be set before the line that uses it. No model or presenter
     * exists until inject runs.
     */
    private void initialize(final AppComponent appComponentParam,
        final GroupContract.GroupView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.instantConferenceModel =
            DoubleCheck.provider(
                InstantConferenceModelFactory.create(
                    repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the view given to the builder; every get() returns that same object.
        this.view = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The presenter gets no list or adapter here, only the model, the view and four
        // AppComponent-backed services.
        this.presenter =
            DoubleCheck.provider(
                InstantConferencePresenterFactory.create(
                    (Provider) instantConferenceModel,
                    view,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
        // Built from the view alone and cached, so repeated injections through this component
        // share one RxPermissions.
        this.rxPermissions = DoubleCheck.provider(ActivityRxPermissionsModule3Factory.create(view));
    }

    @Override
    public void inject(InstantConferenceActivity instantConferenceActivity) {
        injectActivity(instantConferenceActivity);
    }

    /**
     * presenter.get() runs first and creates the model on its first call. The activity's
     * RxPermissions field is then set through JoinConferenceActivityInjector.
     */
    private InstantConferenceActivity injectActivity(InstantConferenceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        JoinConferenceActivityInjector.injectRxPermissions(instance, rxPermissions.get());
        return instance;
    }

    /**
     * Setters accept calls in any order, overwrite earlier values and throw NullPointerException
     * on null.
     */
    private static final class Builder implements InstantConferenceComponent.Builder {
        private GroupContract.GroupView view;

        private AppComponent appComponent;

        @Override
        public InstantConferenceComponent.Builder appComponent(
            AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override public InstantConferenceComponent.Builder view(
            GroupContract.GroupView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public InstantConferenceComponent build() {
            Preconditions.checkBuilderRequirement(view, GroupContract.GroupView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerInstantConferenceComponent(appComponent, view);
        }
    }

    /**
     * Each get() asks the AppComponent again instead of caching, and a null result becomes a
     * NullPointerException with the given message. The five providers after this one follow the
     * same rule for their own AppComponent accessor.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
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
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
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
                appComponent.imageLoader(),
                "Cannot return null from a non-@Nullable component method");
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
