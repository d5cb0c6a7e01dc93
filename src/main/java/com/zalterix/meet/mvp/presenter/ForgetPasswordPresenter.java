/*
 * Drives the password-reset code flow for a view implementing VerifyCodeContract.View2.
 * getVerifyCode asks the model to send a code to a phone number or email, and checkVerifyCode
 * submits the code the user typed. Both requests show the loading indicator, subscribe on the io
 * scheduler, deliver on the main thread and are bound to the view's lifecycle. Success reaches the
 * view through onCodeSent or onCodeVerified, and every other outcome goes to the inherited
 * error-code and token-expiry handling.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.CheckVerifyCodeRequestBean;
import com.zalterix.meet.mvp.model.request.GetCodeRequestBean;
import com.zalterix.meet.util.MeetTextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ForgetPasswordPresenter extends BaseConferencePresenter<VerifyCodeContract.Model, VerifyCodeContract.View2> {
    /**
     * Handler that ErrorHandleSubscriber forwards stream errors to; both requests in this class
     * use it.
     */
    @Inject
    RxErrorHandler errorHandler6;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ForgetPasswordPresenter(VerifyCodeContract.Model model, VerifyCodeContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 获取验证码
     *
     * @param contact 手机号/邮箱
     */
    public void getVerifyCode(String contact) {
        // MeetTextUtils.getContactType classifies the contact string, so one method serves phone
        // and email; the request carries both that type and the raw contact.
        mRootView.showLoading();
        // 获取验证码
        mModel.requestVerifyCode(new GetCodeRequestBean(MeetTextUtils.getContactType(contact), contact))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler6) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        // A success flag alone is not enough: the response must also carry a
                        // non-null data body, otherwise its code goes to handleErrorCode as a
                        // failure.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.onCodeSent("");
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Loading is hidden first so the indicator does not stay up on a network
                        // or parse failure; super.onError hands the throwable to the injected
                        // RxErrorHandler, and the message is then checked for an expired login
                        // token.
                        mRootView.hideLoading();
                        super.onError(t);
                        // token过期登录
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 忘记密码--验证码验证接口
     */
    public void checkVerifyCode(String contact, String code) {
        mRootView.showLoading();
        // 验证验证码
        mModel.checkVerifyCode(new CheckVerifyCodeRequestBean(contact, code))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler6) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        // Same rule as the send step: success plus a non-null body is required
                        // before the view is told the code was verified.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.onCodeVerified();
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // token过期登录
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the injected references so the presenter no
        // longer holds the Application or managers once destroyed.
        this.errorHandler6 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
