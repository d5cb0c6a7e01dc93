/*
 * Supplies RxPermissions for Dagger from a MeetingRoomContract.View2 provider by calling
 * MeetingRoomPermissionsModule.providePermissions through a null-rejecting proxy. A request runs
 * get(), then providePermissions(), then the static checked method. Nothing is cached here, so
 * each request gets the view anew and yields a new RxPermissions.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRoomPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<MeetingRoomContract.View2> provider;

  public MeetingRoomPermissionsFactory(Provider<MeetingRoomContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    // Depends on the module cast: the view's getHostActivity() must return a FragmentActivity, or
    // ClassCastException is thrown here.
    return providePermissionsChecked(provider.get());
  }

  public static MeetingRoomPermissionsFactory create(Provider<MeetingRoomContract.View2> provider) {
    return new MeetingRoomPermissionsFactory(provider);
  }

  /**
   * Proxies {@link MeetingRoomPermissionsModule#providePermissions(MeetingRoomContract.View2)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(MeetingRoomContract.View2 view) {
    return Preconditions.checkNotNull(MeetingRoomPermissionsModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
