/*
 * Creates SearchContactActivityModel instances. The three providers are stored when the factory is
 * built and are called only inside get(), which passes the repository manager to the model's
 * constructor and then writes the Gson and Application values into its fields. Nothing is cached,
 * so every call returns a separate model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchContactActivityModel_Factory implements Factory<SearchContactActivityModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public SearchContactActivityModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SearchContactActivityModel get() {
        // Field injection follows construction, so the SearchContactActivityModel constructor
        // cannot depend on gson or application.
        SearchContactActivityModel instance = new SearchContactActivityModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static entry point that builds a factory around the providers; no provider is called.
     */
    public static SearchContactActivityModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new SearchContactActivityModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
