/*
 * Completes an existing MeetingDetailStartModel by writing its gson and application fields when
 * Dagger calls injectMembers. Values come from the two providers handed to the constructor, and
 * gson is always assigned before application.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingDetailStartModelInjector
    implements MembersInjector<MeetingDetailStartModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public MeetingDetailStartModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(MeetingDetailStartModel instance) {
    injectModel(instance);
  }

  /**
   * Asks each provider for a value on every call rather than caching one. Whether the same Gson or
   * Application comes back depends on how those providers are bound.
   */
  public void injectModel(MeetingDetailStartModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(MeetingDetailStartModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(MeetingDetailStartModel instance, Application application) {
    instance.application = application;
  }
}
