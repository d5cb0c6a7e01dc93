/*
 * Injects gson and application into an EnterpriseGroupContactModel that was created elsewhere;
 * this type never constructs one. injectMembers pulls one value from each provider per call and
 * passes it to the matching static method, which writes the field directly.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseGroupContactModel_MembersInjector implements MembersInjector<EnterpriseGroupContactModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public EnterpriseGroupContactModel_MembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public void injectMembers(EnterpriseGroupContactModel instance) {
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
    }

    /**
     * Static, so a caller with a Gson in hand can set the field without an injector; the direct
     * assignment needs the field to be visible within this package.
     */
    public static void injectGson(EnterpriseGroupContactModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(EnterpriseGroupContactModel instance, Application application) {
        instance.application = application;
    }
}
