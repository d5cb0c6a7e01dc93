/*
 * Supplies RxPermissions for Dagger from a QrLoginContract.QrLoginView provider by calling
 * QrLoginPermissionsModule.providePermissions through a proxy that rejects a null return. get()
 * delegates to providePermissions(), which pulls the view and passes it to the static checked
 * method. Because no result is stored, each call produces a new RxPermissions.
 */
package com.zalterix.meet.component.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.QrLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrLoginPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<QrLoginContract.QrLoginView> provider;

  public QrLoginPermissionsFactory(Provider<QrLoginContract.QrLoginView> provider) {
    this.provider = provider;
  }

  @Override
  public RxPermissions get() {
    return providePermissions();
  }

  public RxPermissions providePermissions() {
    return providePermissionsChecked(provider.get());
  }

  public static QrLoginPermissionsFactory create(Provider<QrLoginContract.QrLoginView> provider) {
    // A new factory is made per create() call, each wrapping the provider it is given, with no
    // null check on that provider.
    return new QrLoginPermissionsFactory(provider);
  }

  /**
   * Proxies {@link QrLoginPermissionsModule#providePermissions(QrLoginContract.QrLoginView)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RxPermissions providePermissionsChecked(QrLoginContract.QrLoginView view) {
    return Preconditions.checkNotNull(QrLoginPermissionsModule.providePermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
