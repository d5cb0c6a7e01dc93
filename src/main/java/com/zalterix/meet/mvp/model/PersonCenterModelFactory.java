/*
 * Builds PersonCenterModel objects for Dagger. The static create stores three providers in a new
 * factory. Each get() calls createModel, which constructs the model with a repository manager and
 * then passes a Gson and an Application to PersonCenterModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonCenterModelFactory implements Factory<PersonCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PersonCenterModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call creates a new model instead of reusing one.
   */
  @Override
  public PersonCenterModel get() {
    return createModel();
  }

  public static PersonCenterModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PersonCenterModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public PersonCenterModel createModel() {
    PersonCenterModel instance =
        new PersonCenterModel(repositoryManagerProvider.get());
    // Runs after the constructor, so gson and application are still null inside the constructor
    // and are set only before the model is returned.
    PersonCenterModelInjector.setGson(instance, gsonProvider.get());
    PersonCenterModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
