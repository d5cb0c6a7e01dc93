/*
 * Supplies RxPermissions for Dagger from an ExtendedContract.ExtendedView provider by delegating
 * to ExtendedPermissionsModule.providePermissions, with a check that rejects a null result. get()
 * passes through providePermissions() to the static checked proxy. It asks the view provider on
 * every call and produces a new RxPermissions each time.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.ExtendedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtendedPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<ExtendedContract.ExtendedView> provider;

  public ExtendedPermissionsFactory(Provider<ExtendedContract.ExtendedView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    // The view's host activity must be a FragmentActivity, because the module casts it; any other
    // type makes the cast throw ClassCastException.
    return providePermissionsChecked(provider.get());
  }

  public static ExtendedPermissionsFactory create(Provider<ExtendedContract.ExtendedView> provider) {
    return new ExtendedPermissionsFactory(provider);
  }

  /**
   * Proxies {@link ExtendedPermissionsModule#providePermissions(ExtendedContract.ExtendedView)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(ExtendedContract.ExtendedView view) {
    return Preconditions.checkNotNull(ExtendedPermissionsModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
