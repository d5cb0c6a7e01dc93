/*
 * Declares the Dagger bindings for the countdown chat list: an empty ArrayList of chat records,
 * and an adapter built on that list and the view's countdown text. Both are activity-scoped, so
 * the component keeps one of each.
 */
package com.zalterix.meet.component.module;

import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class CountdownChatInfoModule {
    @ActivityScope
    @Provides
    static List<ChatRecord> provideChatRecords() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ChatInfoAdapter provideChatInfoAdapter(List<ChatRecord> records, CountdownContract.View2 component) {
        // getCountdownText() is read once, when the adapter is built.
        return new ChatInfoAdapter(records, component.getCountdownText());
    }
}
