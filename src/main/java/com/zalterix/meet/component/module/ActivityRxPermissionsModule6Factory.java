/*
 * Factory for RxPermissions over an UploadContract.UploadView: get takes the view from the
 * provider and calls ActivityRxPermissionsModule6.provideRxPermissions, which creates a new
 * RxPermissions every time, so a single shared instance needs a scoping wrapper around this
 * factory.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.UploadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModule6Factory implements Factory<RxPermissions> {
  private final Provider<UploadContract.UploadView> provider;

  public ActivityRxPermissionsModule6Factory(Provider<UploadContract.UploadView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityRxPermissionsModule6Factory create(
      Provider<UploadContract.UploadView> provider) {
    return new ActivityRxPermissionsModule6Factory(provider);
  }

  /**
   * A null result is rejected with a NullPointerException and the message below.
   */
  public static RxPermissions provideRxPermissions(UploadContract.UploadView view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule6.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
