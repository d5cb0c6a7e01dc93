/*
 * Changes the signed-in user's password: updatePassword shows a loader, sends the current and new
 * passwords with the cached login token, and tells the view onPasswordUpdated when the server
 * reports success. The request runs on the IO scheduler with results on the main thread, bound to
 * the view's lifecycle. Server failure codes go to handleErrorCode; thrown errors go to the
 * inherited errorHandler and then to checkTokenOverdue.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPwdRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class UpdatePasswordPresenter extends BaseConferencePresenter<PasswordUpdateContract.PasswordUpdateModel, PasswordUpdateContract.PasswordUpdateView> {
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;

    @Inject
    public UpdatePasswordPresenter(PasswordUpdateContract.PasswordUpdateModel model, PasswordUpdateContract.PasswordUpdateView rootView) {
        super(model, rootView);
    }

    public void updatePassword(String currentPassword, String password) {
        mRootView.showLoading();
        // UpdateUserPwdRequestBean takes the new password first and the current one second, the
        // reverse of this method's parameter order.
        mModel.updateUserPassword(CacheDataUtil.getLoginToken(), new UpdateUserPwdRequestBean(password, currentPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> result) {
                        mRootView.hideLoading();
                        // Unlike the reset flow, only the success flag is checked here, so a
                        // success with no data body still counts as updated.
                        if (result.isSuccess())
                            mRootView.onPasswordUpdated();
                        else {
                            handleErrorCode(result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                        // The loader is hidden and a message shown before super.onError passes the
                        // throwable on; after that, its message is checked for an expired token.
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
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
