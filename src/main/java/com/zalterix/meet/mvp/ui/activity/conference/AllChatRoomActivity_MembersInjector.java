/*
 * Fills AllChatRoomActivity's injected fields. injectMembers pulls a value from each provider,
 * writes the presenter through the base activity's injector, then sets the chat adapter through
 * injectAdapter.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zalterix.meet.mvp.presenter.AllChatRoomPresenter;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllChatRoomActivity_MembersInjector implements MembersInjector<AllChatRoomActivity> {
    private final Provider<AllChatRoomPresenter> mPresenterProvider;

    private final Provider<ChatInfoAdapter> chatInfoAdapterProvider;

    /**
     * The providers themselves are kept rather than their values, so each injectMembers call asks
     * them again.
     */
    public AllChatRoomActivity_MembersInjector(Provider<AllChatRoomPresenter> mPresenterProvider, Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.chatInfoAdapterProvider = chatInfoAdapterProvider;
    }

    @Override
    public void injectMembers(AllChatRoomActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, chatInfoAdapterProvider.get());
    }

    /**
     * Writes the field directly, which requires chatInfoAdapter to be visible from this package;
     * it can also be called on its own to set only the adapter.
     */
    public static void injectAdapter(AllChatRoomActivity instance, ChatInfoAdapter chatInfoAdapter) {
        instance.chatInfoAdapter = chatInfoAdapter;
    }
}
