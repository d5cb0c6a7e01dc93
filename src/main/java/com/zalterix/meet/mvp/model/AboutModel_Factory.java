/*
 * Builds AboutModel instances for Dagger. get() constructs the model with the repository manager
 * from its provider, then sets the gson and application fields through AboutModel_MembersInjector
 * before returning it. Each get() call reads all three providers again and returns a new instance,
 * so any sharing of instances comes from the scope that wraps this factory.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutModel_Factory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutModel get() {
    // Constructor injection has to come first, because the two field setters need an instance that
    // already exists.
    AboutModel instance = new AboutModel(repositoryManagerProvider.get());
    AboutModel_MembersInjector.injectGson(instance, gsonProvider.get());
    AboutModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AboutModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AboutModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
