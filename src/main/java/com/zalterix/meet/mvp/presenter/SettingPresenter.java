/*
 * Sends the mute-on-join audio setting for a given id to the server and tells the view when the
 * call completes. The login token is read from CacheDataUtil at call time, and the subscription is
 * bound to the view's lifecycle with results handled on the main thread. No error handler field is
 * declared here; the subscriber uses the errorHandler inherited from the superclass.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.MuteContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.MuteJoinAudioRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SettingPresenter extends BaseConferencePresenter<MuteContract.MuteModel, MuteContract.MuteView> {
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;

    @Inject
    public SettingPresenter(MuteContract.MuteModel model, MuteContract.MuteView rootView) {
        super(model, rootView);
    }

    public void muteJoinAudio(String id, boolean muteJoinAudio) {
        // The token is fetched on every call rather than kept in a field, so each request uses
        // whatever token is cached at that moment.
        mModel.muteJoinAudio(CacheDataUtil.getLoginToken(), new MuteJoinAudioRequestBean(id, muteJoinAudio))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> result) {
                        // Any delivered response counts as done: isSuccess is not checked, so the
                        // view gets onMuted even when the response carries a failure code.
                        mRootView.hideLoading();
                        mRootView.onMuted();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // super.onError is not called, so the throwable goes only to
                        // checkTokenOverdue and not to errorHandler.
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
