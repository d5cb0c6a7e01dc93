/*
 * Builds AllChatRoomModel objects on request. The three providers are only stored by the
 * constructor, and get() is the one place that calls them, so dependencies are resolved when a
 * model is asked for rather than when the factory is made. Each get() returns a new model, and
 * nothing is cached between calls.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllChatRoomModelFactory implements Factory<AllChatRoomModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AllChatRoomModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AllChatRoomModel get() {
        // The repository manager is a constructor argument, while gson and application are written
        // into fields afterwards. Any code inside the AllChatRoomModel constructor therefore still
        // sees those two fields unset.
        AllChatRoomModel instance = new AllChatRoomModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Only wraps the given providers in a new factory; none of them is called here.
     */
    public static AllChatRoomModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new AllChatRoomModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
