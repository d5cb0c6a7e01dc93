/*
 * Writes gson and application into an existing PersonalRoomSeetingModel when Dagger asks this
 * MembersInjector to inject it. Each call reads one value from each of the two providers stored at
 * construction.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalRoomSeetingModelInjector
    implements MembersInjector<PersonalRoomSeetingModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public PersonalRoomSeetingModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(PersonalRoomSeetingModel instance) {
    injectModel(instance);
  }

  public void injectModel(PersonalRoomSeetingModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  /**
   * Direct field assignment with no checks: a null gson is stored as given, and a null instance
   * throws NullPointerException.
   */
  public static void setGson(PersonalRoomSeetingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(PersonalRoomSeetingModel instance, Application application) {
    instance.application = application;
  }
}
