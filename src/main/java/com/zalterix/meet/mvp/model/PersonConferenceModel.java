/*
 * Activity-scoped join model: joinMeeting posts the request bean to ConferenceApi.joinConference
 * and returns the Observable unchanged. Injected Gson and Application are released in onDestroy
 * after the parent teardown.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.JoinContract;
import com.zalterix.meet.mvp.model.conference.ConferenceApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class PersonConferenceModel extends BaseConferenceModel implements JoinContract.JoinModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PersonConferenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * The base address here is ServerConfig.restServiceUrl, not restUrl, so changing restUrl does
     * not move this join request, while HomeFragmentModel.joinConference does follow restUrl.
     */
    @Override
    public Observable<BaseResponse<JoinResponseBean>> joinMeeting(JoinRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(ConferenceApi.class).joinConference(ServerConfig.restServiceUrl, requestBean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


}
