/*
 * Dagger members injector for AboutActivity: injectMembers takes one value from each provider per
 * call. It first sets the presenter through the base activity's injector, then sets the
 * rxPermissions field.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {

  private Provider<AboutPresenter> mPresenterProvider;
  private Provider<RxPermissions>  rxPermissionsProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> mPresenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The static helper assigns the field directly, which compiles because the field has no access
    // modifier and both classes are in the same package.
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static void injectRxPermissions(
      AboutActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
