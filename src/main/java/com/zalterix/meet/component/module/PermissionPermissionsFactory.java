/*
 * Supplies RxPermissions for Dagger from a PermissionContract.View2 provider, delegating to
 * PermissionPermissionsModule.providePermissions and throwing if that returns null. get() forwards
 * to providePermissions(), which reads the provider and calls the static proxy. The factory keeps
 * only the provider, so each call builds a new RxPermissions.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.PermissionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<PermissionContract.View2> provider;

  public PermissionPermissionsFactory(Provider<PermissionContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    // The host activity of the supplied view must be a FragmentActivity; the module's cast throws
    // ClassCastException for any other type.
    return providePermissionsChecked(provider.get());
  }

  public static PermissionPermissionsFactory create(Provider<PermissionContract.View2> provider) {
    return new PermissionPermissionsFactory(provider);
  }

  /**
   * Proxies {@link PermissionPermissionsModule#providePermissions(PermissionContract.View2)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(PermissionContract.View2 view) {
    return Preconditions.checkNotNull(PermissionPermissionsModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
