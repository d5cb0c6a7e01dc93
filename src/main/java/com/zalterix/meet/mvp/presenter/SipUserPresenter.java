/*
 * Loads the list of SIP users for the current meeting and hands it to the view. loadSipUsers shows
 * a loader, asks the model for the list using the cached login token and the meeting id held by
 * KTMeetEngine, and hides the loader on every outcome. The request is subscribed on the IO
 * scheduler, observed on the main thread and bound to the view's lifecycle.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.SipContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.SipResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SipUserPresenter extends BaseConferencePresenter<SipContract.SipModel, SipContract.SipView> {
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;

    @Inject
    public SipUserPresenter(SipContract.SipModel model, SipContract.SipView rootView) {
        super(model, rootView);
    }

    public void loadSipUsers() {
        mRootView.showLoading();
        // Both the token and the meeting id are read at call time, so the list belongs to
        // whichever meeting KTMeetEngine reports when this runs.
        mModel.loadSipList(CacheDataUtil.getLoginToken(), KTMeetEngine.getMeetId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SipResponseBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SipResponseBean>> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(BaseResponse<List<SipResponseBean>> result) {
                        mRootView.hideLoading();
                        // Only the success flag is checked, so a successful response with null
                        // data still reaches showSipList as null.
                        if (result.isSuccess())
                            mRootView.showSipList(result.getData());
                        else {
                            handleErrorCode(result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // The throwable goes to the inherited errorHandler before its message is
                        // checked for an expired token.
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
