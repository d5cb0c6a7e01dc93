/*
 * Supplies RxPermissions for Dagger from a LinkedContract.View2 provider by delegating to
 * LinkedPermissionsModule.providePermissions, with a check that rejects a null result. get() goes
 * through providePermissions() to the static proxy. The view is requested again on every call, and
 * each call returns a separate RxPermissions.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.LinkedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkedPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<LinkedContract.View2> provider;

  public LinkedPermissionsFactory(Provider<LinkedContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    // The view is fetched first; LinkedPermissionsModule then casts its host activity to
    // FragmentActivity, so that activity must be one.
    return providePermissionsChecked(provider.get());
  }

  public static LinkedPermissionsFactory create(Provider<LinkedContract.View2> provider) {
    return new LinkedPermissionsFactory(provider);
  }

  /**
   * Proxies {@link LinkedPermissionsModule#providePermissions(LinkedContract.View2)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(LinkedContract.View2 view) {
    return Preconditions.checkNotNull(LinkedPermissionsModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
