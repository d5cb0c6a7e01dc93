/*
 * Injects a MineModel after construction by copying one Gson and one Application, each taken from
 * its provider, into the model's fields. injectMembers delegates to injectModel, which writes gson
 * then application.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineModelInjector implements MembersInjector<MineModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public MineModelInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(MineModel instance) {
    injectModel(instance);
  }

  public void injectModel(MineModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  /**
   * The static setter writes a single field without any provider, so the model's gson field must
   * not be private.
   */
  public static void setGson(MineModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(MineModel instance, Application application) {
    instance.application = application;
  }
}
