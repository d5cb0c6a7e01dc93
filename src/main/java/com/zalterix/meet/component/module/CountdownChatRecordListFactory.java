/*
 * Supplies the countdown chat-record list for Dagger by calling
 * CountdownChatInfoModule.provideChatRecords through a proxy that rejects null. The factory has no
 * fields, so one shared instance serves every caller.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ChatRecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CountdownChatRecordListFactory implements Factory<List<ChatRecord>> {
  /**
   * Because the factory holds no state, create() returns this same object every time.
   */
  private static final CountdownChatRecordListFactory INSTANCE = new CountdownChatRecordListFactory();

  @Override
  public List<ChatRecord> get() {
    return provideChatRecords();
  }

  public List<ChatRecord> provideChatRecords() {
    // Each call yields a new empty ArrayList; any reuse inside an activity comes from the scope on
    // the module method, not from this factory.
    return provideChatRecordsChecked();
  }

  public static CountdownChatRecordListFactory create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link CountdownChatInfoModule#provideChatRecords()} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static List<ChatRecord> provideChatRecordsChecked() {
    return Preconditions.checkNotNull(CountdownChatInfoModule.provideChatRecords(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
