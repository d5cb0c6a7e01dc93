/*
 * Creates ConferenceRecordModel objects. The constructor only keeps its three providers; get()
 * calls each once, passes the repository manager to the model's constructor, then assigns the Gson
 * and Application results straight to the model's fields. No model is cached, so every get()
 * returns a fresh instance.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConferenceRecordModelFactory implements Factory<ConferenceRecordModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ConferenceRecordModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ConferenceRecordModel get() {
        // Field injection happens only after construction completes, so the ConferenceRecordModel
        // constructor sees gson and application unset.
        ConferenceRecordModel instance = new ConferenceRecordModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static entry point that builds a factory around the providers without resolving them.
     */
    public static ConferenceRecordModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ConferenceRecordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
