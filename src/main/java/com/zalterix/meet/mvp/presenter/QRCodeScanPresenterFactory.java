/*
 * Creates a QRCodeScanPresenter for the QR-login model and view each time get() is called. Unlike
 * the other factories, only three providers are kept. The error handler is set into the
 * presenter's errorHandler field by QRCodeScanPresenterMembersInjector rather than by the base
 * injector. Every get() builds a new presenter.
 */
package com.zalterix.meet.mvp.presenter;

import com.zalterix.meet.mvp.contract.QrLoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QRCodeScanPresenterFactory implements Factory<QRCodeScanPresenter> {
    private final Provider<QrLoginContract.QrLoginModel> modelProvider;
    private final Provider<QrLoginContract.QrLoginView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public QRCodeScanPresenterFactory(Provider<QrLoginContract.QrLoginModel> modelProvider, Provider<QrLoginContract.QrLoginView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public QRCodeScanPresenter get() {
        return provideInstance();
    }

    /**
     * Both get() and create-built factories end here; the error handler is assigned only after the
     * constructor returns.
     */
    public QRCodeScanPresenter provideInstance() {
        QRCodeScanPresenter instance = new QRCodeScanPresenter(modelProvider.get(), rootViewProvider.get());
        QRCodeScanPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }

    public static QRCodeScanPresenterFactory create(Provider<QrLoginContract.QrLoginModel> modelProvider, Provider<QrLoginContract.QrLoginView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        return new QRCodeScanPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }
}
