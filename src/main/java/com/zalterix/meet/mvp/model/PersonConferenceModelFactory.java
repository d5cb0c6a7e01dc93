/*
 * Builds PersonConferenceModel objects for Dagger. The constructor only stores three providers,
 * which are not called until get(). Each get() calls createModel, which constructs the model from
 * a repository manager and afterwards sets its gson and application through
 * PersonConferenceModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonConferenceModelFactory implements Factory<PersonConferenceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PersonConferenceModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so each call returns a separate model and makes fresh provider
   * lookups.
   */
  @Override
  public PersonConferenceModel get() {
    return createModel();
  }

  public static PersonConferenceModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PersonConferenceModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public PersonConferenceModel createModel() {
    PersonConferenceModel instance =
        new PersonConferenceModel(repositoryManagerProvider.get());
    // The setters run only after construction, so the model's constructor sees gson and
    // application as null.
    PersonConferenceModelInjector.setGson(instance, gsonProvider.get());
    PersonConferenceModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
