package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.CheckVerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.request.GetCodeRequestBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Runs the verification-code steps of a password reset: asking the server to send a code and
 * asking it to check one. Neither call sends a token, matching the inherited login call. Both go
 * to MeetingApi at ServerConfig.restUrl through the inherited repository manager.
 */
@ActivityScope
public class ForgetPasswordModel extends BaseConferenceModel implements VerifyCodeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ForgetPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After this the repository manager is null, so neither code request may follow.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> requestVerifyCode(GetCodeRequestBean requestBean) {
        // Asks the server to send a code for the account in the request bean; the reply body is
        // empty, so only success or failure is reported.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).sendVerifyCode(ServerConfig.restUrl, requestBean);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> checkVerifyCode(CheckVerifyCodeRequestBean requestBean) {
        // Each call stands alone: the model does not check that a code was requested before this
        // one is verified.
        return repositoryManager.obtainRetrofitService(MeetingApi.class).checkVerifyCode(ServerConfig.restUrl, requestBean);
    }
}
