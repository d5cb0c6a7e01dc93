/*
 * Performs member injection for PersonalAddressBookModel, assigning a Gson and an Application
 * drawn from the constructor's providers. The providers are kept, and get is deferred until
 * injectMembers or injectModel runs for a particular instance.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalAddressBookModelInjector
    implements MembersInjector<PersonalAddressBookModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public PersonalAddressBookModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(PersonalAddressBookModel instance) {
    injectModel(instance);
  }

  /**
   * The gson write happens before the application write. If the Gson provider throws, the model
   * keeps whatever application value it already had.
   */
  public void injectModel(PersonalAddressBookModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(PersonalAddressBookModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(PersonalAddressBookModel instance, Application application) {
    instance.application = application;
  }
}
