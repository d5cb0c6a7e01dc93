/*
 * Completes a RecordDetailModel after construction by setting its gson and application fields.
 * Values come from the providers passed in, and injectMembers simply forwards to injectModel.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordDetailModelInjector implements MembersInjector<RecordDetailModel> {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  public RecordDetailModelInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(RecordDetailModel instance) {
    injectModel(instance);
  }

  /**
   * Both providers are consulted on every injection. The gson field is filled first, then
   * application.
   */
  public void injectModel(RecordDetailModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }

  public static void setGson(RecordDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Static so that one field can be set without building the injector; it requires the application
   * field to be reachable from this class.
   */
  public static void setApplication(RecordDetailModel instance, Application application) {
    instance.application = application;
  }
}
