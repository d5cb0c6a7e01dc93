/*
 * Builds ContactsModel instances on demand. The stored providers are resolved inside get() only:
 * the repository manager goes to the constructor, and Gson and Application are then written into
 * the model's fields. A separate model is returned from each call; the factory keeps none.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsModelFactory implements Factory<ContactsModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ContactsModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ContactsModel get() {
        // Because the two fields are set after this line, code inside the ContactsModel
        // constructor cannot use gson or application.
        ContactsModel instance = new ContactsModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Wraps the providers in a new factory; nothing is resolved here.
     */
    public static ContactsModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ContactsModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
