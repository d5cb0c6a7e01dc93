package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.IdleContract;

import javax.inject.Inject;

/**
 * Model for IdleContract with no requests of its own; it inherits the base calls and on destroy
 * clears the injected Gson and Application after the base drops the repository manager.
 */
@ActivityScope
public class CallBoardModel extends BaseConferenceModel implements IdleContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CallBoardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
