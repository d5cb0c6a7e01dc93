/*
 * Builds RecordDetailModel objects for Dagger. The static create wraps three providers in a
 * factory. Each get() runs createModel, which constructs the model from a repository manager and
 * then passes a Gson and an Application to RecordDetailModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordDetailModelFactory implements Factory<RecordDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RecordDetailModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call returns a new model and makes three provider lookups.
   */
  @Override
  public RecordDetailModel get() {
    return createModel();
  }

  public static RecordDetailModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RecordDetailModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public RecordDetailModel createModel() {
    RecordDetailModel instance = new RecordDetailModel(repositoryManagerProvider.get());
    // The setters run after construction, so the constructor itself sees gson and application as
    // null.
    RecordDetailModelInjector.setGson(instance, gsonProvider.get());
    RecordDetailModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
