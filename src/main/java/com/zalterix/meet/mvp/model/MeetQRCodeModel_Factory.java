/*
 * Produces MeetQRCodeModel objects. The constructor keeps three providers and get() calls each one
 * once, constructing the model with the repository manager and then filling its gson and
 * application fields by direct assignment. A new model is returned from each call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetQRCodeModel_Factory implements Factory<MeetQRCodeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MeetQRCodeModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MeetQRCodeModel get() {
        // Because the field writes come after construction, the MeetQRCodeModel constructor sees
        // gson and application unset.
        MeetQRCodeModel instance = new MeetQRCodeModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Wraps the given providers in a new factory without resolving them.
     */
    public static MeetQRCodeModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new MeetQRCodeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
