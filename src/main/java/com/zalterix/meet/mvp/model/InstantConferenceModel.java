/*
 * Activity-scoped model for the group contract that declares no request methods of its own and
 * extends BaseJoinConferenceModel. It only holds injected Gson and Application references and
 * clears them in onDestroy after the parent teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.GroupContract;

import javax.inject.Inject;

@ActivityScope
public class InstantConferenceModel extends BaseJoinConferenceModel implements GroupContract.GroupModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public InstantConferenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
