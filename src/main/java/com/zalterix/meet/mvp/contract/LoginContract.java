/*
 * Defines the login contract: the model covers password login, user switching, SSO login with or
 * without a ticket, update checks and verification codes, each returning an Observable of a
 * BaseResponse. The view is told of login success, app updates, SSO success, joining by meeting
 * key and completion; both extend the Api variants.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meet.mvp.model.request.VerifyCodeRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 登录模块
 * </pre>
 */
public interface LoginContract {
    interface LoginModel extends ApiModel{
        //登录
        @Override
        Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean requestBean);
        /**
         * Same signature as ChangeUserModel.changeUser, so one class can implement both contracts.
         */
        Observable<BaseResponse<LoginResponseBean>> changeUser(String url, ChangeUserRequestBean requestBean);
        //sso登录
        Observable<BaseResponse<SsoLoginResponseBean>> ssoLogin(String url);
        /**
         * The parameter name matches ServerConfig.httpsPortUrl, the https host on port 8088.
         */
        Observable<BaseResponse<SsoLoginResponseBean>> ssoLoginWithTicket(String httpsPortUrl);
        //更新版本
        Observable<BaseResponse<UpdateApkBean>> checkAppUpdate(String url);
        //请求验证码
        Observable<BaseResponse<EmptyResponseBean>> requestVerifyCode(VerifyCodeRequestBean requestBean);
    }
    interface LoginView extends ApiView{
        // 登录成功
        void onLoginSuccess(LoginResponseBean response, boolean isSave);
        //展示app更新
        void showAppUpdate(UpdateApkBean response);
        /**
         * sso登录完成
         * @param response response
         */
        default void onSsoLoginSuccess(SsoLoginResponseBean response) {}
        /**
         * 通过会议号加入会议
         * @param meetingKey meetingKey
         */
        void joinMeetingByKey(String meetingKey);
        /**
         * Default no-op, so views override it only when they need a hook after login finishes.
         */
        default void onLoginComplete(){}
    }
}
