/*
 * Fills the injected fields of PersonCenterActivity from two Dagger providers. The presenter goes
 * in through the shared base-activity injector, and the RxPermissions instance is set directly.
 * Each injectMembers call asks both providers for a value, so whether instances are reused depends
 * on how the providers are scoped.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.PersonCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterActivity_MembersInjector implements MembersInjector<PersonCenterActivity> {
    private final Provider<PersonCenterPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public PersonCenterActivity_MembersInjector(Provider<PersonCenterPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(PersonCenterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    /**
     * Public and static, so the field can be set without building an injector instance.
     */
    public static void injectRxPermissions(PersonCenterActivity instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
