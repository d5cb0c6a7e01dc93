/*
 * Drives microphone control in a meeting: muting or unmuting one stream, muting or unmuting
 * everyone but the host, lifting a mute-all, and stopping a screen share. Each operation sends a
 * request first, either to the conference REST API or through the ConferenceClient. Only after a
 * successful reply does it update local state through AudioListener and MeetCommands and call the
 * MeetCallBack. The MeetPersonManager passed in is both the source of participants and the
 * AudioListener. release() clears both, after which the reply handlers return early, so late
 * replies change nothing and report nothing.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zalterix.base.RequestError;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.UpdateAudioBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.EmptyResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.YxtAudioUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MeetOperator {
    //self info
    public boolean audioDisconnected;//是否断开麦克风
    /**
     * Written by setPstnAudio after a successful reply; changeAudioStatusQuiet leaves it alone.
     */
    public boolean audioOpen;//是否开启麦克风
    public boolean videoOpen;
    /**
     * The constructor stores the same object in audioListener; release() sets it to null, after
     * which cancelMuteAll returns at once.
     */
    public MeetPersonManager meetSession;//会议人员管理类

    public AudioListener audioListener;
    /**
     * Used only by cancelMuteAll, which does nothing when it is null.
     */
    private ConferenceClient client;

    /**
     * 关于音频的方法回调
     */
    interface AudioListener{
        void reset();
        void setAllAudioStatus(AudioStatus status);
        void updateStreamAudio(String streamId, AudioStatus status);
        void updateStreamAudioWithFlag(String streamId, AudioStatus status, boolean nofityEvent);
        void setStreamMuted(String thisStreamId,boolean isMuted);
        void setAllMuted(boolean isMuted);
        void setHostAudioStatus(AudioStatus status);
    }

    public MeetOperator(MeetPersonManager meetSession, ConferenceClient client) {
        this.meetSession = meetSession;
        // This compiles only because MeetPersonManager is an AudioListener, so both fields hold
        // the same object.
        this.audioListener = meetSession;
        this.client = client;
    }


    //CHECKSTYLE:OFF

    /**
     * 开启/关闭用户音频,被禁麦，请求结束解麦的
     * @param thisStreamId
     * @param thisUserId
     * @param isMuted
     * @param meetCallBack
     */
    void setPstnAudio(final String thisStreamId, String thisUserId, final boolean isMuted, final MeetCallBack<Void> meetCallBack){
        // Example: isMuted true gives the inactive status here and the value "inactive" in the
        // request body; false gives active.
        final AudioStatus audioStatus = YxtAudioUtil.getAudioStatus(isMuted);

        List<UpdateAudioBean> audioBeanList = new ArrayList<>();
        // The whole request body is one replace operation on /media/audio/status.
        UpdateAudioBean audioBean = new UpdateAudioBean("replace", "/media/audio/status", isMuted ? "inactive" : "active");
        audioBeanList.add(audioBean);

        RetrofitUtil.getConferenceApi().updateStreams(CacheDataUtil.getConfId(),
                thisUserId,
                audioBeanList)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A non-2xx reply fails with code 6002 and the HTTP reason text, and local
                        // state stays as it was.
                        if (!response.isSuccessful()) {
                            meetCallBack.onFailed(6002, response.message());
                            return;
                        }
                        // After release() the reply is dropped and meetCallBack is never called.
                        if (audioListener == null) {
                            return;
                        }
                        LogUtils.debugInfo("是否开启自己的音频："+ !isMuted);
                        // Only this step sets this method apart from changeAudioStatusQuiet, which
                        // runs the same steps without it.
                        audioOpen = !isMuted;

                        if (isMuted) {
                            MeetCommands.closeAudio(thisStreamId);
                        } else {
                            // Unmuting clears the listener's muted flag for the stream before the
                            // audio is opened; muting only closes it.
                            audioListener.setStreamMuted(thisStreamId,false);
                            MeetCommands.openAudio(thisStreamId);
                        }

                        // The per-stream status is updated after the open or close, and then
                        // success is reported.
                        audioListener.updateStreamAudio(thisStreamId, audioStatus);
                        meetCallBack.onSuccess(null);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        meetCallBack.onFailed(6002, t.getMessage());
                    }
                });
    }

    /**
     * 自己禁麦解麦，并且
     * @param thisStreamId
     * @param thisUserId
     * @param isMuted
     * @param meetCallBack
     */
    void changeAudioStatusQuiet(final String thisStreamId, String thisUserId, final boolean isMuted, final MeetCallBack<Void> meetCallBack){
        // Same request and reply handling as setPstnAudio, with the same 6002 code, except that
        // audioOpen is not changed.
        final AudioStatus audioStatus = YxtAudioUtil.getAudioStatus(isMuted);
        List<UpdateAudioBean> audioBeanList = new ArrayList<>();
        UpdateAudioBean audioBean = new UpdateAudioBean("replace", "/media/audio/status", isMuted ? "inactive" : "active");
        audioBeanList.add(audioBean);

        RetrofitUtil.getConferenceApi().updateStreams(CacheDataUtil.getConfId(),
                thisUserId,
                audioBeanList)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            meetCallBack.onFailed(6002, response.message());
                            return;
                        }
                        if (audioListener == null) {
                            return;
                        }
                        LogUtils.debugInfo("是否开启自己的音频："+ !isMuted);

                        if (isMuted) {
                            MeetCommands.closeAudio(thisStreamId);
                        } else {
                            audioListener.setStreamMuted(thisStreamId,false);
                            MeetCommands.openAudio(thisStreamId);
                        }

                        audioListener.updateStreamAudio(thisStreamId, audioStatus);
                        meetCallBack.onSuccess(null);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        meetCallBack.onFailed(6002, t.getMessage());
                    }
                });
    }

    /**
     * 主持人：向服务器申请关闭全部音频,包括主持人音频
     */
    void changeHostAudioStatus(final boolean isAllClose, final MeetCallBack<Void> meetCallBack){

        List<UpdateAudioBean> audioBeanList = new ArrayList<>();
        UpdateAudioBean audioBean = new UpdateAudioBean("replace", "/media/audio/status", isAllClose ? "inactive" : "active");
        audioBeanList.add(audioBean);

        String hostStreamId = "";
        // The first host found supplies hostStreamId: its PSTN stream id when non-empty, otherwise
        // its normal stream id. With no host, or a null list, the id stays empty.
        List<MeetPersonBean> beans = meetSession.getParticipants();
        for (int i = 0; beans != null && i < beans.size(); i++) {
            if (beans.get(i).isHost()) {
                hostStreamId = TextUtils.isEmpty(beans.get(i).getPstnStreamId())?
                        beans.get(i).getStreamId():beans.get(i).getPstnStreamId();
                break;
            }
        }

        RetrofitUtil.getConferenceApi().updateStreamsExcept(CacheDataUtil.getConfId(),
                hostStreamId,
                audioBeanList)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Failures here use code 6004, and nothing local changes.
                        if (!response.isSuccessful()) {
                            meetCallBack.onFailed(6004, response.message());
                            return;
                        }
                        if (audioListener == null) {
                            return;
                        }
                        // Every local status is set before the commands run; isAllClose true gives
                        // the inactive status.
                        audioListener.setAllAudioStatus(YxtAudioUtil.getAudioStatus(isAllClose));
                        if(isAllClose){
                            MeetCommands.closeAllAudio();
                        }else{
                            //全体解麦
                            MeetCommands.allHandDown();//把底层所有举手按钮都关闭，以便举手按钮可以继续用
                            // Unmuting everyone also calls reset() on the listener, between
                            // lowering all hands and opening all audio.
                            audioListener.reset();
                            MeetCommands.openAllAudio();
                        }

                        meetCallBack.onSuccess(null);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        meetCallBack.onFailed(6004, t.getMessage());
                    }
                });
    }


    /**
     * 取消全员静音，全部解麦
     * @param isHangupPstn
     * @param meetCallBack
     */
    public void cancelMuteAll(boolean isHangupPstn, final MeetCallBack<Void> meetCallBack){
        // No callback is made when the client or the session is missing.
        if(client == null || meetSession == null)
            return;
        // A caller who is neither host nor co-host also gets no callback.
        if(meetSession.isSelfHostOrCoHost()){//只有主持人才能禁麦，解麦
            List<String> streamIds = new ArrayList<>();
            List<MeetPersonBean> beans = meetSession.getParticipants();
            //排除主持人和voip入会的人
            for (int i = 0; beans != null && i < beans.size(); i++) {
                if(beans.get(i) == null)
                    continue;
                // Skips null entries, hosts and voip joiners: a host, one voip user and two others
                // give two stream ids.
                if(beans.get(i).isHost() || MeetConstans.PersonJoinType.voip.value.equals(beans.get(i).getJoinType()))
                    continue;
                streamIds.add(beans.get(i).getStreamId());
            }

            // Only a non-empty list is sent to the ConferenceClient, together with isHangupPstn.
            if(streamIds.size() > 0){
                client.updateParticipantsAudio(streamIds, isHangupPstn, new com.zalterix.base.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (audioListener == null) {
                            return;
                        }
                        LogUtils.debugInfo( "取消全部静音成功");
                        // On success the host status is set to active before the listener is reset
                        // and all audio is opened.
                        audioListener.setHostAudioStatus(AudioStatus.active);
                        audioListener.reset();
                        MeetCommands.openAllAudio();
                        meetCallBack.onSuccess(null);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        // Client failures are reported with code 1 and the RequestError message.
                        meetCallBack.onFailed(1, error.errorMessage);
                    }
                });
            }else{
                // With no one to unmute, no request is sent; the local reset and open run at once
                // and success is reported.
                LogUtils.debugInfo( "取消全部静音成功");
                audioListener.reset();
                MeetCommands.openAllAudio();
                meetCallBack.onSuccess(null);
            }

        }

    }

    //CHECKSTYLE:ON
    /**
     * 主持人结束共享
     * @param meetCallBack
     */
    static void stopShare(final MeetCallBack<Void> meetCallBack) {
        RetrofitUtil.getConferenceApi().stopShare(CacheDataUtil.getConfId()).enqueue(new Callback<BaseResponse<EmptyResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmptyResponseBean>> call, Response<BaseResponse<EmptyResponseBean>> response) {
                // ResponseUtil.isSuccess judges the reply and its body. Any other outcome gives
                // code 1 with a fixed message, and a transport failure adds the throwable's
                // message to that text.
                if(ResponseUtil.isSuccess(response, response.body())){
                    meetCallBack.onSuccess(null);
                }else{
                    meetCallBack.onFailed(1, "停止共享失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmptyResponseBean>> call, Throwable t) {
                meetCallBack.onFailed(1, "停止共享失败："+t.getMessage());
            }
        });
    }

    public void setAudioAllowed(boolean isAllowed) {
        audioDisconnected = isAllowed;
    }

    public void release() {
        // Breaks the link to the session; reply handlers still pending then see a null
        // audioListener and stop.
        meetSession = null;
        audioListener = null;
    }
}
