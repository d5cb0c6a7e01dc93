/*
 * Builds and holds the objects that SelectMeetingkeyActivity needs, drawing shared services from
 * an AppComponent and the screen from an ExtendedView supplied by the caller. A Builder collects
 * both inputs, build() passes them to the private constructor, and initialize() links them into
 * providers. These are adapters that forward to AppComponent, a cached model made from three of
 * them, a cached presenter made from the model, the view and four adapters, and a cached
 * RxPermissions made from the view. inject() then reads the presenter and RxPermissions from those
 * providers and stores them on the activity.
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
import com.zalterix.meet.component.module.ExtendedPermissionsFactory;
import com.zalterix.meet.mvp.contract.ExtendedContract;
import com.zalterix.meet.mvp.model.SelectMeetingkeyModel;
import com.zalterix.meet.mvp.model.SelectMeetingkeyModel_Factory;
import com.zalterix.meet.mvp.presenter.SelectMeetingkeyPresenter;
import com.zalterix.meet.mvp.presenter.SelectMeetingkeyPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceActivityInjector;
import com.zalterix.meet.mvp.ui.activity.SelectMeetingkeyActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances come only from builder(), since the constructor is private; each instance keeps its
 * own cached model, presenter and RxPermissions.
 */
public final class DaggerSelectMeetingkeyComponent implements SelectMeetingkeyComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the model and each later get() on this
     * component returns that same object.
     */
    private Provider<SelectMeetingkeyModel> selectMeetingkeyModelProvider;

    /**
     * Always hands back the exact view given to the builder, which the builder has already checked
     * for null.
     */
    private Provider<ExtendedContract.ExtendedView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached like the model, so injecting twice through one component shares a single presenter.
     */
    private Provider<SelectMeetingkeyPresenter> selectMeetingkeyPresenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    private DaggerSelectMeetingkeyComponent(AppComponent appComponentParam, ExtendedContract.ExtendedView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static SelectMeetingkeyComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each field must be assigned before a later line reads it, because the factories capture the
     * provider values passed at that moment; moving the model line above the three adapters it
     * uses would hand it null providers.
     */
    private void initialize(final AppComponent appComponentParam, final ExtendedContract.ExtendedView viewParam) {
        // The adapters only keep appComponentParam; nothing is asked of AppComponent until
        // something calls get().
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.selectMeetingkeyModelProvider = DoubleCheck.provider(SelectMeetingkeyModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The model provider goes in as a raw Provider, so its declared element type need not
        // match the factory's parameter; applicationProvider is the same adapter the model factory
        // received.
        this.selectMeetingkeyPresenterProvider = DoubleCheck.provider(SelectMeetingkeyPresenterFactory.create((Provider) selectMeetingkeyModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        // Reads viewProvider, so this line has to stay after the view provider is set.
        this.rxPermissionsProvider = DoubleCheck.provider(ExtendedPermissionsFactory.create(viewProvider));
    }

    @Override
    public void inject(SelectMeetingkeyActivity selectMeetingkeyActivity) {
        injectSelectMeetingkeyActivity(selectMeetingkeyActivity);
    }

    /**
     * Sets the activity's mPresenter and RxPermissions fields; with DoubleCheck the presenter and
     * RxPermissions are created on the first get() here, not in initialize(), and the returned
     * object is the one passed in.
     */
    private SelectMeetingkeyActivity injectSelectMeetingkeyActivity(SelectMeetingkeyActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, selectMeetingkeyPresenterProvider.get());
        JoinConferenceActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs; each setter throws NullPointerException on null at once,
     * and calling a setter again replaces its earlier value.
     */
    private static final class Builder implements SelectMeetingkeyComponent.Builder {
        private ExtendedContract.ExtendedView view;

        private AppComponent appComponent;

        @Override
        public SelectMeetingkeyComponent.Builder view(ExtendedContract.ExtendedView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SelectMeetingkeyComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public SelectMeetingkeyComponent build() {
            // Throws IllegalStateException naming the missing type when view() or appComponent()
            // was never called; the order of the two setter calls does not matter.
            Preconditions.checkBuilderRequirement(view, ExtendedContract.ExtendedView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSelectMeetingkeyComponent(appComponent, view);
        }
    }

    /**
     * Forwards every get() to AppComponent with no caching of its own, so each call asks
     * AppComponent again; a null answer throws NullPointerException with the message below.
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
     * Same forwarding rule, for the Gson instance; only the model factory receives it.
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
     * Same forwarding rule; both the model and presenter factories receive this one adapter.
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
     * Forwards to rxErrorHandler(); only the presenter factory receives it.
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
     * Forwards to imageLoader(); only the presenter factory receives it.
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
     * Forwards to appManager(); only the presenter factory receives it.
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
