/*
 * Model for the settings screen under SwitchContract; it declares no requests of its own and, when
 * destroyed, clears the injected Gson and Application after the base releases the repository
 * manager.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.SwitchContract;

import javax.inject.Inject;

/**
 * Describe: 设置页
 */
@ActivityScope
public class ConferenceSettingModel extends BaseConferenceModel implements SwitchContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;



    @Inject
    public ConferenceSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
