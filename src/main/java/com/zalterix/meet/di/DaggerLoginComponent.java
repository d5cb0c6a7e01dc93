/*
 * Builds one object graph shared by the login screens: two activities and four fragments are
 * injected from the same component, so all of them receive the one LoginActivityPresenter cached
 * by that instance. The builder takes an AppComponent and a LoginContract.LoginView. Initialize
 * wires the model from the repository manager alone, then the presenter from the model, the view
 * and the AppComponent services. Five of the six targets also get the cached RxPermissions made
 * from the view, while LoginFragment gets only the presenter. Targets can be injected in any
 * order; the first one to ask for the presenter triggers creation of the model and presenter.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.ActivityRxPermissionsModule4Factory;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.LoginActivityModel;
import com.zalterix.meet.mvp.model.LoginActivityModelFactory;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceActivityInjector;
import com.zalterix.meet.mvp.ui.activity.LoginActivity;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.fragment.LoginAccountFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginAccountFragmentInjector;
import com.zalterix.meet.mvp.ui.fragment.LoginFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginSsoFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginSsoFragmentInjector;
import com.zalterix.meet.mvp.ui.fragment.LoginStudyFragment;
import com.zalterix.meet.mvp.ui.fragment.LoginStudyFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every DoubleCheck provider is scoped to the instance. An activity and its fragments must
 * therefore be injected from the same component to share a presenter; a second component creates a
 * new one.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<LoginActivityModel> loginActivityModel;

    private Provider<LoginContract.LoginView> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<LoginActivityPresenter> presenter;

    private Provider<RxPermissions> rxPermissions;

    /**
     * Only Builder.build calls this, after both arguments have passed its checks.
     */
    private DaggerLoginComponent(
        AppComponent appComponentParam, LoginContract.LoginView viewParam) {

        initialize(appComponentParam, viewParam);
    }

    public static LoginComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model factory receives only the repository manager, with no Gson or Application. The
     * presenter assignment must follow the model, view and service providers it reads, or it would
     * capture null fields.
     */
    private void initialize(final AppComponent appComponentParam,
        final LoginContract.LoginView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.loginActivityModel =
            DoubleCheck.provider(
                LoginActivityModelFactory.create(repositoryManagerProvider));
        this.view = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.presenter =
            DoubleCheck.provider(
                LoginActivityPresenterFactory.create(
                    (Provider) loginActivityModel,
                    view,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
        // Made from the view instance and cached, so every target injected by this component
        // shares one RxPermissions.
        this.rxPermissions = DoubleCheck.provider(ActivityRxPermissionsModule4Factory.create(view));
    }

    /**
     * There are six public entry points, each delegating to a private method typed for its target.
     * The private methods return the instance, but the public ones discard it.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        injectActivity(loginActivity);
    }

    @Override
    public void injectLoginSwitchActivity(LoginSwitchActivity loginSwitchActivity) {
        injectSwitchActivity(loginSwitchActivity);
    }

    @Override
    public void injectLoginAccountFragment(
        LoginAccountFragment loginAccountFragment) {
        injectAccountFragment(loginAccountFragment);
    }

    @Override
    public void injectLoginSsoFragment(LoginSsoFragment loginSsoFragment) {
        injectSsoFragment(loginSsoFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
        injectFragment(loginFragment);
    }

    @Override
    public void injectLoginStudyFragment(LoginStudyFragment loginStudyFragment) {
        injectStudyFragment(loginStudyFragment);
    }

    /**
     * LoginActivity and LoginSwitchActivity are filled the same way: presenter first, then
     * RxPermissions through JoinConferenceActivityInjector.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        JoinConferenceActivityInjector.injectRxPermissions(
            instance, rxPermissions.get());
        return instance;
    }

    private LoginSwitchActivity injectSwitchActivity(
        LoginSwitchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        JoinConferenceActivityInjector.injectRxPermissions(
            instance, rxPermissions.get());
        return instance;
    }

    /**
     * Fragments receive the presenter through BaseFragment_MembersInjector and the permissions
     * through their own class-specific injector.
     */
    private LoginAccountFragment injectAccountFragment(
        LoginAccountFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
        LoginAccountFragmentInjector.injectRxPermissions(instance, rxPermissions.get());
        return instance;
    }

    private LoginSsoFragment injectSsoFragment(LoginSsoFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
        LoginSsoFragmentInjector.injectRxPermissions(instance, rxPermissions.get());
        return instance;
    }

    /**
     * Only the presenter is injected; this target gets no RxPermissions from the component.
     */
    private LoginFragment injectFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
        return instance;
    }

    private LoginStudyFragment injectStudyFragment(
        LoginStudyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
        LoginStudyFragmentInjector.injectRxPermissions(instance, rxPermissions.get());
        return instance;
    }

    /**
     * Setters can run in any order and may be repeated, with the last value kept; each throws
     * NullPointerException on null.
     */
    private static final class Builder implements LoginComponent.Builder {
        private LoginContract.LoginView view;

        private AppComponent appComponent;

        @Override
        public LoginComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LoginComponent.Builder view(LoginContract.LoginView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public LoginComponent build() {
            Preconditions.checkBuilderRequirement(view, LoginContract.LoginView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLoginComponent(appComponent, view);
        }
    }

    /**
     * Each get() reads the AppComponent afresh and caches nothing; a null becomes a
     * NullPointerException carrying the message. The four providers that follow apply the same
     * rule to their own accessor.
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
