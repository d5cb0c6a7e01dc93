/*
 * Injects a JoinFragment with a LoginAttendPresenter, set through the MVPArms base injector, and
 * with an RxPermissions instance written to the fragment's rxPermissions field.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinFragment_MembersInjector implements MembersInjector<JoinFragment> {
    private final Provider<LoginAttendPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public JoinFragment_MembersInjector(Provider<LoginAttendPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(JoinFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // The provider is asked again on every injection, so whether JoinFragment gets a fresh or
        // a shared RxPermissions depends on its scoping.
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    public static void injectRxPermissions(JoinFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
