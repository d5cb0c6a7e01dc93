/*
 * A fragment-scoped model with no request methods: it keeps the repository manager through its
 * base class and the injected gson and application until onDestroy clears them.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.SpeakerContract;

import javax.inject.Inject;

/**
 * 选择与会人
 */
@FragmentScope
public class SelectPersonModel extends BaseConferenceModel implements SpeakerContract.SpeakerModel {

    @Inject
    public SelectPersonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson=null;
        this.application=null;
    }
}
