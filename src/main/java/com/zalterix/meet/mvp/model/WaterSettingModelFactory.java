/*
 * Builds WaterSettingModel instances for dependency injection. Each get() creates a new model from
 * the repository manager, then sets its gson and application fields from their providers. Nothing
 * is cached, so every call yields a separate model and pulls a fresh value from each provider.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaterSettingModelFactory implements Factory<WaterSettingModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public WaterSettingModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WaterSettingModel get() {
        // The repository manager goes in through the constructor, while gson and application are
        // assigned afterwards, so the constructor body cannot rely on those two fields.
        WaterSettingModel instance = new WaterSettingModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    public static WaterSettingModelFactory newInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new WaterSettingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
