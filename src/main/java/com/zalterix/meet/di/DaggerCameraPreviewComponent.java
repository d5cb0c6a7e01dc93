/*
 * Assembles the camera-preview screen's dependencies and injects two fields into
 * CameraPreviewActivity: the presenter and an RxPermissions object. The builder supplies
 * AppComponent and a LinkedContract.View2. initialize wraps AppComponent accessors in adapters and
 * builds a memoized CameraPreviewModel from three of them. It then builds a memoized
 * CameraPreviewPresenter from the model, the view and three further adapters, and a memoized
 * RxPermissions derived from the view alone. Injection sets the presenter first and the
 * permissions object second, both before inject returns.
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
import com.zalterix.meet.component.module.LinkedPermissionsFactory;
import com.zalterix.meet.mvp.contract.LinkedContract;
import com.zalterix.meet.mvp.model.CameraPreviewModel;
import com.zalterix.meet.mvp.model.CameraPreviewModel_Factory;
import com.zalterix.meet.mvp.presenter.CameraPreviewPresenter;
import com.zalterix.meet.mvp.presenter.CameraPreviewPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.CameraPreviewActivity;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Suppresses the warning from the raw Provider cast used when creating the presenter factory.
 */
@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerCameraPreviewComponent implements CameraPreviewComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // First get() constructs the model; later calls return it unchanged.
    private Provider<CameraPreviewModel> cameraPreviewModelProvider;

    private Provider<LinkedContract.View2> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Memoized, so repeated injections from one component share a presenter.
    private Provider<CameraPreviewPresenter> presenterProvider;

    // Memoized RxPermissions built only from the view, independent of AppComponent.
    private Provider<RxPermissions> rxPermissionsProvider;

    private DaggerCameraPreviewComponent(AppComponent appComponentParam, LinkedContract.View2 viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static CameraPreviewComponent.Builder builder() {
        return new Builder();
    }

    // Each factory captures the provider fields it is given at create() time. Every input must
    // therefore be assigned before the line that consumes it, or a null field would be passed in.
    // No model, presenter or permissions object is built until the first get().
    private void initialize(final AppComponent appComponentParam, final LinkedContract.View2 viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.cameraPreviewModelProvider = DoubleCheck.provider(CameraPreviewModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw cast lets the model provider match the factory's declared parameter. The first
        // presenter request also triggers model creation.
        this.presenterProvider = DoubleCheck.provider(CameraPreviewPresenterFactory.create((Provider) cameraPreviewModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        // Needs only viewProvider, so it just has to follow the view line. Nothing reads it before
        // injection.
        this.rxPermissionsProvider = DoubleCheck.provider(LinkedPermissionsFactory.create(viewProvider));
    }

    @Override
    public void inject(final CameraPreviewActivity cameraPreviewActivity) {
        injectCameraPreviewActivity(cameraPreviewActivity);
    }

    private CameraPreviewActivity injectCameraPreviewActivity(final CameraPreviewActivity instance) {
        // First call creates the model and presenter; later injections reuse them.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        // Supplies the memoized RxPermissions through a helper that takes this activity. A second
        // activity injected by the same component gets the same RxPermissions object.
        JoinConferenceActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    // Collects AppComponent and view for build(). The setters can be called in either order, and
    // the last value wins.
    private static final class Builder implements CameraPreviewComponent.Builder {
        private AppComponent appComponent;

        private LinkedContract.View2 view;

        @Override
        public CameraPreviewComponent.Builder appComponent(final AppComponent appComponent) {
            return setComponent(appComponent);
        }

        @Override
        public CameraPreviewComponent.Builder view(final LinkedContract.View2 view) {
            return setView(view);
        }

        public Builder setView(final LinkedContract.View2 view) {
            // Passing null throws NullPointerException immediately rather than in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public CameraPreviewComponent build() {
            // Throws IllegalStateException if the view or AppComponent was never set, checking the
            // view first.
            Preconditions.checkBuilderRequirement(view, LinkedContract.View2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCameraPreviewComponent(appComponent, view);
        }
    }

    // This adapter and the five below call one AppComponent accessor on every get() and keep
    // nothing.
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
            // A null result becomes a NullPointerException with this message instead of flowing
            // into the presenter.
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

    // Consumed by both the model and presenter factories.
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
