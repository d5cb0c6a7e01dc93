/*
 * Joins a meeting in two stages: the server join request through the model, then the local join
 * through KTMeetEngine. Callers can start with joinWithPermission, which first asks for camera and
 * microphone access, or call joinConference directly. A response counts as usable only when it
 * carries a non-empty token. In that case the participant id is cached and enterMeeting runs, and
 * an engine success opens ConferenceActivity and closes the current screen. The loading indicator
 * is hidden on every outcome. Error codes from the server and the engine both go to
 * handleErrorCode, while thrown errors go to errorHandler and checkTokenOverdue.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.JoinContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.DeviceInfoUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Activity-scoped, so one instance serves the hosting activity's component for that activity's
 * lifetime.
 */
@ActivityScope
public class PersonConferencePresenter extends BaseConferencePresenter<JoinContract.JoinModel, JoinContract.JoinView> {

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PersonConferencePresenter(JoinContract.JoinModel model, JoinContract.JoinView view) {
        super(model, view);
    }


    /**
     * 加入会议，带权限检测
     *
     * @param meetingId
     * @param password
     * @param displayName
     * @param roomCode
     */
    public void joinWithPermission(String meetingId, String password, String displayName, String roomCode) {
        // Asks for CAMERA and RECORD_AUDIO in one request. The join starts only when both are
        // granted, and a denial of either, including "never ask again", passes the denied list to
        // the view.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.showLoading();
                joinConference(meetingId, password, displayName, roomCode);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showPermissionDenied(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showPermissionDenied(permissions);
            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 加入会议
     *
     * @param meetingId
     * @param password
     * @param displayName
     * @param roomCode
     */
    public void joinConference(String meetingId, String password, String displayName, String roomCode) {
        mRootView.showLoading();
        // The request carries display name, meeting id, room code, the fixed string "5.0.0", the
        // device id, and brand and model joined by one space, so brand "B" and model "M" give "B
        // M".
        mModel.joinMeeting(new JoinRequestBean(displayName, meetingId, roomCode, "5.0.0", DeviceInfoUtil.getDeviceId(), DeviceInfoUtil.getDeviceBrand() + " " + DeviceInfoUtil.getDeviceModel()))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<JoinResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<JoinResponseBean> joinResponseBeanBaseResponse) {
                        handleJoinResponse(joinResponseBeanBaseResponse);
                    }

                    /**
                     * 根据请求结果，提取出token
                     * @param response
                     */
                    public void handleJoinResponse(BaseResponse<JoinResponseBean> response) {
                        // All three checks must pass: success flag, non-null data and a non-empty
                        // token. A response marked successful but holding an empty token still
                        // falls through to the error branch with its code.
                        if (response.isSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {
                            // 保存会议参与人
                            CacheDataUtil.setJoinParticipantId(response.getData().getParticipantId());
                            // The participant id is cached before the engine join, so it stays
                            // stored even if the engine later reports failure.
                            enterMeeting(response.getData().getToken(), displayName, password, meetingId, displayName);
                        } else {
                            mRootView.hideLoading();
                            handleErrorCode(response.getCode());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides loading first, then lets the base subscriber route the error
                        // through errorHandler, and finally hands the error message to
                        // checkTokenOverdue.
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup and drops the injected references so the presenter no longer
        // holds them.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Uses the view's context and the cached user id together with the meeting id, password and
     * nickname. The result arrives through the callback rather than a return value.
     */
    private void enterMeeting(String token, String displayName, String password, String meetingId, String nickname) {
        KTMeetEngine.joinMeet(mRootView.getContext2(), nickname, meetingId, "", CacheDataUtil.getUserId(), password, new MeetCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean joined) {
                mRootView.hideLoading();
                // Opens the conference screen, then closes the current one through killMyself.
                mRootView.launchActivity(new Intent(mRootView.getContext2(), ConferenceActivity.class));
                mRootView.killMyself();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                mRootView.hideLoading();
                // Engine error codes go through the same handleErrorCode path as server response
                // codes.
                handleErrorCode(errCode);
            }
        });
    }
}
