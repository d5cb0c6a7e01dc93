/*
 * Builds MeetingDetailStartModel objects for Dagger. The constructor only stores the
 * repository-manager, Gson and Application providers. Each get() calls createModel, which
 * constructs the model from a repository manager and afterwards sets its gson and application
 * through MeetingDetailStartModelInjector's static setters, taking a value from each provider per
 * call.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailStartModelFactory implements Factory<MeetingDetailStartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MeetingDetailStartModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so every call produces a separate model and makes three provider
   * lookups.
   */
  @Override
  public MeetingDetailStartModel get() {
    return createModel();
  }

  public static MeetingDetailStartModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MeetingDetailStartModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MeetingDetailStartModel createModel() {
    MeetingDetailStartModel instance =
        new MeetingDetailStartModel(repositoryManagerProvider.get());
    // The setters run after the constructor has finished, so the model's constructor sees gson and
    // application as null.
    MeetingDetailStartModelInjector.setGson(instance, gsonProvider.get());
    MeetingDetailStartModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
