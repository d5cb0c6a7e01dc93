/*
 * Signs a user in through the meeting REST service in one of two ways. login posts credentials in
 * a LoginRequestBean, and loginByToken fetches user info with an existing token. Both calls target
 * MeetingApi at ServerConfig.restUrl and return the same LoginResponseBean shape, so callers can
 * handle either result the same way. gson and application are field-injected and cleared in
 * onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.LoginSsoContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SplashModel extends BaseConferenceModel implements LoginSsoContract.LoginSsoModel {

    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean loginRequestBean) {
        return  repositoryManager.obtainRetrofitService(MeetingApi.class).login(ServerConfig.restUrl,loginRequestBean);
    }

    @Override
    public Observable<BaseResponse<LoginResponseBean>> loginByToken(String token) {
        // The token path sends no credentials; it reuses getUserInfo and presents that result as a
        // login response.
        return  repositoryManager.obtainRetrofitService(MeetingApi.class).getUserInfo(ServerConfig.restUrl,token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown.
        this.gson=null;
        this.application=null;
    }
}
