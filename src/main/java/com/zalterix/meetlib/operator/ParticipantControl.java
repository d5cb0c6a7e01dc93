/*
 * Removes participants from a meeting and hangs up the caller's own phone leg. Kicking checks host
 * or co-host rights and looks the person up by any of their ids. Then it either asks the
 * conference API to remove their stream or, for voip joiners, sends a kickoff command first and
 * the removal afterwards. Hanging up resolves the caller's PSTN stream to its origin and removes
 * that. The outcome is reported as success in every case except a missing session.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ParticipantControl {
    /**
     * 踢掉某人
     * @param thisStreamId
     * @param meetSession
     * @param meetCallBack
     */
    public static void kickParticipant(final String thisStreamId, MeetPersonManager meetSession, final MeetCallBack<Void> meetCallBack){
        // A null session is handled the same as missing rights, with code 6040.
        if(meetSession == null || !meetSession.isSelfHostOrCoHost()){
            meetCallBack.onFailed(6040, "只有主持人有权限");//请求失败
            return;
        }

        // An id that matches nobody ends the method without calling meetCallBack.
        final MeetPersonBean bean = meetSession.findBeanByAnyId(thisStreamId);
        if(bean != null) {
            LogUtils.debugInfo("踢出sip "+bean.toString());
            if(!MeetConstans.PersonJoinType.voip.value.equals(bean.getJoinType())){//不是sip走挂电话
                // Non-voip people are removed by participant id within the current conference.
                RetrofitUtil.getConferenceApi().removeStream(
                        CacheDataUtil.getConfId(),
                        bean.getId())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Any HTTP reply counts as success, whatever its status code; only
                                // transport failures give code 6005.
                                LogUtils.debugInfo("踢出sip成功");
                                meetCallBack.onSuccess(null);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                LogUtils.debugInfo("踢出sip失败"+t.getMessage());
                                meetCallBack.onFailed(6005, t.getMessage());
                            }
                        });
            }else{
                // Voip joiners get the kickoff command, and the caller is told of success at once,
                // before any server request.
                MeetCommands.kickoff(bean.getId());
                meetCallBack.onSuccess(null);
                // The server removal is wrapped in a Runnable handed to TM.postUIDelay together
                // with 3000, and its outcome is ignored.
                TM.postUIDelay(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.getConferenceApi().removeStream(
                                CacheDataUtil.getConfId(),
                                bean.getId())
                                .enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                    }
                }, 3000);

            }
        }


    }

    /**
     * 发送rtc的命令
     * @param streamId
     * @param command
     */
    public static void kickParticipantQuiet(String streamId, String command){
        // Nothing is sent when either argument is empty, and the result of the request is ignored.
        if(!TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(command)){
            // streamId and command fill the two arguments that kickParticipant fills with the
            // conference id and the participant id.
            RetrofitUtil.getConferenceApi().removeStream(streamId, command).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    /**
     * 把自己的pstn挂电话
     * @param meetSession
     */
    static void hangUpSelfPstnQuiet(MeetPersonManager meetSession) {
        // Same as hangUpSelfPstn, with a callback that ignores every outcome.
        hangUpSelfPstn(meetSession, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int errorCode, String desc) {
            }
        });
    }

    /**
     * 把自己的pstn挂电话
     * @param meetSession
     */
    static void hangUpSelfPstn(MeetPersonManager meetSession, final MeetCallBack<Void> meetCallBack) {
        if(meetSession == null){
            // This is the only path that reports failure.
            meetCallBack.onFailed(1,"会议断了");
            return;
        }
        //把自己的pstn给挂了
        MeetPersonBean selfBean = meetSession.findSelfBean();
        if(selfBean != null && !TextUtils.isEmpty(selfBean.getPstnStreamId())){
            // The removal targets the origin of the stream found by the PSTN stream id, not the id
            // itself. A missing stream, an empty origin or an empty conference id skips the
            // request.
            RemoteStream stream = StreamUtils.getStreamById(selfBean.getPstnStreamId());
            if(stream != null && !TextUtils.isEmpty(stream.origin())
                    && !TextUtils.isEmpty(CacheDataUtil.getConfId())){
                RetrofitUtil.getConferenceApi().removeStream(
                        CacheDataUtil.getConfId(),
                        stream.origin())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                LogUtils.debugInfo("自己的pstn给挂了：成功");
                                meetCallBack.onSuccess(null);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                LogUtils.debugInfo("自己的pstn给挂了：失败");
                                // A failed removal is still reported as success, just like an HTTP
                                // reply of any status.
                                meetCallBack.onSuccess(null);
                            }
                        });
                // Returning here keeps the success call below from firing a second time.
                return;
            }
        }
        // Reached when there is no self bean, no PSTN stream id or nothing to remove, and reported
        // as success.
        meetCallBack.onSuccess(null);
    }
}
