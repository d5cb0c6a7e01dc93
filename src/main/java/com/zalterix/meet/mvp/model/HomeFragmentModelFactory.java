/*
 * Supplies HomeFragmentModel instances. Providers are kept at construction and called only in
 * get(), which builds the model with the repository manager and then assigns the Gson and
 * Application values straight to its fields. A distinct model comes back from each call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentModelFactory implements Factory<HomeFragmentModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HomeFragmentModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HomeFragmentModel get() {
        // Gson and application are written after construction, so they are unset for any code
        // running in the HomeFragmentModel constructor.
        HomeFragmentModel instance = new HomeFragmentModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Builds a factory around the providers without calling them.
     */
    public static HomeFragmentModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new HomeFragmentModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
