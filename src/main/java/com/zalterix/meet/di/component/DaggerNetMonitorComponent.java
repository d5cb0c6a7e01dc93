/*
 * Implements NetMonitorComponent: the Builder takes a MediaStatsView and an AppComponent, and the
 * component then wires Application from AppComponent into one StreamStatsModel, and that model
 * plus the view into one NetMonitorPresenter. injectNetMonitorActivity hands that presenter to the
 * activity. Nothing is created until the first injection, and a component instance reuses the same
 * model and presenter on every later injection.
 */
package com.zalterix.meet.di.component;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.mvp.contract.MediaStatsContract;
import com.zalterix.meet.mvp.model.StreamStatsModel;
import com.zalterix.meet.mvp.model.StreamStatsModelFactory;
import com.zalterix.meet.mvp.presenter.NetMonitorPresenter;
import com.zalterix.meet.mvp.presenter.NetMonitorPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.NetMonitorActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetMonitorComponent implements NetMonitorComponent {
    private Provider<Application> applicationProvider;

    private Provider<StreamStatsModel> streamStatsModelProvider;

    private Provider<MediaStatsContract.MediaStatsView> viewProvider;

    private Provider<NetMonitorPresenter> netMonitorPresenterProvider;

    /**
     * Private, reached only through Builder.build(), which has already checked that neither
     * argument is null.
     */
    private DaggerNetMonitorComponent(AppComponent appComponentParam, MediaStatsContract.MediaStatsView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static NetMonitorComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, because each factory captures the provider
     * references passed to it; the Application provider must exist before the model factory, and
     * the model before the presenter.
     */
    private void initialize(final AppComponent appComponentParam, final MediaStatsContract.MediaStatsView viewParam) {
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // Memoized, so the first get() builds the model from Application and later calls return
        // that same model for this component.
        this.streamStatsModelProvider = DoubleCheck.provider(StreamStatsModelFactory.create(applicationProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        // The presenter is memoized too; injecting two activities with one component gives them
        // the same presenter.
        this.netMonitorPresenterProvider = DoubleCheck.provider(NetMonitorPresenterFactory.create((Provider) streamStatsModelProvider, viewProvider));
    }

    @Override
    public void injectNetMonitorActivity(NetMonitorActivity netMonitorActivity) {
        injectNetMonitorActivity2(netMonitorActivity);
    }

    private NetMonitorActivity injectNetMonitorActivity2(NetMonitorActivity instance) {
        // Calling get() here is what triggers creating the model and presenter, and it asks
        // AppComponent for the Application on first use.
        BaseActivity_MembersInjector.injectMPresenter(instance, netMonitorPresenterProvider.get());
        return instance;
    }

    /**
     * Its setter names differ from other builders (setView, setComponent), but the checks are the
     * same: null arguments fail immediately.
     */
    private static final class Builder implements NetMonitorComponent.Builder {
        private MediaStatsContract.MediaStatsView view;

        private AppComponent appComponent;

        @Override
        public NetMonitorComponent.Builder setView(MediaStatsContract.MediaStatsView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public NetMonitorComponent.Builder setComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public NetMonitorComponent build() {
            // Throws IllegalStateException naming the missing type if setView or setComponent was
            // never called.
            Preconditions.checkBuilderRequirement(view, MediaStatsContract.MediaStatsView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerNetMonitorComponent(appComponent, view);
        }
    }

    /**
     * Each get() re-queries AppComponent and throws NullPointerException with the given message if
     * it returns null.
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
}
