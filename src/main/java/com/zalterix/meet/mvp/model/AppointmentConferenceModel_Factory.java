/*
 * Produces AppointmentConferenceModel instances: the constructor keeps three providers, and get()
 * calls each one once, first passing the repository manager into the model's constructor and then
 * filling its gson and application fields. No instance is kept, so every call yields a separate
 * model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentConferenceModel_Factory implements Factory<AppointmentConferenceModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AppointmentConferenceModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppointmentConferenceModel get() {
        // Construction must finish before the two field writes below, so those fields are still
        // empty while the AppointmentConferenceModel constructor runs.
        AppointmentConferenceModel instance = new AppointmentConferenceModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static shortcut that wraps the providers without resolving any of them.
     */
    public static AppointmentConferenceModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new AppointmentConferenceModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
