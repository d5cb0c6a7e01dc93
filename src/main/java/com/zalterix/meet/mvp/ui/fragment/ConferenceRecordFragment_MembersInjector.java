/*
 * Dagger members injector for ConferenceRecordFragment. On injectMembers it takes a presenter and
 * a RecordAdapter from their providers and writes both into the fragment. The presenter goes
 * through the MVPArms base injector, while the adapter is assigned straight to the fragment's
 * recordAdapter field, which therefore cannot be private.
 */
package com.zalterix.meet.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.zalterix.meet.mvp.presenter.ConferenceRecordPresenter;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceRecordFragment_MembersInjector implements MembersInjector<ConferenceRecordFragment> {
    private final Provider<ConferenceRecordPresenter> mPresenterProvider;

    private final Provider<RecordAdapter> recordAdapterProvider;

    public ConferenceRecordFragment_MembersInjector(Provider<ConferenceRecordPresenter> mPresenterProvider, Provider<RecordAdapter> recordAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.recordAdapterProvider = recordAdapterProvider;
    }

    @Override
    public void injectMembers(ConferenceRecordFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, recordAdapterProvider.get());
    }

    /**
     * Static, so the adapter can be set on a fragment without an injector instance.
     */
    public static void injectAdapter(ConferenceRecordFragment instance, RecordAdapter recordAdapter) {
        instance.recordAdapter = recordAdapter;
    }
}
