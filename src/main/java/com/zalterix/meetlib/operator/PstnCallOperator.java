/*
 * Phone-line (PSTN) support for a meeting: dialing the meeting's dial-in number from the device,
 * asking the server to call a given number for the joined participant, and processing PSTN join
 * reports. The two call paths first require the cached join permission to allow PSTN, and report a
 * failure otherwise. Join reports arrive as JSON and are applied to the participant state held by
 * MeetingFacade. Some reports are then answered with a PstnJoinBean that names the joining stream
 * and says whether the local user's own audio should be muted because their own phone stream has
 * arrived.
 */
package com.zalterix.meetlib.operator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalterix.conference.Participant;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.CallSelfPstnRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.ConferencePersonListBean;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.PstnJoinBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.TextUtil;
import com.zalterix.meetlib.util.YxtAudioUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述: pstn相关操作
 */
class PstnCallOperator {
    /**
     * 拨打pstn,系统自动拨打
     */
    public static void dialPstnCall(Context context, MeetCallBack<Void> callback) {
        if (CacheDataUtil.getUserJoinPermissionBean() != null
                && CacheDataUtil.getUserJoinPermissionBean().isPstn()) {
            if (CallPermissionChecker.hasCallPhonePermission(context)) {
                try {
                    // The dial string is the dial-in number, three commas, the meeting key, and
                    // then an encoded '#'. Dialers treat the commas as pauses, so the key is sent
                    // after the call connects. Example: number N and key K give tel:N,,,K%23.
                    String pstnNumber = TextUtil
                            .getTextExcludeEmpty(CacheDataUtil.getPstnCallInNumber())
                            + ",,," +
                            TextUtil
                                    .getTextExcludeEmpty(CacheDataUtil.getMeetingKey());
                    // ACTION_CALL starts the call without a confirmation step, which is why the
                    // permission check above comes first.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + pstnNumber + Uri.encode("#")));
                    context.startActivity(intent);
                    callback.onSuccess(null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                //没有打电话权限
                callback.onFailed(6026, "");
            }
        } else {
            callback.onFailed(6020, "没有pstn权限");
        }
    }

    /**
     * 自己呼出pstn
     *
     * @param phoneNumber pstn手机号
     */
    public static void callSelfPstn(String phoneNumber, final MeetCallBack<Void> callback) {
        if (CacheDataUtil.getUserJoinPermissionBean() != null
                && CacheDataUtil.getUserJoinPermissionBean().isPstn()) {
            // The request carries the cached joined-participant id and the given number. Server
            // replies go to ResponseUtil.dealResponse, and transport failures become code 6025
            // with the exception's message.
            RetrofitUtil.getConferenceApi().postConferenceCallback(
                    new CallSelfPstnRequestBean(CacheDataUtil.getJoinParticipantId(),
                            phoneNumber)).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
                @Override
                public void onResponse(Call<BaseResponse<EmptyResponseBean>> call,
                        Response<BaseResponse<EmptyResponseBean>> response) {
                    ResponseUtil.dealResponse(response, response.body(), callback);
                }

                @Override
                public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                    ResponseUtil.dealResponseFailed(6025,
                            t.getMessage(), callback);
                }
            });
        } else {
            callback.onFailed(6020, "没有pstn权限");
        }
    }

    /**
     * pstn入会/退会上报处理
     */
    public static void handlePstnJoin(String data,  MeetCallBack<PstnJoinBean> onSuccess) {
        Gson gson =  new Gson();
        // data must be non-null. A payload without an id is ignored, and no callback fires.
        ConferencePersonListBean bean = gson.fromJson(data.toString(),ConferencePersonListBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            // An empty peer id marks a phone participant with no linked app user. It is added with
            // active audio only if no person with that id exists yet, so a repeated report for a
            // known id does nothing.
            if (TextUtils.isEmpty(bean.getPeerId())) {
                MeetPersonBean currentParticipant = MeetingFacade.getInstance()
                        .getPersonById(bean.getId());
                if (currentParticipant == null) {
                    MeetingFacade.getInstance().updateParticipantStatus(bean.getId(),
                            bean.getUser(),
                            bean.getParticipantId(),
                            bean.getStreamId(), false, AudioStatus.active,
                            bean.getJoinType(), bean.getJoinMeetWait());
                    onSuccess.onSuccess(new PstnJoinBean(bean.getStreamId(), false, bean.getJoinMeetWait()));
                }
            } else {
                // With a peer id, the phone stream is attached to that peer. Video counts as muted
                // unless the reported status equals the active value, and the raw audio status is
                // mapped through YxtAudioUtil.
                MeetingFacade.getInstance().updateParticipantAudio(bean.getPeerId(),
                        bean.getStreamId(),
                        !VideoStatus.active.value.equals(bean.getVideoStatus()),
                        YxtAudioUtil.getAudioStatus(bean.getAudioStatus()),
                        bean.getJoinType(), bean.getUser(), bean.getId());
                notifyPstnJoined(bean.getStreamId(), bean.getJoinMeetWait(), onSuccess);
            }
        }
    }

    /**
     * Scans the participants for the local participant whose PSTN stream id equals the incoming
     * one, and stops at the first match. Example: the local id is A, A has pstnStreamId S, and S
     * arrives, so muteSelfAudio is true. Any other stream id leaves it false.
     */
    private static void notifyPstnJoined(String pstnStreamId, int joinMeetWait, MeetCallBack<PstnJoinBean> onSuccess) {
        List<MeetPersonBean> participants = MeetingFacade.getInstance().getParticipants();
        LogUtils.debugInfo("pstn流的id：" + pstnStreamId);
        // With a null or empty participant list, the callback is never invoked.
        if (participants != null && participants.size() > 0) {
            boolean muteSelfAudio = false;
            Participant currentParticipant = MeetingFacade.getInstance()
                    .getCurrentParticipant();
            for (MeetPersonBean participant : participants) {
                if (participant != null && !TextUtils.isEmpty(pstnStreamId)
                        && currentParticipant != null
                        && !TextUtils.isEmpty(participant.getPstnStreamId())
                        && participant.getPstnStreamId().equals(
                        pstnStreamId) && !TextUtils.isEmpty(currentParticipant.id) &&
                        currentParticipant.id.equals(participant.getId())) {
                    LogUtils.debugInfo("自己的pstn进来了，把自己静音");
                    muteSelfAudio = true;
                    break;
                }
            }
            onSuccess.onSuccess(new PstnJoinBean(pstnStreamId, muteSelfAudio, joinMeetWait));
        }
    }
}
