/*
 * Produces InstantConferenceModel objects on request. The three providers are stored by the
 * constructor and resolved only inside get(): the repository manager becomes the constructor
 * argument, then Gson and Application are assigned to the model's fields. No instance is kept, so
 * each call returns a separate model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantConferenceModelFactory implements Factory<InstantConferenceModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public InstantConferenceModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public InstantConferenceModel get() {
        // Because gson and application are assigned only after this constructor returns, the
        // InstantConferenceModel constructor cannot rely on them.
        InstantConferenceModel instance = new InstantConferenceModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static entry point that wraps the providers without resolving any of them.
     */
    public static InstantConferenceModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new InstantConferenceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
