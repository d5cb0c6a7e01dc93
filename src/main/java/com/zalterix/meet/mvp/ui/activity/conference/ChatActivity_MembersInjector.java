/*
 * Injects a ChatActivity in two steps: first the presenter through the base activity injector,
 * then the chat adapter straight into its field. Each injectMembers call asks both providers for a
 * value, so whether instances are shared depends on how the providers are scoped.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zalterix.meet.mvp.presenter.ChatPresenter;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
    private final Provider<ChatPresenter> mPresenterProvider;

    private final Provider<ChatInfoAdapter> chatInfoAdapterProvider;

    public ChatActivity_MembersInjector(Provider<ChatPresenter> mPresenterProvider, Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.chatInfoAdapterProvider = chatInfoAdapterProvider;
    }

    @Override
    public void injectMembers(ChatActivity instance) {
        // The presenter is set first and the adapter second, each with a fresh provider call.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, chatInfoAdapterProvider.get());
    }

    public static void injectAdapter(ChatActivity instance, ChatInfoAdapter chatInfoAdapter) {
        instance.chatInfoAdapter = chatInfoAdapter;
    }
}
