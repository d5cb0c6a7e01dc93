/*
 * Dagger injector for LoginSsoFragment that sets its presenter from a LoginActivityPresenter
 * provider and its permissions field from an RxPermissions provider. injectMembers asks both
 * providers on every call, presenter first through the base fragment's injector.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSsoFragmentInjector implements MembersInjector<LoginSsoFragment> {
    private final Provider<LoginActivityPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public LoginSsoFragmentInjector(Provider<LoginActivityPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(LoginSsoFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    /**
     * Public and static so the permissions field can be set directly without building this
     * injector.
     */
    public static void injectRxPermissions(LoginSsoFragment instance, RxPermissions rxPermissions) {
        instance.permissions = rxPermissions;
    }
}
