/*
 * Model for CountdownContract with no requests of its own; it relies on the inherited login and
 * upload calls and only clears its injected Gson and Application after the base releases the
 * repository manager.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.CountdownContract;

import javax.inject.Inject;

@ActivityScope
public class AllChatRoomModel extends BaseConferenceModel implements CountdownContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AllChatRoomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
