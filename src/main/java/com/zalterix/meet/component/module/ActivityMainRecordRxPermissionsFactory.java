/*
 * Factory for RxPermissions over a ConferenceContract.ConferenceView: each get reads the view from
 * the provider and passes it to ActivityMainRecordModule.provideRxPermissions, which builds a new
 * RxPermissions on the view's host activity; this factory caches nothing.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.ConferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMainRecordRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<ConferenceContract.ConferenceView> provider;

  public ActivityMainRecordRxPermissionsFactory(
      Provider<ConferenceContract.ConferenceView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(provider.get());
  }

  public static ActivityMainRecordRxPermissionsFactory create(
      Provider<ConferenceContract.ConferenceView> provider) {
    return new ActivityMainRecordRxPermissionsFactory(provider);
  }

  /**
   * Also callable directly; a null from the module method becomes a NullPointerException with the
   * message below.
   */
  public static RxPermissions provideRxPermissions(ConferenceContract.ConferenceView view) {
    return Preconditions.checkNotNull(
        ActivityMainRecordModule.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
