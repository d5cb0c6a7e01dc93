/*
 * Supplies RxPermissions for Dagger from a JoinContract.JoinView provider by calling
 * ActivityRxPermissionsModule7.provideRxPermissions through a proxy that rejects null. Each get()
 * fetches the view from the provider and builds a new result. The factory stores nothing but that
 * provider.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.JoinContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<JoinContract.JoinView> provider;

  public JoinPermissionsFactory(Provider<JoinContract.JoinView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    return providePermissionsChecked(provider.get());
  }

  public static JoinPermissionsFactory create(Provider<JoinContract.JoinView> provider) {
    // Every create() call makes a new factory. This one carries a provider, so unlike the list
    // factories it is not a shared single instance.
    return new JoinPermissionsFactory(provider);
  }

  /**
   * Proxies {@link ActivityRxPermissionsModule7#provideRxPermissions(JoinContract.JoinView)}
   * method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(JoinContract.JoinView view) {
    return Preconditions.checkNotNull(ActivityRxPermissionsModule7.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
