/*
 * Builds PersonalAddressBookModel objects for Dagger. The constructor only stores the
 * repository-manager, Gson and Application providers. Each get() calls createModel, which
 * constructs the model with a repository manager and then hands a Gson and an Application to
 * PersonalAddressBookModelInjector's static setters, querying each provider once per call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalAddressBookModelFactory implements Factory<PersonalAddressBookModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PersonalAddressBookModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call yields a new model.
   */
  @Override
  public PersonalAddressBookModel get() {
    return createModel();
  }

  public static PersonalAddressBookModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PersonalAddressBookModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public PersonalAddressBookModel createModel() {
    PersonalAddressBookModel instance =
        new PersonalAddressBookModel(repositoryManagerProvider.get());
    // Fields are assigned after the constructor returns, so the constructor cannot depend on gson
    // or application, which are still null.
    PersonalAddressBookModelInjector.setGson(instance, gsonProvider.get());
    PersonalAddressBookModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
