/*
 * Wires the main activity's object graph. builder() hands out a Builder that collects a non-null
 * ConferenceView and AppComponent, and build() creates the component, whose constructor runs
 * initialize once to assemble every provider. App-wide services (repository manager, Gson,
 * Application, error handler, image loader, app manager) are fetched from the AppComponent on each
 * get(). The model, record list, adapter, presenter and RxPermissions are memoized by DoubleCheck,
 * so each exists once per component instance. inject(MainActivity) then pulls the presenter,
 * permissions and adapter from those providers and writes them into the activity.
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
import com.zalterix.meet.component.module.ActivityMainRecordRxPermissionsFactory;
import com.zalterix.meet.component.module.MainRecordAdapterFactory;
import com.zalterix.meet.component.module.MainRecordListFactory;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.MainModel;
import com.zalterix.meet.mvp.model.MainModel_Factory;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.presenter.MainPresenter;
import com.zalterix.meet.mvp.presenter.MainPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceActivityInjector;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivityInjector;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainComponent implements MainComponent2 {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<MainModel> mainModelProvider;

    private Provider<ConferenceContract.ConferenceView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized, so the adapter factory and the presenter factory both receive a provider that
     * yields one list instance per component.
     */
    private Provider<List<ConferenceRecordResponseBean>> recordsProvider;

    /**
     * Memoized adapter: the instance written into the activity is the same one the presenter's
     * provider returns.
     */
    private Provider<MainRecordAdapter> adapterProvider;

    /**
     * Memoized presenter: injecting twice through this component hands over the same presenter
     * both times.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected missing
     * arguments.
     */
    private MainComponent(AppComponent appComponentParam, ConferenceContract.ConferenceView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static MainComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies. Each factory receives the current values of the
     * provider fields passed to it, so a field must be set before any statement that passes it.
     * Creating the adapter provider before recordsProvider is assigned, for example, would hand a
     * null list provider to MainRecordAdapterFactory. No object is constructed here; the memoized
     * ones are built on their first get().
     */
    private void initialize(final AppComponent appComponentParam, final ConferenceContract.ConferenceView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the view bound through the builder; both the presenter factory and the
        // RxPermissions factory read it.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.recordsProvider = DoubleCheck.provider(MainRecordListFactory.create());
        this.adapterProvider = DoubleCheck.provider(MainRecordAdapterFactory.create(recordsProvider));
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) mainModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, recordsProvider, adapterProvider));
        // The RxPermissions object is derived from the bound view and memoized like the presenter.
        this.rxPermissionsProvider = DoubleCheck.provider(ActivityMainRecordRxPermissionsFactory.create(viewProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    /**
     * The presenter goes in first, through the base activity injector, then the RxPermissions
     * fields, then the adapter. Because rxPermissionsProvider is memoized, both RxPermissions
     * injector calls write one and the same object. The method returns the instance it received.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        JoinConferenceActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        MainActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        MainActivityInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    /**
     * Both setters reject null at once through checkNotNull, and a repeated call overwrites the
     * earlier value. build() throws if either value was never set.
     */
    private static final class Builder implements MainComponent2.Builder {
        private ConferenceContract.ConferenceView view;

        private AppComponent appComponent;

        @Override
        public MainComponent2.Builder view(ConferenceContract.ConferenceView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainComponent2.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MainComponent2 build() {
            Preconditions.checkBuilderRequirement(view, ConferenceContract.ConferenceView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MainComponent(appComponent, view);
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() to a Provider. Every get() asks the AppComponent
     * again, without caching, and throws a NullPointerException with the given message if the
     * result is null. The five wrappers below follow the same pattern for their own AppComponent
     * method.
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
