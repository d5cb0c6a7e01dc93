/*
 * Builds EnterpriseContactModel instances for Dagger. get() first constructs the model from the
 * provided repository manager, then sets gson and application through
 * EnterpriseContactModel_MembersInjector, in that order. No instance is cached here: each get()
 * reads every provider again and returns a new object. create() only stores the providers for
 * later calls.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseContactModel_Factory implements Factory<EnterpriseContactModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EnterpriseContactModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EnterpriseContactModel get() {
    // The repository manager is the only constructor argument; the other two dependencies are
    // field-injected after this line.
    EnterpriseContactModel instance = new EnterpriseContactModel(repositoryManagerProvider.get());
    EnterpriseContactModel_MembersInjector.injectGson(instance, gsonProvider.get());
    EnterpriseContactModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EnterpriseContactModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EnterpriseContactModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
