/*
 * Supplies the waiting chat-record list for Dagger by calling
 * WaitingChatInfoModule.provideChatRecords through a null-rejecting proxy. The factory has no
 * state and is kept as a single shared instance.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.model.entity.ChatRecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class WaitingChatRecordListFactory implements Factory<List<ChatRecord>> {
  /**
   * Every create() call returns this one object, which works because the factory holds no fields.
   */
  private static final WaitingChatRecordListFactory INSTANCE = new WaitingChatRecordListFactory();

  @Override
  public List<ChatRecord> get() {
    return provideChatRecords();
  }

  public List<ChatRecord> provideChatRecords() {
    // Each call returns a new empty ArrayList; reuse across an activity depends on the module
    // method's scope.
    return provideChatRecordsChecked();
  }

  public static WaitingChatRecordListFactory create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link WaitingChatInfoModule#provideChatRecords()} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static List<ChatRecord> provideChatRecordsChecked() {
    return Preconditions.checkNotNull(WaitingChatInfoModule.provideChatRecords(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
