/*
 * Builds MobileContactsModel objects for Dagger. The constructor only keeps three providers, and
 * nothing is requested from them until get(). Each get() calls createModel, which constructs the
 * model from a repository manager and then sets gson and application through
 * MobileContactsModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileContactsModelFactory implements Factory<MobileContactsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MobileContactsModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so each call yields a new model and new provider lookups.
   */
  @Override
  public MobileContactsModel get() {
    return createModel();
  }

  public static MobileContactsModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MobileContactsModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MobileContactsModel createModel() {
    MobileContactsModel instance =
        new MobileContactsModel(repositoryManagerProvider.get());
    // Field values are assigned after the constructor returns, so the constructor cannot use gson
    // or application.
    MobileContactsModelInjector.setGson(instance, gsonProvider.get());
    MobileContactsModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
