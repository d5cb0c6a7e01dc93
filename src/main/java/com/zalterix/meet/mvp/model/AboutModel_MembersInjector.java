/*
 * Fills the gson and application fields of an existing AboutModel from two providers. The static
 * setters let other code assign those fields directly; because they write the fields from another
 * class, the fields cannot be private.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutModel_MembersInjector implements MembersInjector<AboutModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AboutModel_MembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Reads both providers when called, not at construction, and sets gson before application; no
     * null check is made on either value.
     */
    @Override
    public void injectMembers(AboutModel instance) {
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
    }

    /**
     * Assigns the given value as-is, including null, so the caller is responsible for what it
     * passes.
     */
    public static void injectGson(AboutModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(AboutModel instance, Application application) {
        instance.application = application;
    }
}
