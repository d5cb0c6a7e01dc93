/*
 * Builds VoteMainForWebModel objects. The constructor only stores the three providers; get()
 * resolves each one once, passes the repository manager to the model's constructor, and then
 * writes the Gson and Application values into the model's fields. Each call returns a new model,
 * and nothing is cached.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteMainForWebModelFactory implements Factory<VoteMainForWebModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public VoteMainForWebModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public VoteMainForWebModel get() {
        // The field writes below follow construction, so the VoteMainForWebModel constructor runs
        // with gson and application unset.
        VoteMainForWebModel instance = new VoteMainForWebModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Despite its name, this returns a new factory around the providers rather than a model, and
     * it calls none of them.
     */
    public static VoteMainForWebModelFactory newInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new VoteMainForWebModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
