/*
 * Builds a ChatInfoAdapter for Dagger from two providers, a chat-record list and a
 * CountdownContract.View2, and hands both to CountdownChatInfoModule.provideChatInfoAdapter. A
 * call runs from get() through provideChatInfoAdapter() to the static checked proxy, which rejects
 * a null result. The factory keeps no built adapter, so every get() queries both providers again
 * and returns a new adapter.
 */
package com.zalterix.meet.component.module;

import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CountdownChatInfoAdapterFactory implements Factory<ChatInfoAdapter> {
  private final Provider<List<ChatRecord>> recordsProvider;

  private final Provider<CountdownContract.View2> componentProvider;

  public CountdownChatInfoAdapterFactory(Provider<List<ChatRecord>> recordsProvider,
      Provider<CountdownContract.View2> componentProvider) {
    this.recordsProvider = recordsProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public ChatInfoAdapter get() {
    return provideChatInfoAdapter();
  }

  public ChatInfoAdapter provideChatInfoAdapter() {
    // Java evaluates arguments left to right, so the records provider is read before the view
    // provider.
    return provideChatInfoAdapterChecked(recordsProvider.get(), componentProvider.get());
  }

  public static CountdownChatInfoAdapterFactory create(Provider<List<ChatRecord>> recordsProvider,
      Provider<CountdownContract.View2> componentProvider) {
    // The providers are stored without null checks; a null provider only fails later, when get()
    // calls it.
    return new CountdownChatInfoAdapterFactory(recordsProvider, componentProvider);
  }

  /**
   * Proxies {@link CountdownChatInfoModule#provideChatInfoAdapter(List, CountdownContract.View2)} method.
   *
   * <p>Throws a {@link NullPointerException} if the method return value is null.</p>
   */
  public static ChatInfoAdapter provideChatInfoAdapterChecked(List<ChatRecord> records,
      CountdownContract.View2 component) {
    return Preconditions.checkNotNull(CountdownChatInfoModule.provideChatInfoAdapter(records, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
