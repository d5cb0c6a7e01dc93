/*
 * Factory for ConferenceRecordAdapter: get pulls a record list from the provider and passes it to
 * FragmentRecordModule.provideRecordAdapter, which wraps that list in a new adapter. The factory
 * itself does not cache, so each get yields a fresh adapter; which list it receives depends on the
 * provider passed to create.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class FragmentRecordAdapterFactory implements Factory<ConferenceRecordAdapter> {
  private final Provider<List<ConferenceRecordResponseBean>> provider;

  public FragmentRecordAdapterFactory(Provider<List<ConferenceRecordResponseBean>> provider) {
    this.provider = provider;
  }

  @Override
  public ConferenceRecordAdapter get() {
    return provideRecordAdapter(provider.get());
  }

  public static FragmentRecordAdapterFactory create(
      Provider<List<ConferenceRecordResponseBean>> provider) {
    return new FragmentRecordAdapterFactory(provider);
  }

  /**
   * Rejects a null adapter with a NullPointerException.
   */
  public static ConferenceRecordAdapter provideRecordAdapter(
      List<ConferenceRecordResponseBean> beans) {
    return Preconditions.checkNotNull(
        FragmentRecordModule.provideRecordAdapter(beans),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
