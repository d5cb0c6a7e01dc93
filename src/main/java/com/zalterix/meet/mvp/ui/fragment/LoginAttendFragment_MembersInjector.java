/*
 * Dagger injector for LoginAttendFragment that sets its presenter and rxPermissions fields from
 * two providers. injectMembers asks each provider for a value on every call, passing the presenter
 * to the base fragment's injector before setting rxPermissions.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAttendFragment_MembersInjector implements MembersInjector<LoginAttendFragment> {
    private final Provider<LoginAttendPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public LoginAttendFragment_MembersInjector(Provider<LoginAttendPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(LoginAttendFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    /**
     * Public and static so the field can also be set with a given RxPermissions without building
     * this injector.
     */
    public static void injectRxPermissions(LoginAttendFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
