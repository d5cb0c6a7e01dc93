/*
 * Builds EnterpriseGroupContactModel instances for Dagger. get() constructs the model with the
 * repository manager, then calls the matching MembersInjector setters for gson and application
 * before returning. The three providers are stored once by the constructor or by create(), and
 * each get() call reads them again and returns a new instance. Any sharing of instances is decided
 * by the scope that wraps the factory.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseGroupContactModel_Factory implements Factory<EnterpriseGroupContactModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EnterpriseGroupContactModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EnterpriseGroupContactModel get() {
    // Until the two setters below run, gson and application on the new instance are still null.
    EnterpriseGroupContactModel instance = new EnterpriseGroupContactModel(repositoryManagerProvider.get());
    EnterpriseGroupContactModel_MembersInjector.injectGson(instance, gsonProvider.get());
    EnterpriseGroupContactModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EnterpriseGroupContactModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EnterpriseGroupContactModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
