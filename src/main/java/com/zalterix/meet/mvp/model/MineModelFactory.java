/*
 * Builds MineModel objects for Dagger from three stored providers. get() calls createModel, which
 * constructs the model with a repository manager and then hands a Gson and an Application to
 * MineModelInjector's static setters. A fresh set of provider values is taken on each call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineModelFactory implements Factory<MineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MineModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call returns a new MineModel.
   */
  @Override
  public MineModel get() {
    return createModel();
  }

  public static MineModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MineModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MineModel createModel() {
    MineModel instance = new MineModel(repositoryManagerProvider.get());
    // The setters run after construction, so the constructor itself sees gson and application as
    // null.
    MineModelInjector.setGson(instance, gsonProvider.get());
    MineModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
