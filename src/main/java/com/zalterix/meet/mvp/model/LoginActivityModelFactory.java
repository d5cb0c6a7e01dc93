/*
 * Supplies LoginActivityModel objects built from a repository manager alone; unlike the other
 * model factories here, it injects no Gson or Application fields.
 */
package com.zalterix.meet.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginActivityModelFactory implements Factory<LoginActivityModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public LoginActivityModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public LoginActivityModel get() {
        // Calls the provider on each request, so every model receives whatever instance the
        // provider returns at that moment.
        return new LoginActivityModel(repositoryManagerProvider.get());
    }

    public static LoginActivityModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new LoginActivityModelFactory(repositoryManagerProvider);
    }
}
