/*
 * Builds and holds the presenter for SipUserActivity from an AppComponent and a SipView given by
 * the caller. The Builder requires both values, and the private constructor hands them to
 * initialize(). initialize() layers forwarding adapters over AppComponent, then a cached
 * SipUserModel built on three of them, then a cached SipUserPresenter built on the model, the view
 * and the remaining adapters. inject() only writes that presenter into the activity's mPresenter
 * field.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.SipContract;
import com.zalterix.meet.mvp.model.SipUserModel;
import com.zalterix.meet.mvp.model.SipUserModelFactory;
import com.zalterix.meet.mvp.presenter.SipUserPresenter;
import com.zalterix.meet.mvp.presenter.SipUserPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.conference.SipUserActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Created only via builder(); the model and presenter are cached per instance, not shared between
 * instances.
 */
public final class DaggerSipUserComponent implements SipUserComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck-wrapped: built on the first get(), then the same object for the life of this
     * component.
     */
    private Provider<SipUserModel> sipUserModelProvider;

    /**
     * Constant provider for the builder's view, which is never null.
     */
    private Provider<SipContract.SipView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<SipUserPresenter> sipUserPresenterProvider;

    /**
     * Runs all wiring at construction, but no provider's get() is called yet, so no model or
     * presenter exists after this returns.
     */
    private DaggerSipUserComponent(AppComponent appComponentParam, SipContract.SipView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static SipUserComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies; a factory given a field that is still unassigned
     * would capture null, so the model must follow the three adapters and the presenter must
     * follow everything else.
     */
    private void initialize(final AppComponent appComponentParam, final SipContract.SipView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.sipUserModelProvider = DoubleCheck.provider(SipUserModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw Provider cast lets the model provider be handed over whatever its declared
        // element type; applicationProvider here is the same adapter the model factory received.
        this.sipUserPresenterProvider = DoubleCheck.provider(SipUserPresenterFactory.create((Provider) sipUserModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(SipUserActivity activity) {
        injectSipUserActivity(activity);
    }

    /**
     * Creates the presenter on the first call and reuses it on later calls; the passed activity is
     * returned as is.
     */
    private SipUserActivity injectSipUserActivity(SipUserActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, sipUserPresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null immediately with NullPointerException, while build() rejects values that
     * were never set with IllegalStateException.
     */
    private static final class Builder implements SipUserComponent.Builder {
        private SipContract.SipView view;

        private AppComponent appComponent;

        @Override
        public SipUserComponent.Builder view(SipContract.SipView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SipUserComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public SipUserComponent build() {
            // Both checks must pass before any component exists; the setters may have been called
            // in either order.
            Preconditions.checkBuilderRequirement(view, SipContract.SipView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSipUserComponent(appComponent, view);
        }
    }

    /**
     * Asks AppComponent on every get() and keeps nothing; a null reply throws NullPointerException
     * carrying the message below. The adapters after this one follow the same rule.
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
     * Read only by the model factory.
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
     * Read by both the model and presenter factories.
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
     * Read only by the presenter factory.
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
     * Read only by the presenter factory.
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
     * Read only by the presenter factory.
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
