/*
 * Authenticates against the conference backend in one of two ways, each an asynchronous Retrofit
 * call that reports back through MeetCallBack. loginWithTicket exchanges an app token for login
 * info, and loginSdk posts an SDK request bean. On success, both pass the returned
 * LoginResponseBean to saveLogin, which fills in a missing token and stores the bean in
 * CacheDataUtil before onSuccess fires. Ticket-login errors are routed through ResponseUtil
 * helpers, while SDK-login errors are reported straight to the callback.
 */
package com.zalterix.meetlib.operator;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.SdkLoginRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.model.SdkLoginResult;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会议认证：用 app 登录拿到的 token 取会议的登录信息（GET /api/conference/user/info），
 * 或 SDK 认证（POST /sdk/login）；成功后登录信息存进 CacheDataUtil，之后会议接口都带它的 token
 */
class LoginOperator {

    /**
     * 会议认证
     *
     * @param token app 登录拿到的 token
     */
    public static void loginWithTicket(Context context, final String token, final MeetCallBack<Void> callBack) {
        // A null or empty token fails at once with -401, and no request is sent.
        if (TextUtils.isEmpty(token)) {
            callBack.onFailed(-401, "token 为空");
            return;
        }
        // enqueue is asynchronous, so this method returns before either callback runs. The context
        // parameter is not used.
        RetrofitUtil.getConferenceApi().getUserInfo(token).enqueue(new Callback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginResponseBean>> call, Response<BaseResponse<LoginResponseBean>> response) {
                BaseResponse<LoginResponseBean> body = response.body();
                // Success needs both ResponseUtil.isSuccess and non-null data. A success envelope
                // that carries no data falls into the error branch.
                if (ResponseUtil.isSuccess(response, body) && body.getData() != null) {
                    // The bean is cached before onSuccess, so the caller's success handler already
                    // finds the login in CacheDataUtil.
                    saveLogin(body.getData(), token);
                    callBack.onSuccess(null);
                } else {
                    ResponseUtil.dealResponse(response, body, callBack);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginResponseBean>> call, Throwable t) {
                LogUtils.debugInfo("会议认证失败：" + t.getMessage());
                // Reached only when no HTTP response arrived at all; these failures are reported
                // with code 6006 and the throwable's message.
                ResponseUtil.dealResponseFailed(6006, t.getMessage(), callBack);
            }
        });
    }

    /**
     * SDK 认证
     */
    public static void loginSdk(Context context, SdkLoginRequestBean bean, final MeetCallBack<SdkLoginResult> callBack) {
        RetrofitUtil.getConferenceApi().sdkLogin(bean).enqueue(new Callback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginResponseBean>> call, Response<BaseResponse<LoginResponseBean>> response) {
                BaseResponse<LoginResponseBean> body = response.body();
                if (ResponseUtil.isSuccess(response, body) && body.getData() != null) {
                    // No fallback token is passed, so the cached token is only what the server
                    // returned.
                    saveLogin(body.getData(), null);
                    callBack.onSuccess(new SdkLoginResult());
                } else if (body != null) {
                    callBack.onFailed(body.getCode(), body.getMessage());
                } else {
                    callBack.onFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginResponseBean>> call, Throwable t) {
                LogUtils.debugInfo("SDK 认证失败：" + t.getMessage());
                // Uses the same 6006 code as ticket login, but calls the callback directly instead
                // of going through ResponseUtil.
                callBack.onFailed(6006, t.getMessage());
            }
        });
    }

    /**
     * 存登录信息；返回里没有 token 时沿用认证用的 token
     */
    private static void saveLogin(LoginResponseBean bean, String token) {
        // The fallback is used only when the response has no token and one was supplied. For
        // example, a ticket login whose response lacks a token stores the app token, while an SDK
        // login leaves the token empty. The bean is changed in place.
        if (TextUtils.isEmpty(bean.getToken()) && !TextUtils.isEmpty(token)) {
            bean.setToken(token);
        }
        CacheDataUtil.setLoginBean(bean);
    }
}
