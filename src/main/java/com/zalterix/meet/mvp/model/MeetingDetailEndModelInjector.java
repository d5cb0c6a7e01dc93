/*
 * Fills the gson and application fields of an already built MeetingDetailEndModel under Dagger's
 * MembersInjector contract. Each injection pulls one value from each stored provider, setting gson
 * first and application second.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingDetailEndModelInjector
    implements MembersInjector<MeetingDetailEndModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public MeetingDetailEndModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(MeetingDetailEndModel instance) {
    injectModel(instance);
  }

  /**
   * Calls get on both providers again for every instance filled. A null instance still triggers
   * the gson provider before the field write throws NullPointerException.
   */
  public void injectModel(MeetingDetailEndModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(MeetingDetailEndModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(MeetingDetailEndModel instance, Application application) {
    instance.application = application;
  }
}
