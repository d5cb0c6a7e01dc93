/*
 * Builds StreamStatsModel objects for Dagger with one Application provider. get() delegates to
 * createModel, which calls the no-argument constructor and then sets the application field through
 * StreamStatsModelInjector's static setter.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamStatsModelFactory implements Factory<StreamStatsModel> {
  private final Provider<Application> applicationProvider;

  public StreamStatsModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StreamStatsModel get() {
    return createModel();
  }

  public static StreamStatsModelFactory create(Provider<Application> applicationProvider) {
    return new StreamStatsModelFactory(applicationProvider);
  }

  public StreamStatsModel createModel() {
    StreamStatsModel instance = new StreamStatsModel();
    // Runs after construction, so the field is still null inside the constructor.
    StreamStatsModelInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }
}
