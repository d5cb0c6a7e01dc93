/*
 * Builds the object graph for MainSettingActivity under the MainSettingActivityComponent contract.
 * The Builder collects a non-null ChangeUserView and AppComponent, and build() verifies both
 * before the constructor runs initialize. initialize wires app-wide services as pass-through
 * providers over AppComponent and memoizes the model and presenter with DoubleCheck. inject sets
 * only the presenter, so every MainSettingActivity injected by one component instance receives the
 * same presenter.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ChangeUserContract;
import com.zalterix.meet.mvp.model.MainSettingModel;
import com.zalterix.meet.mvp.model.MainSettingModel_Factory;
import com.zalterix.meet.mvp.presenter.MainSettingPresenter;
import com.zalterix.meet.mvp.presenter.MainSettingPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.MainSettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainSettingComponent implements MainSettingActivityComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized: the model is created at most once for this component and reused afterwards.
     */
    private Provider<MainSettingModel> mainSettingModelProvider;

    private Provider<ChangeUserContract.ChangeUserView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter: injecting a second activity through this same component hands over the
     * instance already given to the first.
     */
    private Provider<MainSettingPresenter> mainSettingPresenterProvider;

    /**
     * Reached only through Builder.build(), after both arguments have been checked.
     */
    private MainSettingComponent(AppComponent appComponentParam, ChangeUserContract.ChangeUserView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Each call yields a fresh Builder, and each build() a separate component with its own
     * memoized model and presenter.
     */
    public static MainSettingActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order because each factory call captures the field
     * values at that moment. Creating the model provider before repositoryManagerProvider,
     * gsonProvider and applicationProvider are set would pass nulls into MainSettingModel_Factory.
     * No object is created here; the model and presenter are built lazily.
     */
    private void initialize(final AppComponent appComponentParam, final ChangeUserContract.ChangeUserView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.mainSettingModelProvider = DoubleCheck.provider(MainSettingModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Holds the activity's view as a constant provider handed to the presenter factory.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.mainSettingPresenterProvider = DoubleCheck.provider(MainSettingPresenterFactory.create((Provider) mainSettingModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(MainSettingActivity mainSettingActivity) {
        injectMainSettingActivity(mainSettingActivity);
    }

    /**
     * Only the presenter is injected. The first call creates it, and later calls on this component
     * reuse it.
     */
    private MainSettingActivity injectMainSettingActivity(MainSettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mainSettingPresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null immediately, and a repeated setter call replaces the earlier value.
     * build() throws if view or appComponent was never set.
     */
    private static final class Builder implements MainSettingActivityComponent.Builder {
        private ChangeUserContract.ChangeUserView view;

        private AppComponent appComponent;

        @Override
        public MainSettingActivityComponent.Builder view(ChangeUserContract.ChangeUserView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainSettingActivityComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MainSettingActivityComponent build() {
            Preconditions.checkBuilderRequirement(view, ChangeUserContract.ChangeUserView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MainSettingComponent(appComponent, view);
        }
    }

    /**
     * Pass-through provider: each get() calls AppComponent.repositoryManager() anew, without
     * caching, and throws a NullPointerException with the message when it returns null. The other
     * five AppComponent wrappers below behave the same way for their own method.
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
