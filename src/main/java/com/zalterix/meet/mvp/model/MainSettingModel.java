/*
 * Activity-scoped model for switching user: it makes a single changeUser call on MeetingApi at
 * ServerConfig.restUrl and returns the same LoginResponseBean type that a login returns. Injected
 * Gson and Application are dropped in onDestroy once the parent teardown has run.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ChangeUserContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MainSettingModel extends BaseConferenceModel implements ChangeUserContract.ChangeUserModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MainSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }


    /**
     * token fills the second argument of MeetingApi.changeUser, the slot
     * LoginActivityModel.changeUser fills with changeUserUrl; requestBean is forwarded untouched.
     */
    @Override
    public Observable<BaseResponse<LoginResponseBean>> changeUser(String token, ChangeUserRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).changeUser(ServerConfig.restUrl, token, requestBean);
    }
}
