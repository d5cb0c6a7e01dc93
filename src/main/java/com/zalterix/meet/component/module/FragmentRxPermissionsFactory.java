/*
 * Factory for RxPermissions over a JoinRecordContract.JoinRecordView: each get reads the view from
 * the provider and calls FragmentRxPermissionsModule.provideRxPermissions, which wraps the view's
 * getContext2 result, cast to FragmentActivity, in a new RxPermissions.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<JoinRecordContract.JoinRecordView> provider;

  public FragmentRxPermissionsFactory(Provider<JoinRecordContract.JoinRecordView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static FragmentRxPermissionsFactory create(
      Provider<JoinRecordContract.JoinRecordView> provider) {
    return new FragmentRxPermissionsFactory(provider);
  }

  /**
   * Usable without a factory instance; null from the module is rejected with a
   * NullPointerException and this message.
   */
  public static RxPermissions provideRxPermissions(JoinRecordContract.JoinRecordView view) {
    return Preconditions.checkNotNull(
        FragmentRxPermissionsModule.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
