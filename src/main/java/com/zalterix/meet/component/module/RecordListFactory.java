/*
 * Supplies the record list for Dagger by calling RecordAdapterModule.provideRecords through a
 * proxy that rejects null. The factory is stateless and kept as one shared instance.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.RecordResponseBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RecordListFactory implements Factory<List<RecordResponseBean>> {
  /**
   * With no fields to differ, one object serves every create() call.
   */
  private static final RecordListFactory INSTANCE = new RecordListFactory();

  @Override
  public List<RecordResponseBean> get() {
    return provideRecords();
  }

  public List<RecordResponseBean> provideRecords() {
    // Each call still yields a new empty ArrayList; sharing within a fragment comes from the scope
    // on the module method.
    return provideRecordsChecked();
  }

  public static RecordListFactory create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link RecordAdapterModule#provideRecords()} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static List<RecordResponseBean> provideRecordsChecked() {
    return Preconditions.checkNotNull(RecordAdapterModule.provideRecords(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
