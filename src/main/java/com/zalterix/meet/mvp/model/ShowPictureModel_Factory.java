/*
 * Supplies ShowPictureModel objects. The constructor only keeps its providers; get() resolves each
 * one, builds the model with the repository manager, and then assigns the Gson and Application
 * values to the model's fields. A distinct instance comes back from each call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPictureModel_Factory implements Factory<ShowPictureModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ShowPictureModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ShowPictureModel get() {
        // Because gson and application are set after this line, they are unset for any code inside
        // the ShowPictureModel constructor.
        ShowPictureModel instance = new ShowPictureModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Returns a new factory that wraps the providers; none is resolved yet.
     */
    public static ShowPictureModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ShowPictureModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
