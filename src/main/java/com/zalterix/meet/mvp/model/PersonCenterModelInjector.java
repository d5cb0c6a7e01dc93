/*
 * Gives a constructed PersonCenterModel its Gson and Application by field assignment when Dagger
 * invokes injectMembers. The injector keeps only the two providers, so it can fill any number of
 * model instances.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterModelInjector implements MembersInjector<PersonCenterModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public PersonCenterModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(PersonCenterModel instance) {
    injectModel(instance);
  }

  /**
   * For each instance, both provider get calls happen here. The static setters below do the actual
   * writes and can also be called on their own.
   */
  public void injectModel(PersonCenterModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(PersonCenterModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(PersonCenterModel instance, Application application) {
    instance.application = application;
  }
}
