/*
 * Sends registration requests to the meeting REST service. sendTvCode posts a send-code request
 * bean, and registerTvUser posts a user registration bean. Both build the call through the
 * MeetingApi Retrofit service, using ServerConfig.restUrl as the base address. Neither call runs
 * until the returned Observable is subscribed, so the caller controls threading and the order of
 * requests. gson and application are injected into fields and released in onDestroy.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.TvRegisterContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.TvResiterUserRequestBean;
import com.zalterix.meet.mvp.model.request.TvSendCodeRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RegisterActivityModel extends BaseConferenceModel implements TvRegisterContract.TvRegisterModel {

    @Inject
    public RegisterActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected fields once the base teardown has finished.
        this.gson=null;
        this.application=null;
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> sendTvCode(TvSendCodeRequestBean tvSendCodeRequestBean) {
        // Returns an EmptyResponseBean body, so the caller learns the outcome only from the
        // BaseResponse wrapper.
        return  repositoryManager.obtainRetrofitService(MeetingApi.class).sendRegisterCode(ServerConfig.restUrl,tvSendCodeRequestBean);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> registerTvUser(TvResiterUserRequestBean loginRequestBean) {
        // Despite the parameter name, the bean is the registration request and is passed to
        // registerUser unchanged.
        return  repositoryManager.obtainRetrofitService(MeetingApi.class).registerUser(ServerConfig.restUrl,loginRequestBean);
    }
}
