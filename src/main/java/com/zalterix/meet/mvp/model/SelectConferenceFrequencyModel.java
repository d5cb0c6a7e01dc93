/*
 * A model with no requests of its own: it extends BaseModel rather than BaseConferenceModel and
 * only holds the injected gson and application until onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.zalterix.meet.mvp.contract.PlainMvpContract;

import javax.inject.Inject;

@ActivityScope
public class SelectConferenceFrequencyModel extends BaseModel implements PlainMvpContract.PlainMvpModel {

    @Inject
    public SelectConferenceFrequencyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are cleared after the base teardown; nothing in this class reads them.
        this.gson=null;
        this.application=null;
    }
}
