package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.NullContract;

import javax.inject.Inject;

/**
 * Model for NullContract with no requests of its own; it inherits the base calls and clears its
 * injected Gson and Application once the base has dropped the repository manager.
 */
@ActivityScope
public class CustomServicerModel extends BaseConferenceModel implements NullContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CustomServicerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
