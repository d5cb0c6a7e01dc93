/*
 * Assembles the object graph for ForgetPasswordActivity and hands the activity its presenter. The
 * nested Builder collects a non-null view and AppComponent, build() rejects a missing one, and the
 * private constructor runs initialize() once to wire the providers. Small adapter classes forward
 * to AppComponent on each get() and reject nulls. The model and presenter providers are wrapped in
 * DoubleCheck, so each component instance creates at most one model and one presenter. inject()
 * then takes the presenter and stores it on the activity through BaseActivity_MembersInjector.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;
import com.zalterix.meet.mvp.model.ForgetPasswordModel;
import com.zalterix.meet.mvp.model.ForgetPasswordModel_Factory;
import com.zalterix.meet.mvp.presenter.ForgetPasswordPresenter;
import com.zalterix.meet.mvp.presenter.ForgetPasswordPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.ForgetPasswordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized: the first get() builds the model from the repository manager, Gson and
     * Application, and later calls return that same model.
     */
    private Provider<ForgetPasswordModel> forgetPasswordModelProvider;

    /**
     * Holds the exact view object passed to the builder; get() returns it unchanged.
     */
    private Provider<VerifyCodeContract.View2> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized like the model, so calling inject() twice on one component sets the same presenter
     * both times.
     */
    private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

    /**
     * Only build() calls this, after both arguments were checked non-null.
     */
    private DaggerForgetPasswordComponent(AppComponent appComponentParam, VerifyCodeContract.View2 viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Callers chain view() and appComponent() in either order, then call build().
     */
    public static ForgetPasswordComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before a factory that takes it. The
     * AppComponent adapters come before the model, and the model and view providers come before
     * the presenter. The Application provider is shared by both factories.
     */
    private void initialize(final AppComponent appComponentParam, final VerifyCodeContract.View2 viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.forgetPasswordModelProvider = DoubleCheck.provider(ForgetPasswordModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The model provider is passed as a raw Provider, so the compiler checks no generic type
        // on that argument.
        this.forgetPasswordPresenterProvider = DoubleCheck.provider(ForgetPasswordPresenterFactory.create((Provider) forgetPasswordModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(ForgetPasswordActivity forgetPasswordActivity) {
        injectForgetPasswordActivity(forgetPasswordActivity);
    }

    /**
     * Returns the instance it was given; inject() ignores the return value.
     */
    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
        // The first injection creates the presenter here, and later injections on this component
        // reuse it. This is the only member the graph sets on the activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, forgetPasswordPresenterProvider.get());
        return instance;
    }

    /**
     * Each setter throws NullPointerException on null at once, and build() throws
     * IllegalStateException if either value was never set.
     */
    private static final class Builder implements ForgetPasswordComponent.Builder {
        private VerifyCodeContract.View2 view;

        private AppComponent appComponent;

        @Override
        public ForgetPasswordComponent.Builder view(VerifyCodeContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ForgetPasswordComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ForgetPasswordComponent build() {
            Preconditions.checkBuilderRequirement(view, VerifyCodeContract.View2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerForgetPasswordComponent(appComponent, view);
        }
    }

    /**
     * Each adapter forwards to one AppComponent method on every get() without caching, and throws
     * NullPointerException with this message if that method returns null.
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

    /**
     * Supplies Gson to the model factory only.
     */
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

    /**
     * Supplies Application to both the model factory and the presenter factory.
     */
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

    /**
     * Supplies the error handler to the presenter factory only.
     */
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

    /**
     * Supplies the image loader to the presenter factory only.
     */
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

    /**
     * Supplies the app manager to the presenter factory only.
     */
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
