/*
 * Gates meeting recording on the cached join permission and on the local user being presenter,
 * then drives the meeting facade and the cached record status to start or stop recording. Starting
 * sets the status to started before the asynchronous call and sets it back to stopped if that call
 * fails. Stopping a participant's local recording goes through the conference API first, and only
 * after a response updates that participant's record state and role.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecordController {
    public  static void startRecord(MeetCallBack<Void> CallBack) {
        // All three conditions must hold; a null permission bean short-circuits the check before
        // isRecord is called on it.
        if (CacheDataUtil.getUserJoinPermissionBean() != null
                && CacheDataUtil.getUserJoinPermissionBean().isRecord()
                && MeetingFacade.getInstance().isSelfPresenter()) {
            MeetingFacade.getInstance().setAudioEnabled(true);
            // The status is set before the facade confirms the start, so onFailed below must reset
            // it to stopped.
            CacheDataUtil.setRecordStatus(RecordStatus.start);
            MeetingFacade.getInstance().startRecording(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void object) {
                    onRecordStarted(object);
                    if (CallBack != null) {
                        CallBack.onSuccess(null);
                    }
                }

                public void onRecordStarted(Void data) {
                    // Runs after the facade reports that recording started and before the caller's
                    // callback is notified.
                    MeetingFacade.getInstance().stopAllStreams();
                }

                @Override
                public void onFailed(int err, String message) {
                    CacheDataUtil.setRecordStatus(RecordStatus.stop);
                    if (CallBack != null) {
                        CallBack.onFailed(err, message);
                    }
                }
            });
        } else {
            // When any check fails, the failure is reported with error code 6020.
            CallBack.onFailed(6020, "没有录制权限");
        }
    }

    public static void stopRecord(MeetCallBack<Void> CallBack) {
        if (CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isRecord()
                && MeetingFacade.getInstance().isSelfPresenter()) {
            LogUtils.debugInfo("调用了停止录制333333");
            // These steps run synchronously in this order, and once the checks pass no failure is
            // reported; the caller's callback runs only after all streams are stopped.
            MeetingFacade.getInstance().stopRecording();
            MeetCommands.onRecordStopped();
            MeetingFacade.getInstance().setAudioEnabled(false);
            CacheDataUtil.setRecordStatus(RecordStatus.stop);
            MeetingFacade.getInstance().stopAllStreams();
            if (CallBack != null) {
                CallBack.onSuccess(null);
            }
        } else {
            CallBack.onFailed(6020, "没有录制权限");
        }
    }

    public static void resetRecord(MeetCallBack<Void> CallBack) {
    }

    public static void stopLocalRecord(String participantId, String recordId, final MeetCallBack<Void> callBack) {

        // Only the conference id and recordId are checked here; participantId is passed on
        // unchecked.
        if (!TextUtils.isEmpty(CacheDataUtil.getConfId()) && !TextUtils.isEmpty(recordId)) {

            Call<BaseResponse<EmptyResponseBean>> listCall = RetrofitUtil.getConferenceApi().deleteLocalRecord(CacheDataUtil.getLoginToken(), CacheDataUtil.getConfId(), recordId);
            LogUtils.debugInfo("cccc 停止本地录制");
            listCall.enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {

                @Override
                public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                    // Any non-null body counts as success, and role 0 is then written for the
                    // participant; with a null body neither callback method is called.
                    if (response.body() != null) {
                        MeetCommands.stopParticipantRecord(participantId);
                        MeetingFacade.getInstance().setParticipantRole(participantId, 0);
                        callBack.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                    LogUtils.debugInfo("cccc 停止本地录制失败，" + t.getMessage());
                    // Network or conversion failures are reported as -1 with the throwable's
                    // message.
                    callBack.onFailed(-1, t.getMessage());
                }
            });
        } else {
            LogUtils.debugInfo("cccc 停止本地录制失败，participantId 为空");
            callBack.onFailed(-1, "participantId 为空");
        }

    }
}
