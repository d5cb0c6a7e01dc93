/*
 * Fills a LoginAccountFragment's injected members: injectMembers takes a presenter from its
 * provider and hands it to the base fragment's presenter injection, then takes RxPermissions from
 * its provider and stores it in the fragment's rxPermissions field. The static injectRxPermissions
 * sets that field directly, without a provider.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAccountFragmentInjector implements MembersInjector<LoginAccountFragment> {
    private final Provider<LoginActivityPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public LoginAccountFragmentInjector(Provider<LoginActivityPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(LoginAccountFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    public static void injectRxPermissions(LoginAccountFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
