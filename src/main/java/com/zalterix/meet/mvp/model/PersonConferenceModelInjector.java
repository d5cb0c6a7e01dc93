/*
 * Populates the gson and application fields of an existing PersonConferenceModel. Dagger calls
 * injectMembers, which runs injectModel, which feeds one value from each stored provider into the
 * matching static setter.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonConferenceModelInjector
    implements MembersInjector<PersonConferenceModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public PersonConferenceModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(PersonConferenceModel instance) {
    injectModel(instance);
  }

  /**
   * Nothing is cached between calls; two models injected in turn each trigger fresh get calls on
   * both providers.
   */
  public void injectModel(PersonConferenceModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(PersonConferenceModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(PersonConferenceModel instance, Application application) {
    instance.application = application;
  }
}
