/*
 * Sends the user's automatic mute, camera and audio settings to the server and reports the result
 * to the view. The request carries the cached login token, runs on the IO scheduler, is observed
 * on the main thread and is bound to the view's lifecycle.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.UserPermissionContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPermissionRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AudioAndVideoSettingPresenter extends BaseConferencePresenter<UserPermissionContract.Model, UserPermissionContract.View2> {

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public AudioAndVideoSettingPresenter(UserPermissionContract.Model model, UserPermissionContract.View2 view) {
        super(model, view);
    }

    public void updatePermissions(boolean isAutoMuteOn, boolean isAutoCameraOn, boolean isAutoAudioOn) {
        // The three flags go to UpdateUserPermissionRequestBean in the same order as the
        // parameters, so swapping arguments at a call site changes which setting is sent.
        mModel.updateUserPermission(CacheDataUtil.getLoginToken(),
                new UpdateUserPermissionRequestBean(isAutoMuteOn, isAutoCameraOn, isAutoAudioOn))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<EmptyResponseBean>) o);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        // hideLoading runs on every outcome. Success calls onPermissionUpdated,
                        // and any other code goes to handleErrorCode.
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.onPermissionUpdated();
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // Transport errors also pass their message to checkTokenOverdue after the
                        // default handling, whereas non-success responses only reach
                        // handleErrorCode.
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
