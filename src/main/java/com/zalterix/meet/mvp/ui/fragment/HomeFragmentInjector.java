/*
 * Fills a HomeFragment's injected members from three Dagger providers: the presenter through the
 * MVPArms base injector, then RxPermissions and the ConferenceRecordAdapter straight into the
 * fragment's fields. Every injectMembers call asks each provider for a value, so whether instances
 * are shared depends on how the providers are scoped.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.presenter.HomeFragmentPresenter;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomeFragmentPresenter> mPresenterProvider;

    private final Provider<RxPermissions> rxPermissionsProvider;

    private final Provider<ConferenceRecordAdapter> conferenceRecordAdapterProvider;

    public HomeFragmentInjector(Provider<HomeFragmentPresenter> mPresenterProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<ConferenceRecordAdapter> conferenceRecordAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.conferenceRecordAdapterProvider = conferenceRecordAdapterProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
        injectAdapter(instance, conferenceRecordAdapterProvider.get());
    }

    /**
     * Static setters let a single member be set without going through the providers; the target
     * fields must be visible within this package.
     */
    public static void injectRxPermissions(HomeFragment instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }

    public static void injectAdapter(HomeFragment instance, ConferenceRecordAdapter conferenceRecordAdapter) {
        instance.conferenceRecordAdapter = conferenceRecordAdapter;
    }
}
