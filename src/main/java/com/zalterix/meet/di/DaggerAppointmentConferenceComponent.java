/*
 * Connects the appointment-conference screens to one shared presenter. A builder collects the
 * app-wide AppComponent and the screen's View2 and passes them to the private constructor. The
 * constructor lays out a graph of providers: thin adapters read the repository manager, Gson,
 * application, error handler, image loader and app manager from AppComponent; the model is built
 * from the first three; and the presenter is built from the model, the view and the rest. Model
 * and presenter are each created at most once per component instance. The two inject methods only
 * set the activity's mPresenter field, so build() must run before either of them.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;
import com.zalterix.meet.mvp.model.AppointmentConferenceModel;
import com.zalterix.meet.mvp.model.AppointmentConferenceModel_Factory;
import com.zalterix.meet.mvp.presenter.AppointmentConferencePresenter;
import com.zalterix.meet.mvp.presenter.AppointmentConferencePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentLiveActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The unchecked suppression covers the raw Provider cast in initialize. Every field below is
 * assigned once, during construction, and is read only after that.
 */
@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerAppointmentConferenceComponent implements AppointmentComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // Memoized: the first get() builds the model, and every later call returns that same object.
    private Provider<AppointmentConferenceModel> appointmentConferenceModelProvider;

    // Always yields the View2 given to the builder, which is never null because the builder
    // rejects null.
    private Provider<ScheduleConferenceContract.View2> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Memoized like the model, so both activities injected through one component receive the same
    // presenter instance.
    private Provider<AppointmentConferencePresenter> presenterProvider;

    // Reachable only through Builder.build(), which has already checked that both arguments are
    // present.
    private DaggerAppointmentConferenceComponent(AppComponent appComponentParam, ScheduleConferenceContract.View2 viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static AppointmentComponent.Builder builder() {
        return new Builder();
    }

    // Order matters here. Each factory captures the provider fields passed to it when create()
    // runs, so the repository, Gson and application providers must be assigned before the model
    // line, and all six inputs before the presenter line. Moving a line up would pass a still-null
    // field into a factory. No model or presenter exists yet; they appear on the first get().
    private void initialize(final AppComponent appComponentParam, final ScheduleConferenceContract.View2 viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.appointmentConferenceModelProvider = DoubleCheck.provider(AppointmentConferenceModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw cast drops the type argument so the model provider fits the factory's parameter.
        // Because the presenter pulls the model through it, the first presenter get() also builds
        // the model.
        this.presenterProvider = DoubleCheck.provider(AppointmentConferencePresenterFactory.create((Provider) appointmentConferenceModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void injectAppointmentConference(final AppointmentConferenceActivity appointmentConferenceActivity) {
        injectConferenceActivity(appointmentConferenceActivity);
    }

    @Override
    public void injectAppointmentLive(final AppointmentLiveActivity appointmentLiveActivity) {
        injectLiveActivity(appointmentLiveActivity);
    }

    private AppointmentConferenceActivity injectConferenceActivity(final AppointmentConferenceActivity instance) {
        // The first injection through either method creates the presenter, and any later one
        // reuses it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private AppointmentLiveActivity injectLiveActivity(final AppointmentLiveActivity instance) {
        // Same presenter object the conference activity gets, so state held by the presenter is
        // seen by both screens.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    // Holds the two required inputs until build(). The setters may be called in any order, and a
    // second call replaces the earlier value.
    private static final class Builder implements AppointmentComponent.Builder {
        private AppComponent appComponent;

        private ScheduleConferenceContract.View2 view;

        @Override
        public AppointmentComponent.Builder appComponent(final AppComponent appComponent) {
            return setComponent(appComponent);
        }

        @Override
        public AppointmentComponent.Builder view(final ScheduleConferenceContract.View2 view) {
            return setView(view);
        }

        public Builder setView(final ScheduleConferenceContract.View2 view) {
            // Fails at once with NullPointerException on a null view rather than later in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public AppointmentComponent build() {
            // Throws IllegalStateException naming the missing type if a setter was never called.
            // View2 is checked first, so when both are missing the message names View2.
            Preconditions.checkBuilderRequirement(view, ScheduleConferenceContract.View2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAppointmentConferenceComponent(appComponent, view);
        }
    }

    // This adapter and the five below forward to one AppComponent accessor on every get() and
    // cache nothing. Only the DoubleCheck wrappers around the model and presenter make a value
    // stick.
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent component;

        AppManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public AppManager get() {
            return provide();
        }

        public AppManager provide() {
            // A null from AppComponent becomes a NullPointerException with this message instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent component;

        ImageLoaderProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public ImageLoader get() {
            return provide();
        }

        public ImageLoader provide() {
            return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent component;

        RxErrorHandlerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public RxErrorHandler get() {
            return provide();
        }

        public RxErrorHandler provide() {
            return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Used by both the model and presenter factories; each of them queries AppComponent afresh.
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return provide();
        }

        public Application provide() {
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent component;

        GsonProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return provide();
        }

        public Gson provide() {
            return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent component;

        RepositoryManagerProvider(final AppComponent component) {
            this.component = component;
        }

        @Override
        public IRepositoryManager get() {
            return provide();
        }

        public IRepositoryManager provide() {
            return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
