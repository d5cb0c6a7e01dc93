/*
 * Sets only the application field of an existing StreamStatsModel, from a single stored provider,
 * when Dagger calls injectMembers. Unlike the other injectors here, it supplies no Gson.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamStatsModelInjector implements MembersInjector<StreamStatsModel> {
  private Provider<Application> applicationProvider;

  public StreamStatsModelInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(StreamStatsModel instance) {
    injectModel(instance);
  }

  /**
   * The provider is queried again each time an instance is injected.
   */
  public void injectModel(StreamStatsModel instance) {
    setApplication(instance, applicationProvider.get());
  }

  /**
   * Plain field write, so the field must not be private and a null instance throws
   * NullPointerException.
   */
  public static void setApplication(StreamStatsModel instance, Application application) {
    instance.application = application;
  }
}
