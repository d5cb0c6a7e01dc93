package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.mvp.contract.ForwardingContract;

import javax.inject.Inject;

/**
 * Model for ForwardingContract built on BaseJoinConferenceModel. Its protected constructor passes
 * null to the base as the repository manager, and onDestroy clears the injected fields.
 */
@ActivityScope
public class ConferenceDetailModel extends BaseJoinConferenceModel implements ForwardingContract {
    @Inject
    Gson gson;
    @Inject
    Application application;

    protected ConferenceDetailModel() {
        super(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
