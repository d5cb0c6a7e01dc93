/*
 * Supplies ChatModel instances. Providers for the repository manager, Gson and Application are
 * stored when the factory is built and called only inside get(), which constructs the model with
 * the repository manager and then writes the other two values into its fields. Each call gives a
 * distinct ChatModel.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModelFactory implements Factory<ChatModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ChatModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChatModel get() {
        // The gson and application fields are filled after this line, so they are still unset
        // during the ChatModel constructor.
        ChatModel instance = new ChatModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Wraps the providers in a new factory; no provider is called yet.
     */
    public static ChatModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ChatModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
