/*
 * Builds and holds the presenter for UpdatePasswordActivity, joining services taken from an
 * AppComponent with a PasswordUpdateView passed in by the caller. The Builder validates both
 * inputs and the private constructor forwards them to initialize(). initialize() chains forwarding
 * adapters over AppComponent into a cached UpdatePasswordModel, and that model, the view and four
 * adapters into a cached UpdatePasswordPresenter. inject() places the presenter in the activity's
 * mPresenter field and sets nothing else.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;
import com.zalterix.meet.mvp.model.UpdatePasswordModel;
import com.zalterix.meet.mvp.model.UpdatePasswordModelFactory;
import com.zalterix.meet.mvp.presenter.UpdatePasswordPresenter;
import com.zalterix.meet.mvp.presenter.UpdatePasswordPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.user.UpdatePasswordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Reachable only through builder(); every component instance owns its own cached model and
 * presenter.
 */
public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck gives one model per component: created by the first get(), returned unchanged
     * afterwards.
     */
    private Provider<UpdatePasswordModel> updatePasswordModelProvider;

    /**
     * Always supplies the view handed to the builder, already checked against null there.
     */
    private Provider<PasswordUpdateContract.PasswordUpdateView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Also cached, so two inject() calls on one component put the same presenter into both
     * activities.
     */
    private Provider<UpdatePasswordPresenter> updatePasswordPresenterProvider;

    private DaggerUpdatePasswordComponent(AppComponent appComponentParam, PasswordUpdateContract.PasswordUpdateView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static UpdatePasswordComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order is required because each factory captures the provider fields as they stand when it is
     * created; for example, building the presenter before the model line would give it a null
     * model provider.
     */
    private void initialize(final AppComponent appComponentParam, final PasswordUpdateContract.PasswordUpdateView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.updatePasswordModelProvider = DoubleCheck.provider(UpdatePasswordModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the single view object so factories can take it through the same Provider
        // interface as everything else.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The model provider is passed as a raw Provider, so its declared type need not equal the
        // factory's parameter type; applicationProvider is shared with the model factory.
        this.updatePasswordPresenterProvider = DoubleCheck.provider(UpdatePasswordPresenterFactory.create((Provider) updatePasswordModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(UpdatePasswordActivity activity) {
        injectUpdatePasswordActivity(activity);
    }

    /**
     * The presenter is created on the first get() here, not during initialize(); the activity is
     * returned as given.
     */
    private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, updatePasswordPresenterProvider.get());
        return instance;
    }

    /**
     * Holds the two inputs until build(); null passed to either setter throws NullPointerException
     * straight away, and a repeated call overwrites the stored value.
     */
    private static final class Builder implements UpdatePasswordComponent.Builder {
        private PasswordUpdateContract.PasswordUpdateView view;

        private AppComponent appComponent;

        @Override
        public UpdatePasswordComponent.Builder view(PasswordUpdateContract.PasswordUpdateView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public UpdatePasswordComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public UpdatePasswordComponent build() {
            // Throws IllegalStateException with the missing type when a setter was skipped, so the
            // constructor always receives both values.
            Preconditions.checkBuilderRequirement(view, PasswordUpdateContract.PasswordUpdateView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerUpdatePasswordComponent(appComponent, view);
        }
    }

    /**
     * Calls repositoryManager() on every get() without storing the result; a null result throws
     * NullPointerException with the message below, and each adapter after it works the same way
     * for its own method.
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
     * Only the model factory uses this adapter.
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
     * Both the model and presenter factories use this adapter.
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
     * Only the presenter factory uses this adapter.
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
     * Only the presenter factory uses this adapter.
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
     * Only the presenter factory uses this adapter.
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
