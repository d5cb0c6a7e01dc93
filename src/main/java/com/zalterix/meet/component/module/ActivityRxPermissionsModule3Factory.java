/*
 * Supplies RxPermissions for a GroupContract.GroupView: get fetches the view from the stored
 * provider each time and hands it to ActivityRxPermissionsModule3.provideRxPermissions, caching
 * nothing itself.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.GroupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModule3Factory implements Factory<RxPermissions> {
  private final Provider<GroupContract.GroupView> provider;

  public ActivityRxPermissionsModule3Factory(Provider<GroupContract.GroupView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityRxPermissionsModule3Factory create(
      Provider<GroupContract.GroupView> provider) {
    return new ActivityRxPermissionsModule3Factory(provider);
  }

  /**
   * Callable directly with a view, bypassing the provider; if the module method returns null,
   * checkNotNull throws NullPointerException with the given message.
   */
  public static RxPermissions provideRxPermissions(GroupContract.GroupView view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule3.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
