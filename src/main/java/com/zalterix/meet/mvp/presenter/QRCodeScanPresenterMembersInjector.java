/*
 * Fills the errorHandler field of a QRCodeScanPresenter with a value taken from the single
 * provider stored at construction.
 */
package com.zalterix.meet.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QRCodeScanPresenterMembersInjector implements MembersInjector<QRCodeScanPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public QRCodeScanPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(QRCodeScanPresenter instance) {
    // A fresh get() runs on every injectMembers call, so each presenter receives whatever the
    // provider returns at that moment.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(QRCodeScanPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
