/*
 * Wires MeetChatRecordActivity to a MeetChatRecordPresenter built over a MeetChatRecordModel.
 * Builder gathers the MemberContract.MemberView and AppComponent, and build() refuses to proceed
 * unless both are present. The constructor then calls initialize(), which links adapter providers
 * over AppComponent into the model and presenter factories. DoubleCheck caching keeps one model
 * and one presenter per component instance. Each inject() call reads the cached presenter and
 * assigns it to the activity via BaseActivity_MembersInjector.
 */
package com.zalterix.meet.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.MemberContract;
import com.zalterix.meet.mvp.model.MeetChatRecordModel;
import com.zalterix.meet.mvp.model.MeetChatRecordModel_Factory;
import com.zalterix.meet.mvp.presenter.MeetChatRecordPresenter;
import com.zalterix.meet.mvp.presenter.MeetChatRecordPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.MeetChatRecordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMeetChatRecordComponent implements MeetChatRecordComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Cached provider: built once from the repository manager, Gson and Application on the first
     * get(), then reused.
     */
    private Provider<MeetChatRecordModel> meetChatRecordModelProvider;

    /**
     * Wraps the view handed to the builder; every get() yields that same object.
     */
    private Provider<MemberContract.MemberView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached provider, so repeated inject() calls on this component all receive one presenter.
     */
    private Provider<MeetChatRecordPresenter> meetChatRecordPresenterProvider;

    /**
     * Reached only from build(), which has already verified both arguments.
     */
    private DaggerMeetChatRecordComponent(AppComponent appComponentParam, MemberContract.MemberView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Returns a fresh Builder; set view and appComponent before calling build().
     */
    public static MeetChatRecordComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order: the model factory needs the three AppComponent
     * adapters, and the presenter factory needs the model and view providers. The Application
     * adapter feeds both factories.
     */
    private void initialize(final AppComponent appComponentParam, final MemberContract.MemberView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.meetChatRecordModelProvider = DoubleCheck.provider(MeetChatRecordModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw Provider cast means no generic type check is made when the model provider is
        // passed to the factory.
        this.meetChatRecordPresenterProvider = DoubleCheck.provider(MeetChatRecordPresenterFactory.create((Provider) meetChatRecordModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(MeetChatRecordActivity meetChatRecordActivity) {
        injectMeetChatRecordActivity(meetChatRecordActivity);
    }

    /**
     * The returned instance is the argument itself and is unused by inject().
     */
    private MeetChatRecordActivity injectMeetChatRecordActivity(MeetChatRecordActivity instance) {
        // Creates the presenter on the first call only; it is the single value injected into the
        // activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, meetChatRecordPresenterProvider.get());
        return instance;
    }

    /**
     * Setters fail fast with NullPointerException on null; build() throws IllegalStateException
     * naming the type that was left unset.
     */
    private static final class Builder implements MeetChatRecordComponent.Builder {
        private MemberContract.MemberView view;

        private AppComponent appComponent;

        @Override
        public MeetChatRecordComponent.Builder view(MemberContract.MemberView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MeetChatRecordComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MeetChatRecordComponent build() {
            Preconditions.checkBuilderRequirement(view, MemberContract.MemberView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMeetChatRecordComponent(appComponent, view);
        }
    }

    /**
     * Adapters like this one call AppComponent again on each get(), keep no copy, and throw
     * NullPointerException with this message when the result is null.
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
     * Feeds Gson into the model factory.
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
     * Feeds Application into both the model and presenter factories.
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
     * Feeds the error handler into the presenter factory.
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
     * Feeds the image loader into the presenter factory.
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
     * Feeds the app manager into the presenter factory.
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
