/*
 * Factory with no inputs whose get returns the empty ArrayList built by
 * ActivityMainRecordModule.provideMainRecordList, a new list per call.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MainRecordListFactory implements Factory<List<ConferenceRecordResponseBean>> {
  /**
   * Stateless, so one shared instance serves every create call.
   */
  private static final MainRecordListFactory INSTANCE = new MainRecordListFactory();

  @Override
  public List<ConferenceRecordResponseBean> get() {
    return provideMainRecordList();
  }

  public static MainRecordListFactory create() {
    return INSTANCE;
  }

  public static List<ConferenceRecordResponseBean> provideMainRecordList() {
    return Preconditions.checkNotNull(
        ActivityMainRecordModule.provideMainRecordList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
