/*
 * Fills the injectable fields of an already constructed AllChatRoomPresenter from six Dagger
 * providers held since construction. injectMembers forwards to injectPresenter, which asks each
 * provider once per call and hands each value to a static setter. The error handler goes through
 * the base-class setter in BaseConferencePresenterMembersInjector, which compiles only because
 * AllChatRoomPresenter is a BaseConferencePresenter. The static setters can also be called on
 * their own to set one field without any provider.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllChatRoomPresenterMembersInjector implements MembersInjector<AllChatRoomPresenter> {
    /**
     * Providers are stored without checks; a null one fails with a NullPointerException only when
     * injectPresenter calls get() on it.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Whatever list get() returns is assigned to the presenter's chatRecords field by reference,
     * so the presenter and any other holder of that list share it.
     */
    private Provider<List<ChatRecord>> chatRecordsProvider;

    private Provider<ChatInfoAdapter> chatInfoAdapterProvider;

    public AllChatRoomPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider,
            Provider<List<ChatRecord>> chatRecordsProvider,
            Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.chatRecordsProvider = chatRecordsProvider;
        this.chatInfoAdapterProvider = chatInfoAdapterProvider;
    }

    @Override
    public void injectMembers(AllChatRoomPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * get() is called on every provider again at each invocation, so an unscoped binding hands the
     * presenter fresh objects each time. The error handler is set first and the other fields
     * follow in field order.
     */
    public void injectPresenter(AllChatRoomPresenter instance) {
        BaseConferencePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        this.injectApplication(instance, applicationProvider.get());
        this.injectImageLoader(instance, imageLoaderProvider.get());
        this.injectAppManager(instance, appManagerProvider.get());
        this.injectChatRecords(instance, chatRecordsProvider.get());
        this.injectChatInfoAdapter(instance, chatInfoAdapterProvider.get());
    }

    public static void injectApplication(AllChatRoomPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(AllChatRoomPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(AllChatRoomPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectChatRecords(AllChatRoomPresenter instance, List<ChatRecord> chatRecords) {
        instance.chatRecords = chatRecords;
    }

    /**
     * The parameter is named chatAdapter to match the presenter field it fills, even though the
     * method is named after ChatInfoAdapter.
     */
    public static void injectChatInfoAdapter(AllChatRoomPresenter instance, ChatInfoAdapter chatAdapter) {
        instance.chatAdapter = chatAdapter;
    }
}
