/*
 * Builds a RecordAdapter for Dagger from a provider of RecordResponseBean lists by calling
 * RecordAdapterModule.provideRecordAdapter, and rejects a null result. get() runs through
 * provideRecordAdapter() to the static checked proxy. The factory stores only the list provider,
 * so every call reads that provider again and returns a new adapter.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RecordAdapterFactory implements Factory<RecordAdapter> {
  private final Provider<List<RecordResponseBean>> recordsProvider;

  public RecordAdapterFactory(Provider<List<RecordResponseBean>> recordsProvider) {
    this.recordsProvider = recordsProvider;
  }

  @Override
  public RecordAdapter get() {
    return provideRecordAdapter();
  }

  public RecordAdapter provideRecordAdapter() {
    // The list comes straight from the provider. When that provider is the fragment-scoped
    // binding, the adapter receives the same list instance as every other injection of it in that
    // component.
    return provideRecordAdapterChecked(recordsProvider.get());
  }

  public static RecordAdapterFactory create(
      Provider<List<RecordResponseBean>> recordsProvider) {
    return new RecordAdapterFactory(recordsProvider);
  }

  /**
   * Proxies {@link RecordAdapterModule#provideRecordAdapter(List)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static RecordAdapter provideRecordAdapterChecked(List<RecordResponseBean> list) {
    return Preconditions.checkNotNull(RecordAdapterModule.provideRecordAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
