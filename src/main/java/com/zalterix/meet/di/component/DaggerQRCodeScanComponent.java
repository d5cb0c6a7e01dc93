/*
 * Implements QRCodeScanComponent for QRCodeScanActivity. The Builder collects a QrLoginView and an
 * AppComponent, then initialize chains providers: the repository manager from AppComponent feeds
 * one QrCodeLoginModel, and the model, view and AppComponent's RxErrorHandler feed one
 * QRCodeScanPresenter. RxPermissions is built from the view through QrLoginPermissionsFactory.
 * inject copies the presenter and then the RxPermissions into the activity, and both objects are
 * created once per component on first use.
 */
package com.zalterix.meet.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.component.module.QrLoginPermissionsFactory;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.model.QrCodeLoginModel;
import com.zalterix.meet.mvp.model.QrCodeLoginModelFactory;
import com.zalterix.meet.mvp.presenter.QRCodeScanPresenter;
import com.zalterix.meet.mvp.presenter.QRCodeScanPresenterFactory;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerQRCodeScanComponent implements QRCodeScanComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<QrCodeLoginModel> qrCodeLoginModelProvider;

    private Provider<QrLoginContract.QrLoginView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<QRCodeScanPresenter> qRCodeScanPresenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private, so components come only from Builder.build() after the null and presence checks.
     */
    private DaggerQRCodeScanComponent(AppComponent appComponentParam, QrLoginContract.QrLoginView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static QRCodeScanComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies because factories capture the providers they are
     * given; for example, the model provider must be set before the presenter factory receives it.
     */
    private void initialize(final AppComponent appComponentParam, final QrLoginContract.QrLoginView viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // Memoized, so the first get() builds the model from the repository manager and every
        // later call reuses it.
        this.qrCodeLoginModelProvider = DoubleCheck.provider(QrCodeLoginModelFactory.create(repositoryManagerProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        // Memoized presenter built from the model, the bound view and the error handler; repeated
        // injections through one component share it.
        this.qRCodeScanPresenterProvider = DoubleCheck.provider(QRCodeScanPresenterFactory.create((Provider) qrCodeLoginModelProvider, viewProvider, rxErrorHandlerProvider));
        // Memoized, and derived from the same bound view, so this component yields a single
        // RxPermissions.
        this.rxPermissionsProvider = DoubleCheck.provider(QrLoginPermissionsFactory.create(viewProvider));
    }

    @Override
    public void inject(QRCodeScanActivity qRCodeScanActivity) {
        injectQRCodeScanActivity(qRCodeScanActivity);
    }

    /**
     * The presenter is set first; the first call creates the model and presenter and pulls the
     * repository manager and error handler from AppComponent.
     */
    private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, qRCodeScanPresenterProvider.get());
        QRCodeScanActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
        return instance;
    }

    private static final class Builder implements QRCodeScanComponent.Builder {
        private QrLoginContract.QrLoginView view;

        private AppComponent appComponent;

        /**
         * Null throws NullPointerException at once; a second call replaces the stored view.
         */
        @Override
        public QRCodeScanComponent.Builder view(QrLoginContract.QrLoginView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public QRCodeScanComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public QRCodeScanComponent build() {
            // A missing view or appComponent raises IllegalStateException naming the type, so a
            // half-configured builder cannot produce a component.
            Preconditions.checkBuilderRequirement(view, QrLoginContract.QrLoginView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerQRCodeScanComponent(appComponent, view);
        }
    }

    /**
     * Each get() forwards to AppComponent.repositoryManager() with no caching here, and fails with
     * NullPointerException if it returns null.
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
     * Same delegation for rxErrorHandler(); the presenter factory reads it through this provider.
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
}
