/*
 * Builds the object graph for PersonCenterActivity under the PersonCenterActivityComponent
 * contract. The Builder gathers a non-null UploadView and AppComponent, and build() checks both
 * before the constructor runs initialize. initialize wraps AppComponent services as uncached
 * providers and memoizes the model, presenter and RxPermissions with DoubleCheck. inject sets the
 * presenter first and then the RxPermissions field, both taken from this component's memoized
 * providers.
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
import com.zalterix.meet.component.module.ActivityRxPermissionsModule6Factory;
import com.zalterix.meet.mvp.contract.UploadContract;
import com.zalterix.meet.mvp.model.PersonCenterModel;
import com.zalterix.meet.mvp.model.PersonCenterModelFactory;
import com.zalterix.meet.mvp.presenter.PersonCenterPresenter;
import com.zalterix.meet.mvp.presenter.PersonCenterPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.user.PersonCenterActivity;
import com.zalterix.meet.mvp.ui.activity.user.PersonCenterActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonCenterComponent implements PersonCenterActivityComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized model, created at most once per component instance.
     */
    private Provider<PersonCenterModel> personCenterModelProvider;

    private Provider<UploadContract.UploadView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter, one per component instance.
     */
    private Provider<PersonCenterPresenter> personCenterPresenterProvider;

    /**
     * Memoized RxPermissions derived from the bound view, so repeated injections through this
     * component share one object.
     */
    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private; reached only from Builder.build() once both arguments are known to be non-null.
     */
    private PersonCenterComponent(AppComponent appComponentParam, UploadContract.UploadView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Each call returns a fresh Builder; every component built from it holds its own model,
     * presenter and RxPermissions.
     */
    public static PersonCenterActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Statements are ordered so each provider field is assigned before a factory receives it,
     * because factories capture the field values at the time of the call. Creating
     * rxPermissionsProvider before viewProvider is set would hand a null provider to
     * ActivityRxPermissionsModule6Factory. Nothing is constructed here; objects appear on their
     * first get().
     */
    private void initialize(final AppComponent appComponentParam, final UploadContract.UploadView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.personCenterModelProvider = DoubleCheck.provider(PersonCenterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The UploadView from the builder as a constant provider, read by both the presenter
        // factory and the RxPermissions factory.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.personCenterPresenterProvider = DoubleCheck.provider(PersonCenterPresenterFactory.create((Provider) personCenterModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        this.rxPermissionsProvider = DoubleCheck.provider(ActivityRxPermissionsModule6Factory.create(viewProvider));
    }

    @Override
    public void inject(PersonCenterActivity personCenterActivity) {
        injectPersonCenterActivity(personCenterActivity);
    }

    /**
     * The presenter is written through the base activity injector, then RxPermissions through the
     * activity's own injector. The first call creates each object, and later calls on this
     * component reuse them.
     */
    private PersonCenterActivity injectPersonCenterActivity(PersonCenterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, personCenterPresenterProvider.get());
        PersonCenterActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Setters reject null immediately, and a second call to either replaces the stored value.
     * build() throws if the view or the AppComponent was never supplied.
     */
    private static final class Builder implements PersonCenterActivityComponent.Builder {
        private UploadContract.UploadView view;

        private AppComponent appComponent;

        @Override
        public PersonCenterActivityComponent.Builder view(UploadContract.UploadView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public PersonCenterActivityComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PersonCenterActivityComponent build() {
            Preconditions.checkBuilderRequirement(view, UploadContract.UploadView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PersonCenterComponent(appComponent, view);
        }
    }

    /**
     * Each get() queries AppComponent.repositoryManager() afresh, with no caching, and throws a
     * NullPointerException with the message if it gets null. The five wrappers that follow work
     * the same way for their own AppComponent method.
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
