/*
 * Fills an already created RegisterActivityModel with a Gson and an Application taken from the two
 * providers given at construction. Dagger's injectMembers call routes through injectModel to the
 * static field setters.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityModelInjector
    implements MembersInjector<RegisterActivityModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public RegisterActivityModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(RegisterActivityModel instance) {
    injectModel(instance);
  }

  /**
   * get runs on each provider for every model passed in. Gson is assigned before Application, so
   * an error from the first lookup skips the second.
   */
  public void injectModel(RegisterActivityModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(RegisterActivityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(RegisterActivityModel instance, Application application) {
    instance.application = application;
  }
}
