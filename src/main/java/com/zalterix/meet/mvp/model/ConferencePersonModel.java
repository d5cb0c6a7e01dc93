package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.mvp.contract.ModelOnlyContract;

import javax.inject.Inject;

/**
 * Model for ModelOnlyContract that adds no requests. Its protected constructor hands null to the
 * base, and onDestroy clears the injected Gson and Application.
 */
@ActivityScope
public class ConferencePersonModel extends BaseConferenceModel implements ModelOnlyContract {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    protected ConferencePersonModel() {
        super(null);
    }
}
