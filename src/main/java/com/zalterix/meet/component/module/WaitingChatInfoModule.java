/*
 * Declares activity-scoped Dagger bindings for the waiting chat list: an empty ArrayList of chat
 * records, and an adapter built on that list and the view's waiting text.
 */
package com.zalterix.meet.component.module;

import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class WaitingChatInfoModule {
    @ActivityScope
    @Provides
    static List<ChatRecord> provideChatRecords() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ChatInfoAdapter provideChatInfoAdapter(List<ChatRecord> records, WaitingContract.View2 component) {
        // getWaitingText() is read once, at construction, so the adapter gets the value from that
        // moment.
        return new ChatInfoAdapter(records, component.getWaitingText());
    }
}
