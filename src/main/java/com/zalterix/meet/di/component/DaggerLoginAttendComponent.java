/*
 * Builds and hands out the objects for JoinFragment and LoginAttendFragment through the
 * JoinAttendComponent interface. The Builder collects a JoinRecordView and an AppComponent,
 * rejects nulls and checks both were given, then the constructor wires a chain of providers in
 * initialize. AppComponent-backed providers feed a single LoginAttendModel, which together with
 * the view and more AppComponent objects feeds a single LoginAttendPresenter. The two inject
 * methods copy that presenter and a single RxPermissions into the fragment. Nothing is created
 * until the first injection calls get().
 */
package com.zalterix.meet.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.FragmentRxPermissionsFactory;
import com.zalterix.meet.di.JoinAttendComponent;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.model.LoginAttendModel;
import com.zalterix.meet.mvp.model.LoginAttendModel_Factory;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenter;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenterFactory;
import com.zalterix.meet.mvp.ui.fragment.JoinFragment;
import com.zalterix.meet.mvp.ui.fragment.JoinFragment_MembersInjector;
import com.zalterix.meet.mvp.ui.fragment.LoginAttendFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginAttendFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance corresponds to one scope lifetime; every memoized object below is created at most
 * once per instance and shared by both fragment types it injects.
 */
public final class DaggerLoginAttendComponent implements JoinAttendComponent {
    /**
     * Asks AppComponent again on every get(), with no caching at this level; used only as an input
     * to the model factory.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized, so the first get() builds the model from the repository manager, Gson and
     * Application, and every later get() returns that same model.
     */
    private Provider<LoginAttendModel> loginAttendModelProvider;

    /**
     * Wraps the builder's view so get() always returns that one object; it feeds both the
     * presenter and the RxPermissions factories.
     */
    private Provider<JoinRecordContract.JoinRecordView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter; a JoinFragment and a LoginAttendFragment injected by the same component
     * receive the identical presenter instance.
     */
    private Provider<LoginAttendPresenter> loginAttendPresenterProvider;

    /**
     * Memoized RxPermissions derived from the view, so both fragment types share one instance per
     * component.
     */
    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private, so the only way in is Builder.build(), which has already verified that both
     * arguments are non-null.
     */
    private DaggerLoginAttendComponent(AppComponent appComponentParam, JoinRecordContract.JoinRecordView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static JoinAttendComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the provider references it receives at create time, so
     * a provider must be assigned before any factory that uses it; swapping these lines would pass
     * null providers into the factories.
     */
    private void initialize(final AppComponent appComponentParam, final JoinRecordContract.JoinRecordView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // DoubleCheck wraps the factory so creation happens once, on the first get(), and
        // subsequent calls reuse the result.
        this.loginAttendModelProvider = DoubleCheck.provider(LoginAttendModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The presenter receives the memoized model provider plus the view, error handler,
        // Application, image loader and app manager providers; building it first resolves the
        // model.
        this.loginAttendPresenterProvider = DoubleCheck.provider(LoginAttendPresenterFactory.create((Provider) loginAttendModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        // Built from the view provider, so the permissions object is tied to the bound
        // JoinRecordView.
        this.rxPermissionsProvider = DoubleCheck.provider(FragmentRxPermissionsFactory.create(viewProvider));
    }

    @Override
    public void injectJoinFragment(JoinFragment joinFragment) {
        injectJoinFragment2(joinFragment);
    }

    /**
     * Presenter is injected before RxPermissions; the first call here triggers creation of the
     * model and presenter and pulls the needed objects from AppComponent.
     */
    private JoinFragment injectJoinFragment2(JoinFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, loginAttendPresenterProvider.get());
        JoinFragment_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    @Override
    public void injectLoginAttendFragment(LoginAttendFragment loginAttendFragment) {
        injectLoginAttendFragment2(loginAttendFragment);
    }

    /**
     * Same steps as the JoinFragment path, so both fragment types end up sharing the same
     * presenter and RxPermissions objects.
     */
    private LoginAttendFragment injectLoginAttendFragment2(LoginAttendFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, loginAttendPresenterProvider.get());
        LoginAttendFragment_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Each build() call creates an independent component, so two builds give two separate
     * presenters and models.
     */
    private static final class Builder implements JoinAttendComponent.Builder {
        private JoinRecordContract.JoinRecordView view;

        private AppComponent appComponent;

        @Override
        public JoinAttendComponent.Builder view(JoinRecordContract.JoinRecordView view) {
            // Preconditions.checkNotNull throws NullPointerException right away on null; calling
            // view twice keeps the last value.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public JoinAttendComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public JoinAttendComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type when
            // view or appComponent was never set.
            Preconditions.checkBuilderRequirement(view, JoinRecordContract.JoinRecordView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLoginAttendComponent(appComponent, view);
        }
    }

    /**
     * Each get() forwards to AppComponent and throws NullPointerException with the given message
     * if it returns null; the five sibling classes below follow this same pattern for their own
     * AppComponent accessor.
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
