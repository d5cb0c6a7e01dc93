/*
 * Supplies an existing MobileContactsModel with its gson and application fields through Dagger
 * member injection. Both values are fetched from the constructor's providers at injection time,
 * not when the injector is built.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileContactsModelInjector implements MembersInjector<MobileContactsModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public MobileContactsModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(MobileContactsModel instance) {
    injectModel(instance);
  }

  /**
   * The order is fixed: the Gson provider is queried and stored before the Application provider is
   * touched. A failing gson lookup therefore leaves application unset.
   */
  public void injectModel(MobileContactsModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(MobileContactsModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(MobileContactsModel instance, Application application) {
    instance.application = application;
  }
}
