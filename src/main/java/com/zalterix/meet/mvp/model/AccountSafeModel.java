/*
 * Model for DeviceContract that adds no requests of its own; it inherits the base login and upload
 * calls and, when destroyed, drops the injected Gson and Application after the base releases the
 * repository manager.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.DeviceContract;

import javax.inject.Inject;

@ActivityScope
public class AccountSafeModel extends BaseConferenceModel implements DeviceContract.DeviceModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AccountSafeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
