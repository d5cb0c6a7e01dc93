/*
 * Produces SplashModel objects. The constructor keeps three providers; get() calls each once,
 * constructs the model with the repository manager, and then fills its gson and application fields
 * directly. No instance is kept, so each call returns a new model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public SplashModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SplashModel get() {
        // Gson and application are assigned after this constructor returns, so the SplashModel
        // constructor cannot rely on them.
        SplashModel instance = new SplashModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static helper that wraps the providers without resolving any of them.
     */
    public static SplashModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new SplashModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
