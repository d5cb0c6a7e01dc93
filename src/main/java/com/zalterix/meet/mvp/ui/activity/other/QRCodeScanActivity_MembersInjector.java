/*
 * Dagger members injector for QRCodeScanActivity: each injectMembers call takes a value from both
 * providers. It sets the presenter through the base activity's injector first, then assigns
 * rxPermissions, which getRxPermissions later hands to the presenter's view contract.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.QRCodeScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeScanActivity_MembersInjector implements MembersInjector<QRCodeScanActivity> {

  private Provider<QRCodeScanPresenter> mPresenterProvider;
  private Provider<RxPermissions>       rxPermissionsProvider;

  public QRCodeScanActivity_MembersInjector(Provider<QRCodeScanPresenter> mPresenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(QRCodeScanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The static helper writes the field directly, which compiles because the field has no access
    // modifier and both classes share a package.
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static void injectRxPermissions(
      QRCodeScanActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
