/*
 * Fills a PersonConferenceActivity's presenter and permission helper from two Dagger providers.
 * injectMembers routes to injectDependencies, which pulls one value from each provider per call
 * and assigns the presenter before rxPermissions.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.PersonConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonConferenceActivityInjector
    implements MembersInjector<PersonConferenceActivity> {
  private Provider<PersonConferencePresenter> presenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  public PersonConferenceActivityInjector(Provider<PersonConferencePresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public void injectMembers(PersonConferenceActivity instance) {
    injectDependencies(instance);
  }

  /**
   * Each call invokes get() on both providers, so what an activity receives depends on how those
   * providers are bound.
   */
  public void injectDependencies(PersonConferenceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static void injectRxPermissions(
      PersonConferenceActivity instance, RxPermissions rxPermissions) {
    // Writes the field directly, so rxPermissions must not be private in PersonConferenceActivity.
    instance.rxPermissions = rxPermissions;
  }
}
