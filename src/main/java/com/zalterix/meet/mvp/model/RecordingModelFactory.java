/*
 * Builds RecordingModel objects for Dagger from three stored providers. get() calls createModel,
 * which constructs the model with a repository manager and then hands a Gson and an Application to
 * RecordingModelInjector's static setters. Each call takes one new value from every provider.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingModelFactory implements Factory<RecordingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RecordingModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so each call yields a separate RecordingModel.
   */
  @Override
  public RecordingModel get() {
    return createModel();
  }

  public static RecordingModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RecordingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public RecordingModel createModel() {
    RecordingModel instance = new RecordingModel(repositoryManagerProvider.get());
    // Field values arrive only after the constructor returns, so the constructor cannot use gson
    // or application.
    RecordingModelInjector.setGson(instance, gsonProvider.get());
    RecordingModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
