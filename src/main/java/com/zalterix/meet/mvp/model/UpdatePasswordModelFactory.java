/*
 * Creates UpdatePasswordModel instances from three stored providers. get() is the only place they
 * are called: the repository manager goes to the constructor, and the Gson and Application results
 * are then assigned to the model's fields. Every get() returns a separate model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordModelFactory implements Factory<UpdatePasswordModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public UpdatePasswordModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UpdatePasswordModel get() {
        // Because field injection comes after construction, the UpdatePasswordModel constructor
        // sees gson and application unset.
        UpdatePasswordModel instance = new UpdatePasswordModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Returns a new factory around the providers; none of them is called here.
     */
    public static UpdatePasswordModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new UpdatePasswordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
