/*
 * Creates HistoryMeetingModel objects from three stored providers. get() is the only place they
 * are called: the repository manager is passed to the constructor, and the Gson and Application
 * values are then written into the new model's fields. Nothing is cached, so every get() yields a
 * fresh model.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryMeetingModel_Factory implements Factory<HistoryMeetingModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HistoryMeetingModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HistoryMeetingModel get() {
        // Because injection into fields follows this line, the HistoryMeetingModel constructor
        // cannot depend on gson or application.
        HistoryMeetingModel instance = new HistoryMeetingModel(repositoryManagerProvider.get());
        instance.gson = gsonProvider.get();
        instance.application = applicationProvider.get();
        return instance;
    }

    /**
     * Static helper that wraps the providers; none is resolved yet.
     */
    public static HistoryMeetingModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new HistoryMeetingModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
