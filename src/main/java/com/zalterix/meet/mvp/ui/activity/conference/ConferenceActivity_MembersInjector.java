/*
 * Injects a ConferenceActivity in two steps: first the presenter through the base activity
 * injector, then the RxPermissions helper into its field. Both providers are queried on every
 * injectMembers call, so the same object is reused only if the providers are scoped to return it.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.ConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceActivity_MembersInjector implements MembersInjector<ConferenceActivity> {
    private final Provider<ConferencePresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    public ConferenceActivity_MembersInjector(Provider<ConferencePresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    @Override
    public void injectMembers(ConferenceActivity instance) {
        // The presenter is set before the permissions helper, and each value comes from a fresh
        // provider call.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectPermissions(instance, rxPermissionsProvider.get());
    }

    public static void injectPermissions(ConferenceActivity instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}
