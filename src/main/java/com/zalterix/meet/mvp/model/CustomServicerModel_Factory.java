/*
 * Builds CustomServicerModel instances for Dagger. get() passes the provided repository manager to
 * the constructor, then hands the new object to CustomServicerModel_MembersInjector to set gson
 * and application. Every call pulls fresh values from the three providers and returns a separate
 * instance; the static create() only wraps the providers and resolves nothing yet.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomServicerModel_Factory implements Factory<CustomServicerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CustomServicerModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomServicerModel get() {
    // The instance exists before field injection, so its constructor cannot rely on gson or
    // application being set.
    CustomServicerModel instance = new CustomServicerModel(repositoryManagerProvider.get());
    CustomServicerModel_MembersInjector.injectGson(instance, gsonProvider.get());
    CustomServicerModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CustomServicerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CustomServicerModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
