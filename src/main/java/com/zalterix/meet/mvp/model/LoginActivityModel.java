/*
 * Activity-scoped network layer for the login screen: each method maps one LoginContract call onto
 * a single Retrofit service method and returns its Observable unchanged. Login, verify-code
 * requests, both SSO lookups and user switching go through MeetingApi, and the version check goes
 * through VersionApi. Every call uses ServerConfig.restUrl as base address. The class has no
 * injected fields and no onDestroy override, so teardown is left entirely to
 * BaseJoinConferenceModel.
 */
package com.zalterix.meet.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.meeting.MeetingApi;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meet.mvp.model.request.VerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.version.VersionApi;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LoginActivityModel extends BaseJoinConferenceModel implements LoginContract.LoginModel {


    @Inject
    public LoginActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).login(ServerConfig.restUrl, requestBean);
    }

    /**
     * loginUrl is forwarded to MeetingApi.getSsoLoginUrl, and the reply is parsed as
     * SsoLoginResponseBean.
     */
    @Override
    public Observable<BaseResponse<SsoLoginResponseBean>> ssoLogin(String loginUrl) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getSsoLoginUrl(ServerConfig.restUrl, loginUrl);
    }

    /**
     * Has the same shape as ssoLogin but sends a ticket to getLearningLoginUrl; both replies share
     * the SsoLoginResponseBean type.
     */
    @Override
    public Observable<BaseResponse<SsoLoginResponseBean>> ssoLoginWithTicket(String ticket) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).getLearningLoginUrl(ServerConfig.restUrl, ticket);
    }

    /**
     * changeUserUrl fills the second argument of MeetingApi.changeUser, the slot
     * MainSettingModel.changeUser fills with a token.
     */
    @Override
    public Observable<BaseResponse<LoginResponseBean>> changeUser(String changeUserUrl, ChangeUserRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).changeUser(ServerConfig.restUrl, changeUserUrl, requestBean);
    }

    /**
     * Makes the same VersionApi.getApkVersion call as MainModel.checkUpdate and forwards
     * loginToken as is.
     */
    @Override
    public Observable<BaseResponse<UpdateApkBean>> checkAppUpdate(String loginToken) {
        return repositoryManager.obtainRetrofitService(VersionApi.class).getApkVersion(ServerConfig.restUrl, loginToken);
    }

    @Override
    public Observable<BaseResponse<EmptyResponseBean>> requestVerifyCode(VerifyCodeRequestBean requestBean) {
        return repositoryManager.obtainRetrofitService(MeetingApi.class).requestVerifyCode(ServerConfig.restUrl, requestBean);
    }
}
