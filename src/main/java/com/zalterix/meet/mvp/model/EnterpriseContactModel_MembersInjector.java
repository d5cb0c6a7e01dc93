/*
 * Sets the gson and application fields of an existing EnterpriseContactModel from two providers
 * after it is built. The static setters assign one field directly, without needing a provider.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseContactModel_MembersInjector implements MembersInjector<EnterpriseContactModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public EnterpriseContactModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(EnterpriseContactModel instance) {
    // Each provider is queried on every injection, so its scope decides whether models share one
    // instance; gson is set before application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(EnterpriseContactModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EnterpriseContactModel instance, Application application) {
    instance.application = application;
  }
}
