/*
 * Factory for MainRecordAdapter: get fetches a record list from the provider and passes it to
 * ActivityMainRecordModule.provideMainRecordAdapter, which builds a new adapter on it. The factory
 * keeps no adapter, so a fresh one comes from each get; the list each adapter receives is whatever
 * the provider given to create returns.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MainRecordAdapterFactory implements Factory<MainRecordAdapter> {
  private final Provider<List<ConferenceRecordResponseBean>> provider;

  public MainRecordAdapterFactory(Provider<List<ConferenceRecordResponseBean>> provider) {
    this.provider = provider;
  }

  @Override
  public MainRecordAdapter get() {
    return provideMainRecordAdapter(provider.get());
  }

  public static MainRecordAdapterFactory create(
      Provider<List<ConferenceRecordResponseBean>> provider) {
    return new MainRecordAdapterFactory(provider);
  }

  /**
   * Null from the module is rejected with a NullPointerException.
   */
  public static MainRecordAdapter provideMainRecordAdapter(
      List<ConferenceRecordResponseBean> conferenceInfos) {
    return Preconditions.checkNotNull(
        ActivityMainRecordModule.provideMainRecordAdapter(conferenceInfos),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
