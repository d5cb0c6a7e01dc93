/*
 * Drives the password-reset screen: resetPassword shows a loader, sends the phone number,
 * verification code and new password through the model, and reports the outcome to the view. The
 * request is subscribed on the IO scheduler, observed on the main thread and bound to the view's
 * lifecycle, so no callbacks arrive once that lifecycle ends. Server-side failure codes go to
 * handleErrorCode, while thrown errors go to errorHandler16 and then to checkTokenOverdue.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ResetPwdContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.ResetPwdRequestBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ResetPwdPresenter extends BaseConferencePresenter<ResetPwdContract.ResetPwdModel2, ResetPwdContract.ResetPwdView> {
    @Inject
    RxErrorHandler errorHandler16;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public ResetPwdPresenter(ResetPwdContract.ResetPwdModel2 model, ResetPwdContract.ResetPwdView rootView) {
        super(model, rootView);
    }

    public void resetPassword(String phoneNo, String validateCode, String confirmPassword) {
        mRootView.showLoading();
        // The bean takes confirmPassword first, then phoneNo, then validateCode, an order that
        // differs from this method's parameters, so the arguments must stay in this order or the
        // wrong fields are sent.
        mModel.resetPassword(new ResetPwdRequestBean(confirmPassword, phoneNo, validateCode))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler16) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> result) {
                        mRootView.hideLoading();
                        // Success needs both the success flag and a non-null data body; a success
                        // flag with null data falls through to handleErrorCode like any failure.
                        if (result.isSuccess() && result.getData() != null)
                            mRootView.onResetSuccess();
                        else {
                            handleErrorCode(result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // The loader is hidden first so it does not stay up on error;
                        // super.onError then passes the throwable to errorHandler16 before its
                        // message is checked for an expired token.
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler16 = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
