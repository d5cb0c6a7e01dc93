/*
 * Builds the object graph for MineFragment under the MineFragmentComponent contract. The Builder
 * collects a non-null ShareView and AppComponent, and build() checks both and constructs the
 * component. initialize wires pass-through providers for AppComponent services, plus a
 * DoubleCheck-memoized model and presenter. injectMineFragment writes the presenter into the
 * fragment through the base fragment injector, so fragments injected by one component share that
 * presenter.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ShareContract;
import com.zalterix.meet.mvp.model.MineModel;
import com.zalterix.meet.mvp.model.MineModelFactory;
import com.zalterix.meet.mvp.presenter.MinePresenter;
import com.zalterix.meet.mvp.presenter.MinePresenterFactory;
import com.zalterix.meet.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MineComponent implements MineFragmentComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized model, created at most once for this component.
     */
    private Provider<MineModel> mineModelProvider;

    private Provider<ShareContract.ShareView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter: the instance set on the fragment is reused for every later injection
     * through this component.
     */
    private Provider<MinePresenter> minePresenterProvider;

    /**
     * Private; instances come only from Builder.build(), which has already checked both arguments.
     */
    private MineComponent(AppComponent appComponentParam, ShareContract.ShareView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Each call returns a fresh Builder, and each built component keeps its own model and
     * presenter.
     */
    public static MineFragmentComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order follows dependencies: a factory receives the provider fields' values at the moment it
     * is called. Creating mineModelProvider before repositoryManagerProvider is assigned, for
     * instance, would give MineModelFactory a null repository provider. Nothing is constructed
     * until a get().
     */
    private void initialize(final AppComponent appComponentParam, final ShareContract.ShareView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.mineModelProvider = DoubleCheck.provider(MineModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The ShareView from the builder, wrapped as a constant provider for the presenter
        // factory.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.minePresenterProvider = DoubleCheck.provider(MinePresenterFactory.create((Provider) mineModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
        // Delegates to the private helper; the fragment it returns is not used here.
        injectMineFragment2(mineFragment);
    }

    /**
     * Only the presenter is injected. The first call creates it and caches it in
     * minePresenterProvider.
     */
    private MineFragment injectMineFragment2(MineFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null immediately and overwrite the value on a repeat call. build() throws if
     * either value is missing.
     */
    private static final class Builder implements MineFragmentComponent.Builder {
        private ShareContract.ShareView view;

        private AppComponent appComponent;

        @Override
        public MineFragmentComponent.Builder view(ShareContract.ShareView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MineFragmentComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MineFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, ShareContract.ShareView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MineComponent(appComponent, view);
        }
    }

    /**
     * Each get() calls AppComponent.repositoryManager() again rather than caching, and throws a
     * NullPointerException with the message if the result is null. The five wrappers after it
     * repeat this pattern for their own AppComponent method.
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
