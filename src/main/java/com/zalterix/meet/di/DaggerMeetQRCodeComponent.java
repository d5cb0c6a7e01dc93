/*
 * Builds the graph for MeetQRCodeActivity, whose only injected member is a MeetQRCodePresenter. A
 * Builder takes an InviteContract.InviteView and an AppComponent, and build() fails if either is
 * missing. The private constructor hands both to initialize(), which chains AppComponent adapters
 * into the model factory and then the presenter factory. The model and presenter are each cached
 * with DoubleCheck per component. inject() reads the cached presenter and sets it through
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
import com.zalterix.meet.mvp.contract.InviteContract;
import com.zalterix.meet.mvp.model.MeetQRCodeModel;
import com.zalterix.meet.mvp.model.MeetQRCodeModel_Factory;
import com.zalterix.meet.mvp.presenter.MeetQRCodePresenter;
import com.zalterix.meet.mvp.presenter.MeetQRCodePresenterFactory;
import com.zalterix.meet.mvp.ui.activity.MeetQRCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"JavaDoc", "unchecked"})
public final class DaggerMeetQRCodeComponent implements MeetQRCodeComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    // Created lazily on first get() from the repository manager, Gson and Application, then
    // returned unchanged on later calls.
    private Provider<MeetQRCodeModel> meetQRCodeModelProvider;

    // Returns the very view given to the builder on every get().
    private Provider<InviteContract.InviteView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    // Cached once per component, so every inject() through this component sets the same presenter.
    private Provider<MeetQRCodePresenter> presenterProvider;

    // Only build() constructs this, and it has rejected null arguments beforehand.
    private DaggerMeetQRCodeComponent(AppComponent appComponentParam, InviteContract.InviteView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    // Returns a new Builder; appComponent() and view() may be called in either order before
    // build().
    public static MeetQRCodeComponent.Builder builder() {
        return new Builder();
    }

    // Creation order follows dependencies: the model factory needs the repository, Gson and
    // Application adapters first, and the presenter factory needs the model and view providers.
    // The Application adapter serves both factories.
    private void initialize(final AppComponent appComponentParam, final InviteContract.InviteView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.meetQRCodeModelProvider = DoubleCheck.provider(MeetQRCodeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // Passing the model provider as a raw Provider skips generic type checking for that
        // argument; the file-level unchecked suppression covers this.
        this.presenterProvider = DoubleCheck.provider(MeetQRCodePresenterFactory.create((Provider) meetQRCodeModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(final MeetQRCodeActivity meetQRCodeActivity) {
        injectMeetQRCodeActivity(meetQRCodeActivity);
    }

    // Hands back its argument, which inject() discards.
    private MeetQRCodeActivity injectMeetQRCodeActivity(final MeetQRCodeActivity instance) {
        // The first call creates the presenter, and later calls reuse it. No other member of the
        // activity is set here.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    // Null arguments to either setter throw NullPointerException immediately, and build() throws
    // IllegalStateException if one was never supplied.
    private static final class Builder implements MeetQRCodeComponent.Builder {
        private AppComponent appComponent;

        private InviteContract.InviteView view;

        @Override
        public MeetQRCodeComponent.Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MeetQRCodeComponent.Builder view(final InviteContract.InviteView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MeetQRCodeComponent build() {
            Preconditions.checkBuilderRequirement(view, InviteContract.InviteView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMeetQRCodeComponent(appComponent, view);
        }
    }

    // Adapters query AppComponent freshly on every get(), store nothing but the component, and
    // throw NullPointerException carrying this message on a null result.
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

    // Used only by the presenter factory.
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

    // Used only by the presenter factory.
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

    // Used by both the model factory and the presenter factory.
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

    // Used only by the model factory.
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

    // Used only by the model factory.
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
