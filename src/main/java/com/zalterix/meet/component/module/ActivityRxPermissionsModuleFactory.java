/*
 * Factory for RxPermissions keyed on an AppUpdateContract.AppUpdateView: each get pulls the view
 * from activityProvider and delegates to ActivityRxPermissionsModule.provideRxPermissions, keeping
 * no result between calls.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.AppUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModuleFactory implements Factory<RxPermissions> {
  /**
   * Despite its name, this supplies the AppUpdateView, not an activity.
   */
  private final Provider<AppUpdateContract.AppUpdateView> activityProvider;

  public ActivityRxPermissionsModuleFactory(Provider<AppUpdateContract.AppUpdateView> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(activityProvider.get());
  }

  public static ActivityRxPermissionsModuleFactory create(Provider<AppUpdateContract.AppUpdateView> activityProvider) {
    return new ActivityRxPermissionsModuleFactory(activityProvider);
  }

  /**
   * Null from the module method becomes a NullPointerException with the message below.
   */
  public static RxPermissions provideRxPermissions(AppUpdateContract.AppUpdateView view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
