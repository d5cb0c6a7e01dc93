/*
 * Members injector for any JoinConferenceBaseActivity subclass, typed by its presenter P. Each
 * injection asks the presenter provider for a P and passes it to the base-activity injector, then
 * asks the other provider for an RxPermissions instance and stores it in the activity's field.
 */
package com.zalterix.meet.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.BaseJoinConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinConferenceActivityInjector<P extends BaseJoinConferencePresenter> implements MembersInjector<JoinConferenceBaseActivity<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  public JoinConferenceActivityInjector(Provider<P> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(JoinConferenceBaseActivity<P> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  /**
   * Static, so other injectors can fill the shared rxPermissions field without building this
   * injector; MainActivityInjector calls it this way.
   */
  public static <P extends BaseJoinConferencePresenter> void injectRxPermissions(
      JoinConferenceBaseActivity<P> instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
