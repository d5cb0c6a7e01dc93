/*
 * Injects the gson and application fields of an existing RecordingModel under Dagger's
 * MembersInjector interface. One value from each stored provider is fetched per injected instance
 * and assigned in a fixed order.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingModelInjector implements MembersInjector<RecordingModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public RecordingModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(RecordingModel instance) {
    injectModel(instance);
  }

  /**
   * A null instance gets as far as calling the Gson provider, then fails with NullPointerException
   * when the field is written.
   */
  public void injectModel(RecordingModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(RecordingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(RecordingModel instance, Application application) {
    instance.application = application;
  }
}
