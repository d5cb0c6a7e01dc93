/*
 * Builds PersonalRoomSeetingModel objects for Dagger. The constructor only keeps three providers,
 * and none is asked for a value until get(). Each get() calls createModel, which constructs the
 * model from a repository manager and then sets gson and application through
 * PersonalRoomSeetingModelInjector's static setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalRoomSeetingModelFactory implements Factory<PersonalRoomSeetingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PersonalRoomSeetingModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to createModel, so each call creates a new model and looks up all three providers
   * again.
   */
  @Override
  public PersonalRoomSeetingModel get() {
    return createModel();
  }

  public static PersonalRoomSeetingModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PersonalRoomSeetingModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public PersonalRoomSeetingModel createModel() {
    PersonalRoomSeetingModel instance =
        new PersonalRoomSeetingModel(repositoryManagerProvider.get());
    // Runs after the constructor, so gson and application are still null while the model's
    // constructor executes.
    PersonalRoomSeetingModelInjector.setGson(instance, gsonProvider.get());
    PersonalRoomSeetingModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
