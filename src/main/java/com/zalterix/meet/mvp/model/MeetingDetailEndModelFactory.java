/*
 * Builds MeetingDetailEndModel objects for Dagger. The constructor only stores three providers,
 * and nothing is requested from them until get(). Each get() calls createModel, which constructs
 * the model with a repository manager and then fills its gson and application fields through
 * MeetingDetailEndModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailEndModelFactory implements Factory<MeetingDetailEndModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MeetingDetailEndModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so each call returns a new model and not a cached one.
   */
  @Override
  public MeetingDetailEndModel get() {
    return createModel();
  }

  public static MeetingDetailEndModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MeetingDetailEndModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MeetingDetailEndModel createModel() {
    MeetingDetailEndModel instance =
        new MeetingDetailEndModel(repositoryManagerProvider.get());
    // Field injection comes after construction, so the constructor cannot rely on gson or
    // application, which are still null at that point.
    MeetingDetailEndModelInjector.setGson(instance, gsonProvider.get());
    MeetingDetailEndModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
