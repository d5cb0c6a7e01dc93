/*
 * An activity-scoped model with no request methods: it keeps the injected gson and application
 * until onDestroy clears them.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ReservedContract;

import javax.inject.Inject;

@ActivityScope
public class WaterSettingModel extends BaseConferenceModel implements ReservedContract.Model {

    @Inject
    public WaterSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fields after super.onDestroy; nothing here reads them.
        this.gson=null;
        this.application=null;
    }
}
