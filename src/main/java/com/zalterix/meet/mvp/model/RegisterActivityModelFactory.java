/*
 * Builds RegisterActivityModel objects for Dagger. The constructor only stores three providers,
 * and nothing is requested from them until get(). Each get() calls createModel, which constructs
 * the model from a repository manager and then sets its gson and application through
 * RegisterActivityModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterActivityModelFactory implements Factory<RegisterActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RegisterActivityModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call creates a new model rather than returning a shared
   * one.
   */
  @Override
  public RegisterActivityModel get() {
    return createModel();
  }

  public static RegisterActivityModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RegisterActivityModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public RegisterActivityModel createModel() {
    RegisterActivityModel instance =
        new RegisterActivityModel(repositoryManagerProvider.get());
    // These setters run after the constructor, so gson and application are still null inside the
    // constructor.
    RegisterActivityModelInjector.setGson(instance, gsonProvider.get());
    RegisterActivityModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
