/*
 * Builds a ChatInfoAdapter for Dagger from a chat-record list provider and a WaitingContract.View2
 * provider, passing both to WaitingChatInfoModule.provideChatInfoAdapter and rejecting a null
 * result. get() goes through provideChatInfoAdapter() to the static checked proxy. No adapter is
 * kept, so every call reads both providers again and returns a new adapter.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WaitingChatInfoAdapterFactory implements Factory<ChatInfoAdapter> {
  private final Provider<List<ChatRecord>> recordsProvider;

  private final Provider<WaitingContract.View2> componentProvider;

  public WaitingChatInfoAdapterFactory(Provider<List<ChatRecord>> recordsProvider,
      Provider<WaitingContract.View2> componentProvider) {
    this.recordsProvider = recordsProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public ChatInfoAdapter get() {
    return provideChatInfoAdapter();
  }

  public ChatInfoAdapter provideChatInfoAdapter() {
    // Arguments are evaluated left to right, so the records provider is called before the view
    // provider.
    return provideChatInfoAdapterChecked(recordsProvider.get(), componentProvider.get());
  }

  public static WaitingChatInfoAdapterFactory create(Provider<List<ChatRecord>> recordsProvider,
      Provider<WaitingContract.View2> componentProvider) {
    // Both providers are stored as given; a null one surfaces only as a NullPointerException
    // inside get().
    return new WaitingChatInfoAdapterFactory(recordsProvider, componentProvider);
  }

  /**
   * Proxies {@link WaitingChatInfoModule#provideChatInfoAdapter(List, WaitingContract.View2)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static ChatInfoAdapter provideChatInfoAdapterChecked(List<ChatRecord> records,
      WaitingContract.View2 component) {
    return Preconditions.checkNotNull(WaitingChatInfoModule.provideChatInfoAdapter(records, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
