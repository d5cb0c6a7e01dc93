/*
 * Factory for RxPermissions that takes a FileUploadContract.View2 from its provider on every get
 * and forwards it to ActivityRxPermissionsModule2.provideRxPermissions; it keeps no instance
 * between calls.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.FileUploadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModule2Factory implements Factory<RxPermissions> {
  private final Provider<FileUploadContract.View2> provider;

  public ActivityRxPermissionsModule2Factory(Provider<FileUploadContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityRxPermissionsModule2Factory create(Provider<FileUploadContract.View2> provider) {
    return new ActivityRxPermissionsModule2Factory(provider);
  }

  /**
   * Static path shared with get; a null returned by the module method is turned into a
   * NullPointerException with the message below.
   */
  public static RxPermissions provideRxPermissions(FileUploadContract.View2 view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule2.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
