/*
 * Fills a HelpCenterActivity's injected fields from Dagger providers. injectMembers gets a
 * presenter and hands it to the shared base-activity injector, then gets an RxPermissions instance
 * and stores it through the static helper, which can also be called on its own.
 */
package com.zalterix.meet.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.HelpCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterActivityInjector implements MembersInjector<HelpCenterActivity> {
  private final Provider<HelpCenterPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  public HelpCenterActivityInjector(Provider<HelpCenterPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(HelpCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  /**
   * Writes straight into the activity's field, so that field must stay visible to this package.
   */
  public static void injectRxPermissions(HelpCenterActivity instance,
      RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
