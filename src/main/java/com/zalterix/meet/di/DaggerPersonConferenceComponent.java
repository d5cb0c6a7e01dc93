/*
 * Builds the graph for PersonConferenceActivity, injecting both a PersonConferencePresenter and an
 * RxPermissions instance. The Builder requires a JoinContract.JoinView and an AppComponent, and
 * build() throws if either is absent. initialize() links AppComponent adapters into the model and
 * presenter factories and feeds the same view provider to the presenter and to
 * JoinPermissionsFactory. The model, presenter and RxPermissions providers are each cached with
 * DoubleCheck, so one component yields one of each. inject() sets the presenter first and then the
 * RxPermissions field.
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
import com.zalterix.meet.component.module.JoinPermissionsFactory;
import com.zalterix.meet.mvp.contract.JoinContract;
import com.zalterix.meet.mvp.model.PersonConferenceModel;
import com.zalterix.meet.mvp.model.PersonConferenceModelFactory;
import com.zalterix.meet.mvp.presenter.PersonConferencePresenter;
import com.zalterix.meet.mvp.presenter.PersonConferencePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.user.PersonConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.user.PersonConferenceActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerPersonConferenceComponent implements PersonConferenceComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // Created on first get() from the repository manager, Gson and Application, and then reused.
    private Provider<PersonConferenceModel> personConferenceModelProvider;

    // Returns the builder's view on every get(); both the presenter factory and the permissions
    // factory read from it.
    private Provider<JoinContract.JoinView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Cached per component, so repeated inject() calls share one presenter.
    private Provider<PersonConferencePresenter> presenterProvider;

    // Cached per component and derived from the same view provider the presenter uses.
    private Provider<RxPermissions> rxPermissionsProvider;

    // Called only from build(), after both arguments have passed the null checks.
    private DaggerPersonConferenceComponent(AppComponent appComponentParam, JoinContract.JoinView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    // Returns a new Builder; view and appComponent must both be set before build().
    public static PersonConferenceComponent.Builder builder() {
        return new Builder();
    }

    // Providers are set up in dependency order: the AppComponent adapters before the model, and
    // the model and view providers before the presenter. The permissions provider needs only the
    // view provider, so it could come earlier, but it must follow the view provider.
    private void initialize(final AppComponent appComponentParam, final JoinContract.JoinView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.personConferenceModelProvider = DoubleCheck.provider(PersonConferenceModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw Provider cast skips generic type checking on the model argument; the class-level
        // unchecked suppression covers it.
        this.presenterProvider = DoubleCheck.provider(PersonConferencePresenterFactory.create((Provider) personConferenceModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        // Only this component adds a permissions provider, built from the view provider rather
        // than from AppComponent.
        this.rxPermissionsProvider = DoubleCheck.provider(JoinPermissionsFactory.create(viewProvider));
    }

    @Override
    public void inject(final PersonConferenceActivity personConferenceActivity) {
        injectPersonConferenceActivity(personConferenceActivity);
    }

    // Returns its argument, which inject() ignores.
    private PersonConferenceActivity injectPersonConferenceActivity(final PersonConferenceActivity instance) {
        // The presenter is created on the first injection and reused after that.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        // Unlike the other activities, this one also receives RxPermissions through a dedicated
        // injector method. The first call creates it, and later calls reuse it.
        PersonConferenceActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    // Both setters throw NullPointerException on null, and build() throws IllegalStateException
    // for any value left unset.
    private static final class Builder implements PersonConferenceComponent.Builder {
        private AppComponent appComponent;

        private JoinContract.JoinView view;

        @Override
        public PersonConferenceComponent.Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PersonConferenceComponent.Builder view(final JoinContract.JoinView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public PersonConferenceComponent build() {
            // Both values are required because the view provider and the AppComponent adapters are
            // all read in initialize().
            Preconditions.checkBuilderRequirement(view, JoinContract.JoinView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPersonConferenceComponent(appComponent, view);
        }
    }

    // Each adapter re-queries AppComponent on every get(), caches nothing, and throws
    // NullPointerException with this message if the component returns null.
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent component;

        AppManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Consumed only by the presenter factory.
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent component;

        ImageLoaderProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Consumed only by the presenter factory.
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent component;

        RxErrorHandlerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Consumed by both the model factory and the presenter factory.
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Consumed only by the model factory.
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent component;

        GsonProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Consumed only by the model factory.
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent component;

        RepositoryManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
