/*
 * Fills the gson and application fields of an AccountSafeModel that already exists; it never
 * constructs the model itself. injectMembers pulls one value from each stored provider per call
 * and hands it to the matching static setter.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSafeModelMembersInjector implements MembersInjector<AccountSafeModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AccountSafeModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public void injectMembers(AccountSafeModel instance) {
        setGson(instance, gsonProvider.get());
        setApplication(instance, applicationProvider.get());
    }

    /**
     * Static, so a caller that already holds a Gson can set the field without building an
     * injector. The direct field write means the field must stay visible inside this package.
     */
    public static void setGson(AccountSafeModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApplication(AccountSafeModel instance, Application application) {
        instance.application = application;
    }
}
