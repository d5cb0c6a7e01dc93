/*
 * Sends a password-reset request to the meeting REST service. resetPassword gets the MeetingApi
 * Retrofit service from the repository manager and passes it ServerConfig.restUrl and the request
 * bean. It returns a cold Observable that the caller must subscribe to. gson and application are
 * field-injected and set to null in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ResetPwdContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.ResetPwdRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ResetPwdModel extends BaseConferenceModel implements ResetPwdContract.ResetPwdModel2 {

    @Inject
    public ResetPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped only after super.onDestroy has run.
        this.gson=null;
        this.application=null;
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> resetPassword(ResetPwdRequestBean pwdRequestBean) {
        // The response body is empty; success or failure comes only from the BaseResponse wrapper.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).resetPassword(ServerConfig.restUrl,pwdRequestBean);
    }
}
