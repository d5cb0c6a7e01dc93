/*
 * Factory for RxPermissions over a JoinConferenceContract.View2: get takes the view from its
 * provider and calls FragmentRecordModule.provideRxPermissions, which builds a new RxPermissions
 * on the view's host activity each time, since this factory caches nothing.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentRecordRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<JoinConferenceContract.View2> provider;

  public FragmentRecordRxPermissionsFactory(Provider<JoinConferenceContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static FragmentRecordRxPermissionsFactory create(
      Provider<JoinConferenceContract.View2> provider) {
    return new FragmentRecordRxPermissionsFactory(provider);
  }

  /**
   * A null from the module method becomes a NullPointerException with the message below.
   */
  public static RxPermissions provideRxPermissions(JoinConferenceContract.View2 view) {
    return Preconditions.checkNotNull(
        FragmentRecordModule.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
