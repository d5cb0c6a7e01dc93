/*
 * Creates the graph that gives RecordingActivity a RecordingPresenter backed by a RecordingModel.
 * The Builder accepts a MicContract.MicView and an AppComponent, and build() throws unless both
 * are set. initialize() runs once from the private constructor, feeding AppComponent adapters into
 * the model factory and the model and view into the presenter factory. DoubleCheck keeps a single
 * model and presenter per component. inject() sets that presenter on the activity through
 * BaseActivity_MembersInjector.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.MicContract;
import com.zalterix.meet.mvp.model.RecordingModel;
import com.zalterix.meet.mvp.model.RecordingModelFactory;
import com.zalterix.meet.mvp.presenter.RecordingPresenter;
import com.zalterix.meet.mvp.presenter.RecordingPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.RecordingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerRecordingComponent implements RecordingComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // Lazily built from the repository manager, Gson and Application on first get(), then the same
    // model is returned.
    private Provider<RecordingModel> recordingModelProvider;

    // Yields the builder's view unchanged on every get().
    private Provider<MicContract.MicView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Cached, so all inject() calls through one component receive the same presenter.
    private Provider<RecordingPresenter> presenterProvider;

    // Reachable only through build(), which has already checked both arguments.
    private DaggerRecordingComponent(AppComponent appComponentParam, MicContract.MicView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    // Gives a fresh Builder; set appComponent and view, in either order, before build().
    public static RecordingComponent.Builder builder() {
        return new Builder();
    }

    // Dependencies are created before their users: the adapters before the model, and the model
    // and view providers before the presenter. Application is shared by both factories.
    private void initialize(final AppComponent appComponentParam, final MicContract.MicView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.recordingModelProvider = DoubleCheck.provider(RecordingModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The model provider is passed as a raw Provider, so its generic type goes unchecked at
        // this call.
        this.presenterProvider = DoubleCheck.provider(RecordingPresenterFactory.create((Provider) recordingModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(final RecordingActivity recordingActivity) {
        injectRecordingActivity(recordingActivity);
    }

    // Returns the given instance, unused by inject().
    private RecordingActivity injectRecordingActivity(final RecordingActivity instance) {
        // The first call creates the presenter, and later calls reuse it. It is the only member
        // this graph sets on the activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    // Setters throw NullPointerException on null, and build() throws IllegalStateException for a
    // missing value.
    private static final class Builder implements RecordingComponent.Builder {
        private AppComponent appComponent;

        private MicContract.MicView view;

        @Override
        public RecordingComponent.Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public RecordingComponent.Builder view(final MicContract.MicView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public RecordingComponent build() {
            Preconditions.checkBuilderRequirement(view, MicContract.MicView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRecordingComponent(appComponent, view);
        }
    }

    // Adapters call the matching AppComponent method on every get(), hold no cached value, and
    // throw NullPointerException with this message on null.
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

    // Needed only by the presenter factory.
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

    // Needed only by the presenter factory.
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

    // Needed by both the model and presenter factories.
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

    // Needed only by the model factory.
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

    // Needed only by the model factory.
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
