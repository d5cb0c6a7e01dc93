/*
 * An activity-scoped model with no request methods: it holds the repository manager through
 * BaseConferenceModel and the injected gson and application, and onDestroy clears them.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.PassiveContract;

import javax.inject.Inject;

@ActivityScope
public class VoteMainForWebModel extends BaseConferenceModel implements PassiveContract.Model {

    @Inject
    public VoteMainForWebModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped after the base teardown.
        this.gson=null;
        this.application=null;
    }
}
