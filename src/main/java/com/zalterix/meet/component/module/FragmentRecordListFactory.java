/*
 * Dependency-free factory whose get returns the empty ArrayList made by
 * FragmentRecordModule.provideRecordList, a new list on each call.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FragmentRecordListFactory implements Factory<List<ConferenceRecordResponseBean>> {
  /**
   * Holding no state, one shared instance is enough; create always returns it.
   */
  private static final FragmentRecordListFactory INSTANCE = new FragmentRecordListFactory();

  @Override
  public List<ConferenceRecordResponseBean> get() {
    return provideRecordList();
  }

  public static FragmentRecordListFactory create() {
    return INSTANCE;
  }

  public static List<ConferenceRecordResponseBean> provideRecordList() {
    return Preconditions.checkNotNull(
        FragmentRecordModule.provideRecordList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
