/*
 * Builds AccountSafeModel objects for Dagger. The static create wraps three providers in a
 * factory. Each get() runs createModel, which constructs the model from a repository manager and
 * then passes a Gson and an Application to the static setters of AccountSafeModelMembersInjector.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSafeModelFactory implements Factory<AccountSafeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccountSafeModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call builds a new model and asks each provider for a value
   * again.
   */
  @Override
  public AccountSafeModel get() {
    return createModel();
  }

  public static AccountSafeModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AccountSafeModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public AccountSafeModel createModel() {
    AccountSafeModel instance =
        new AccountSafeModel(repositoryManagerProvider.get());
    // These setters run only after the constructor returns, so gson and application are still null
    // while the constructor runs.
    AccountSafeModelMembersInjector.setGson(instance, gsonProvider.get());
    AccountSafeModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
