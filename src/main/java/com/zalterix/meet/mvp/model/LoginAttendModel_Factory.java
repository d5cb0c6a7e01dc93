/*
 * Creates LoginAttendModel instances. The constructor only keeps its providers; get() calls each
 * once, passes the repository manager to the model's constructor, and then writes the Gson and
 * Application values into the model's fields. Every call yields a fresh model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAttendModel_Factory implements Factory<LoginAttendModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LoginAttendModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoginAttendModel get() {
        // The two fields are set after construction, so the LoginAttendModel constructor runs with
        // gson and application still unset.
        LoginAttendModel instance = new LoginAttendModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Returns a new factory around the providers and calls none of them.
     */
    public static LoginAttendModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new LoginAttendModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
