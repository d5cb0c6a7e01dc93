/*
 * Injects a MainActivity in three steps. The presenter goes through the base-activity injector.
 * The same RxPermissions provider is read twice, filling both the inherited rxPermissions field
 * and the activity's own rxPermissions2 field. The record adapter comes last.
 */
package com.zalterix.meet.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.MainPresenter;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<MainRecordAdapter> adapterProvider;

  public MainActivityInjector(Provider<MainPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<MainRecordAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    // Each get() call is separate, so whether both permission fields hold the same object depends
    // on how the provider is scoped.
    JoinConferenceActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectRxPermissions(MainActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions2 = rxPermissions;
  }

  /**
   * Stores the provided adapter into the package-visible recordAdapter field as given, with no
   * check of the value.
   */
  public static void injectAdapter(MainActivity instance, MainRecordAdapter adapter) {
    instance.recordAdapter = adapter;
  }
}
