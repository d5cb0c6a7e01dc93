/*
 * Pairs a model that logs in with a token through a URL with a view told either that the token is
 * empty or that token login succeeded.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : Sso登录页面
 * </pre>
 */
public interface LoginSsoContract {
    interface LoginSsoView extends MeetView {
        void onLoginTokenEmpty();
        void onLoginByTokenSuccess(LoginResponseBean response);
    }
    interface LoginSsoModel extends MeetModel {
        Observable<BaseResponse<LoginResponseBean>> loginByToken(String url);
    }
}
