/*
 * Builds and holds the presenter that SettingActivity needs, combining shared services from an
 * AppComponent with a MuteView supplied by the caller. The nested Builder checks that both inputs
 * are present before the private constructor runs initialize(). initialize() links forwarding
 * adapters over AppComponent into a cached SettingModel and then a cached SettingPresenter that
 * also takes the view. inject() stores that presenter in the activity's mPresenter field, the only
 * member this component sets.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.MuteContract;
import com.zalterix.meet.mvp.model.SettingModel;
import com.zalterix.meet.mvp.model.SettingModel_Factory;
import com.zalterix.meet.mvp.presenter.SettingPresenter;
import com.zalterix.meet.mvp.presenter.SettingPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.other.SettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Obtained through builder() only; each instance has its own cached model and presenter, so two
 * components give two separate presenters.
 */
public final class DaggerSettingComponent implements SettingComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck makes the first get() build the model, and later calls return that same object.
     */
    private Provider<SettingModel> settingModelProvider;

    /**
     * Returns the view from the builder every time; it cannot be null because view() rejects null.
     */
    private Provider<MuteContract.MuteView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<SettingPresenter> settingPresenterProvider;

    private DaggerSettingComponent(AppComponent appComponentParam, MuteContract.MuteView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static SettingComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Fields are set in dependency order: the model needs the repository, Gson and application
     * adapters, and the presenter needs the model plus every other provider. Each must already be
     * assigned when its factory captures it, or the factory would hold null.
     */
    private void initialize(final AppComponent appComponentParam, final MuteContract.MuteView viewParam) {
        // No AppComponent method is called yet; the adapters only store the component.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.settingModelProvider = DoubleCheck.provider(SettingModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // Passed as a raw Provider so the model provider's declared type need not match the
        // factory's parameter; the presenter is cached, so repeated injections from this component
        // reuse it.
        this.settingPresenterProvider = DoubleCheck.provider(SettingPresenterFactory.create((Provider) settingModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
    }

    /**
     * With DoubleCheck, the presenter is created on the first get() here rather than in
     * initialize(); the same activity object is returned.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, settingPresenterProvider.get());
        return instance;
    }

    /**
     * Each setter throws NullPointerException for null right away; calling a setter twice keeps
     * the later value.
     */
    private static final class Builder implements SettingComponent.Builder {
        private MuteContract.MuteView view;

        private AppComponent appComponent;

        @Override
        public SettingComponent.Builder view(MuteContract.MuteView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SettingComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public SettingComponent build() {
            // A missing input throws IllegalStateException naming the absent type, so a
            // half-filled builder never reaches the constructor.
            Preconditions.checkBuilderRequirement(view, MuteContract.MuteView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSettingComponent(appComponent, view);
        }
    }

    /**
     * Delegates each get() to repositoryManager() with no caching, rejecting a null result with
     * NullPointerException and the message below; the adapters after it do the same for their own
     * AppComponent method.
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
     * Used only by the model factory.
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
     * Shared by the model and presenter factories.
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
     * Used only by the presenter factory.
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
     * Used only by the presenter factory.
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
     * Used only by the presenter factory.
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
