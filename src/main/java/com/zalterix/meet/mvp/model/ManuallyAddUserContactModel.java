/*
 * Activity-scoped model for the feedback contract that declares no request methods and extends
 * BaseConferenceModel. It only holds injected Gson and Application references, which onDestroy
 * clears after the parent teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.FeedbackContract;

import javax.inject.Inject;

@ActivityScope
public class ManuallyAddUserContactModel extends BaseConferenceModel implements FeedbackContract.FeedbackModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ManuallyAddUserContactModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


}
