/*
 * Factory producing RxPermissions from a VoteResultContract.VoteResultView: get asks the provider
 * for the view every time and forwards it to ActivityRxPermissionsModule5.provideRxPermissions;
 * nothing is cached here, so any reuse depends on the caller.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.VoteResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModule5Factory implements Factory<RxPermissions> {
  private final Provider<VoteResultContract.VoteResultView> provider;

  public ActivityRxPermissionsModule5Factory(Provider<VoteResultContract.VoteResultView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityRxPermissionsModule5Factory create(
      Provider<VoteResultContract.VoteResultView> provider) {
    return new ActivityRxPermissionsModule5Factory(provider);
  }

  /**
   * Shared by get and by direct callers; a null return from the module method is reported as a
   * NullPointerException carrying the message below.
   */
  public static RxPermissions provideRxPermissions(VoteResultContract.VoteResultView view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule5.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
