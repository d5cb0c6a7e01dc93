/*
 * Drives the register screen's two network calls: sending an SMS verification code and submitting
 * the new account. Each call wraps its arguments in a request bean, runs it through the model on
 * an IO thread, delivers the result on the main thread, and is disposed along with the view's
 * lifecycle. Responses that report failure go to the base class's error-code handler. Transport
 * errors reach the injected error handler first.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.TvRegisterContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.TvResiterUserRequestBean;
import com.zalterix.meet.mvp.model.request.TvSendCodeRequestBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 注册：发送短信验证码，提交注册
 */
@ActivityScope
public class RegisterActivityPresenter extends BaseConferencePresenter<TvRegisterContract.TvRegisterModel, TvRegisterContract.TvRegisterView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RegisterActivityPresenter(TvRegisterContract.TvRegisterModel model, TvRegisterContract.TvRegisterView rootView) {
        super(model, rootView);
    }

    /**
     * 发送验证码：成功时 onRegisterError 不带原因（开始倒计时），失败时带上原因（可再次获取）
     */
    public void getVerifyCode(String phone) {
        // The request runs off the main thread and the result comes back on it, so view callbacks
        // touch widgets on the UI thread. The lifecycle binding disposes the subscription if the
        // screen ends before the reply arrives.
        mModel.sendTvCode(new TvSendCodeRequestBean(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> response) {
                        if (response.isSuccess()) {
                            mRootView.onRegisterError(null);
                        } else {
                            // Unlike the success branch, a non-null reason is passed here, and the
                            // response code also goes to the base error-code handler.
                            mRootView.onRegisterError(response.getMessage());
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The injected error handler sees the failure first. The view then gets
                        // the throwable's text, which, like a failed response, counts as a
                        // non-null reason.
                        super.onError(t);
                        mRootView.onRegisterError(t.toString());
                    }
                });
    }

    /**
     * 注册
     */
    public void register(String name, String orgId, String password, String phone, String code, int type) {
        // Loading is shown before subscribing and hidden in both onNext and onError, so every
        // outcome removes it.
        mRootView.showLoading();
        mModel.registerTvUser(new TvResiterUserRequestBean(name, orgId, password, phone, code, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.onRegisterSuccess();
                        } else {
                            // On a failed registration the view is not called here; only the base
                            // error-code handler receives the response code.
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
