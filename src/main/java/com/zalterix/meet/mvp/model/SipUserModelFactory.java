/*
 * Builds SipUserModel instances on request. Providers are stored at construction and called only
 * in get(): the repository manager is passed to the constructor, and the Gson and Application
 * values are then written straight into the new model's fields. Each call yields a fresh model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SipUserModelFactory implements Factory<SipUserModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public SipUserModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SipUserModel get() {
        // The two field writes follow construction, so the SipUserModel constructor runs with gson
        // and application still unset.
        SipUserModel instance = new SipUserModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Wraps the providers in a new factory without calling them.
     */
    public static SipUserModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new SipUserModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
