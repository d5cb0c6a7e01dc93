/*
 * Produces ForgetPasswordModel objects. The constructor only stores the three providers; get()
 * resolves each once, builds the model with the repository manager, and then fills its gson and
 * application fields by direct assignment. Every call returns a new model instance.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordModel_Factory implements Factory<ForgetPasswordModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ForgetPasswordModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ForgetPasswordModel get() {
        // The two field writes come after construction, so the ForgetPasswordModel constructor
        // runs with gson and application still unset.
        ForgetPasswordModel instance = new ForgetPasswordModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Returns a new factory around the providers without calling any of them.
     */
    public static ForgetPasswordModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ForgetPasswordModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
