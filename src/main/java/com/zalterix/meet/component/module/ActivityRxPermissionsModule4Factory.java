/*
 * Supplies RxPermissions for a LoginContract.LoginView: on each get the view comes from the stored
 * provider and goes to ActivityRxPermissionsModule4.provideRxPermissions, with no result kept by
 * the factory.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRxPermissionsModule4Factory implements Factory<RxPermissions> {
  private final Provider<LoginContract.LoginView> provider;

  public ActivityRxPermissionsModule4Factory(Provider<LoginContract.LoginView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityRxPermissionsModule4Factory create(
      Provider<LoginContract.LoginView> provider) {
    return new ActivityRxPermissionsModule4Factory(provider);
  }

  /**
   * Static entry that get reuses; checkNotNull turns a null from the module method into a
   * NullPointerException with the given message.
   */
  public static RxPermissions provideRxPermissions(LoginContract.LoginView view) {
    return Preconditions.checkNotNull(
        ActivityRxPermissionsModule4.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
