/*
 * Drives the login screen: password or verification-code login, switching user, app-update checks,
 * verification-code requests, and two kinds of SSO login. Each public method calls a model
 * Observable on the IO scheduler, receives results on the main thread bound to the view's
 * lifecycle, and hands the response to a private handle method. Successful logins write shared
 * state before telling the view: the login bean and meeting key in CacheDataUtil, the global
 * Constans.RTMP_URL, and the token saved through SPUtil under "token". Most failure codes go to
 * the inherited handleErrorCode, and most transport errors also go to checkTokenOverdue.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.LoginContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.request.ChangeUserRequestBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meet.mvp.model.request.VerifyCodeRequestBean;
import com.zalterix.meet.mvp.ui.util.RsaEncryptor;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SsoLoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class LoginActivityPresenter extends BaseJoinConferencePresenter<LoginContract.LoginModel, LoginContract.LoginView> {

    /**
     * Used here only to resolve failure-message strings; onDestroy clears it.
     */
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LoginActivityPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView) {
        super(model, rootView);
    }

    /**
     * 登录请求
     *
     * @param account  账号
     * @param password 密码
     */
    public void loginByPassword(String account, String password, String verifyCode) {
        // The loading indicator is later hidden on every path, either by handleLoginResponse or by
        // onError. A null or empty password is sent as null; any other password is turned into
        // bytes and passed through RsaEncryptor.encryptByPublicKey before it goes into the
        // request.
        mRootView.showLoading();
        String encryptPsw = TextUtils.isEmpty(password) ? null : RsaEncryptor.encryptByPublicKey(password.getBytes());
        LoginRequestBean loginRequestBean = new LoginRequestBean(account, encryptPsw);
        // Example: verifyCode "123456" switches the request to TYPE_VCODE and attaches the code. A
        // null or empty code leaves the request with whatever type the LoginRequestBean
        // constructor set.
        if (!TextUtils.isEmpty(verifyCode)) {
            //已有验证码，需要重新设置登陆类型和验证码
            loginRequestBean.setType(LoginRequestBean.LoginType.TYPE_VCODE);
            loginRequestBean.setVerifyCode(verifyCode);
        }
        // Work runs on the IO scheduler and callbacks run on the main thread, so the view methods
        // below are called on the UI thread. bindToLifecycle ties the subscription to the view's
        // lifecycle.
        mModel.login(loginRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginResponseBean> loginResponseBean) {
                        handleLoginResponse(loginResponseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The order is: hide loading, show a generic failure text, let the
                        // inherited errorHandler process the throwable through super.onError, and
                        // only then pass the message to checkTokenOverdue.
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getString(R.string.login_failed));
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * The check needs both success and non-null data, so a successful response with no data also
     * ends in handleErrorCode. On success, every cache and the saved token are updated before
     * onLoginSuccess runs. The false argument marks this as a normal login, as opposed to a user
     * change.
     */
    private void handleLoginResponse(BaseResponse<LoginResponseBean> loginResponseBean) {
        mRootView.hideLoading();
        if (loginResponseBean.isSuccess() && loginResponseBean.getData() != null) {
            CacheDataUtil.setMeetingKey(loginResponseBean.getData().getMeetingKey());
            CacheDataUtil.setLoginBean(loginResponseBean.getData());
            Constans.RTMP_URL = loginResponseBean.getData().getLiveUrl();
            SPUtil.save(mRootView.getContext2(), "token", loginResponseBean.getData().getToken());
            mRootView.onLoginSuccess(loginResponseBean.getData(), false);
        } else {
            handleErrorCode(loginResponseBean.getCode());
        }
    }

    /**
     * 更换用户
     *
     * @param username 用户名
     * @param password 密码
     */
    public void changeUser(final String username, final String password) {
        // The switch request is authorised with the token already in CacheDataUtil, so a login
        // must have been cached first. The error path matches loginByPassword.
        mRootView.showLoading();
        mModel.changeUser(CacheDataUtil.getLoginToken(), new ChangeUserRequestBean(username, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginResponseBean> loginResponseBeanBase) {
                        handleChangeUserResponse(loginResponseBeanBase);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getString(R.string.login_failed));
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * This is more lenient than handleLoginResponse. The login bean and saved token are replaced
     * only when a token came back, and the meeting key only when one came back; otherwise the old
     * values stay. RTMP_URL is overwritten whenever data exists, even with null. onLoginSuccess(…,
     * true) runs on any success, even when data is null.
     */
    private void handleChangeUserResponse(BaseResponse<LoginResponseBean> response) {
        mRootView.hideLoading();
        if (response.isSuccess()) {
            if (response.getData() != null) {
                if (response.getData().getToken() != null) {
                    CacheDataUtil.setLoginBean(response.getData());
                    SPUtil.save(mRootView.getContext2(), "token", response.getData().getToken());
                }
                if (response.getData().getMeetingKey() != null) {
                    CacheDataUtil.setMeetingKey(response.getData().getMeetingKey());
                }
                Constans.RTMP_URL = response.getData().getLiveUrl();
            }
            mRootView.onLoginSuccess(response.getData(), true);
        } else {
            handleErrorCode(response.getCode());
        }
    }

    /**
     * 检测是否需要更新
     *
     * @param version 当前的版本号
     */
    public void checkUpdate(String version) {
        // No loading indicator is shown for the update check, yet both handlers still call
        // hideLoading.
        mModel.checkAppUpdate(version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UpdateApkBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<UpdateApkBean> response) {
                        handleUpdateResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * A null response is ignored. A success reaches the view only when data is present and
     * isNeedUpdate() is true. Otherwise a success causes no view call at all.
     */
    private void handleUpdateResponse(BaseResponse<UpdateApkBean> response) {
        mRootView.hideLoading();
        if (response != null && response.isSuccess()) {
            if (response.getData() != null && response.getData().isNeedUpdate()) {
                mRootView.showAppUpdate(response.getData());
            }
        } else if (response != null) {
            handleErrorCode(response.getCode());
        }
    }

    /**
     * 请求验证码
     *
     * @param bean 验证码请求参数
     */
    public void requestVerifyCode(VerifyCodeRequestBean bean) {
        // The view learns the outcome through joinMeetingByKey: null means the request succeeded,
        // and a message string means it failed. The same message is also shown.
        mModel.requestVerifyCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> response) {
                        handleVerifyCodeResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The null check prevents calls into a view that is already gone. The
                        // throwable's message serves both as the displayed text and as the failure
                        // marker.
                        if (mRootView != null) {
                            mRootView.showMessage(t.getMessage());
                            mRootView.joinMeetingByKey(t.getMessage());
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * The same convention as onError: on failure the server message is shown and passed on, and on
     * success null is passed.
     */
    private void handleVerifyCodeResponse(BaseResponse<EmptyResponseBean> response) {
        if (mRootView != null) {
            if (!response.isSuccess()) {
                mRootView.showMessage(response.getMessage());
                mRootView.joinMeetingByKey(response.getMessage());
            } else {
                mRootView.joinMeetingByKey(null);
            }
        }
    }

    /**
     * Exchanges an SSO ticket for login data. Nothing is cached here; the SsoLoginResponseBean
     * goes straight to the view's onSsoLoginSuccess.
     */
    public void loginSso(String ticket) {
        mRootView.showLoading();
        mModel.ssoLoginWithTicket(ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SsoLoginResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<SsoLoginResponseBean> response) {
                        handleSsoResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getString(R.string.login_sso_failed));
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * A success with null data is routed to handleErrorCode, the same as a failure code.
     */
    private void handleSsoResponse(BaseResponse<SsoLoginResponseBean> response) {
        mRootView.hideLoading();
        if (response.isSuccess() && response.getData() != null) {
            mRootView.onSsoLoginSuccess(response.getData());
        } else {
            handleErrorCode(response.getCode());
        }
    }

    /**
     * SSO登录
     */
    public void loginSsoWithToken(String restoreToken) {
        // A silent variant that uses a restore token. Every failure, whether transport or server,
        // ends in onLoginComplete without a message or an expiry check.
        mRootView.showLoading();
        mModel.ssoLogin(restoreToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SsoLoginResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<SsoLoginResponseBean> response) {
                        handleSsoTokenResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        //sso登录失败不提示错误信息
                        mRootView.onLoginComplete();
                        super.onError(t);
                    }
                });
    }

    /**
     * Unlike handleSsoResponse, a failure code here skips handleErrorCode; the view only gets
     * onLoginComplete.
     */
    private void handleSsoTokenResponse(BaseResponse<SsoLoginResponseBean> response) {
        mRootView.hideLoading();
        if (response.isSuccess() && response.getData() != null) {
            mRootView.onSsoLoginSuccess(response.getData());
        } else {
            mRootView.onLoginComplete();
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and only then are the injected references released.
        super.onDestroy();
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}
