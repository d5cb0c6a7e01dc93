/*
 * Builds AllChatRoomPresenter objects for Dagger. Each call to get() constructs a new presenter
 * from the CountdownContract model and view, then fills its other fields. The error handler is set
 * through BaseConferencePresenterMembersInjector's static setter. The application, image loader,
 * app manager, chat record list and chat adapter are set through the static setters of
 * AllChatRoomPresenterMembersInjector. The factory holds only its eight providers and never keeps
 * a presenter; create is the static entry point that wires them in.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllChatRoomPresenterFactory implements Factory<AllChatRoomPresenter> {

    private final Provider<CountdownContract.Model> modelProvider;

    private final Provider<CountdownContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The list object this provider returns is stored directly in the presenter's chatRecords
     * field; this code makes no copy of it.
     */
    private final Provider<List<ChatRecord>> chatRecordsProvider;

    private final Provider<ChatInfoAdapter> chatInfoAdapterProvider;

    public AllChatRoomPresenterFactory(Provider<CountdownContract.Model> modelProvider, Provider<CountdownContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<List<ChatRecord>> chatRecordsProvider, Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.chatRecordsProvider = chatRecordsProvider;
        this.chatInfoAdapterProvider = chatInfoAdapterProvider;
    }

    @Override
    public AllChatRoomPresenter get() {
        // Nothing is cached here, so every call returns a freshly built presenter.
        return newPresenter();
    }

    public AllChatRoomPresenter newPresenter() {
        // Only model and view go through the constructor. Every later field is assigned after the
        // constructor has returned, so the constructor body cannot rely on values this factory
        // supplies.
        AllChatRoomPresenter presenter =
                new AllChatRoomPresenter(modelProvider.get(), viewProvider.get());
        // The error handler field belongs to the BaseConferencePresenter part of the presenter, so
        // the generic base setter is reused rather than a per-presenter one.
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        AllChatRoomPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        AllChatRoomPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        AllChatRoomPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        AllChatRoomPresenterMembersInjector.injectChatRecords(presenter, chatRecordsProvider.get());
        AllChatRoomPresenterMembersInjector.injectChatInfoAdapter(presenter, chatInfoAdapterProvider.get());
        return presenter;
    }

    /**
     * Only stores the providers; no dependency is resolved until get() is called.
     */
    public static AllChatRoomPresenterFactory create(Provider<CountdownContract.Model> modelProvider, Provider<CountdownContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<List<ChatRecord>> chatRecordsProvider, Provider<ChatInfoAdapter> chatInfoAdapterProvider) {
        return new AllChatRoomPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, chatRecordsProvider, chatInfoAdapterProvider);
    }
}
