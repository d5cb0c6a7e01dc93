/*
 * Fragment-scoped model for the share contract that declares no requests and relies on
 * BaseConferenceModel for the rest. It holds injected Gson and Application and clears them in
 * onDestroy after the parent's teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ShareContract;

import javax.inject.Inject;

@FragmentScope
public class MineModel extends BaseConferenceModel implements ShareContract.ShareModel {



    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

}
