/*
 * Creates CameraPreviewModel objects from three stored providers. get() resolves the repository
 * manager first and passes it to the constructor, then assigns the Gson and Application values
 * directly to the new model's fields. A new model comes back from each call; the factory holds no
 * model state of its own.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPreviewModel_Factory implements Factory<CameraPreviewModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CameraPreviewModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CameraPreviewModel get() {
        // Because gson and application are set only after this constructor returns, the
        // CameraPreviewModel constructor cannot rely on them.
        CameraPreviewModel instance = new CameraPreviewModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Returns a new factory around the same providers and calls none of them.
     */
    public static CameraPreviewModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CameraPreviewModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
