/*
 * Host-side audio control for a meeting: muting or unmuting one participant, muting or releasing
 * everyone, and setting whether participants may unmute themselves. The four mute and unmute
 * actions first check, through the inherited session, that the local user is host or co-host, and
 * report a failure code otherwise. Per-person muting picks a route from the person's join type and
 * which stream ids are set. The unmute-permission calls change the cached flag only after the
 * remote call succeeds.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.ConferenceClient;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 描述: 静音及全局禁麦相关操作
 */
class ParticipantMuteOperator extends MeetOperator {

    public ParticipantMuteOperator(MeetPersonManager personManager, ConferenceClient conferenceClient) {
        super(personManager, conferenceClient);
    }

    /**
     * 禁言
     */
    public void muteParticipant(MeetPersonBean bean, MeetCallBack<Void> callback) {
        applyParticipantMute(bean, true, callback);
    }

    /**
     * 解禁
     */
    public void unmuteParticipant(MeetPersonBean bean, MeetCallBack<Void> callback) {
        applyParticipantMute(bean, false, callback);
    }

    /**
     * 一键禁麦
     */
    public void muteAll(MeetCallBack<Void> callback) {
        // Both the host audio change and the conference-wide mute are issued, but only
        // changeHostAudioStatus receives the caller's callback, so the reported result comes from
        // it and the outcome of setAudioMute is not passed on.
        if (meetSession != null && meetSession.isSelfHostOrCoHost()) {
            changeHostAudioStatus(true, callback);
            ConferenceOperator.setAudioMute(true, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            callback.onFailed(6020, "只有主持人有权限");
        }
    }

    /**
     * 取消禁麦
     */
    public void unmuteAll(MeetCallBack<Void> callback) {
        if (meetSession != null && meetSession.isSelfHostOrCoHost()) {
            // cancelMuteAll is handed to TM.postAsync rather than called directly, so it runs as
            // an asynchronous task and not on the calling thread.
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    cancelMuteAll(false, callback);
                }
            });
        } else {
            callback.onFailed(6020, "只有主持人有权限");
        }
    }

    /**
     * 切换全员解禁
     */
    public void toggleAllowUnmute(MeetCallBack<Void> callback) {
        // The request asks for the opposite of the cached flag, and on success the cache is
        // flipped to match. Example: cached false, so true is requested, participants are
        // refreshed, and the cache becomes true.
        MeetingFacade.getInstance().setWhiteboardAllowed(!CacheDataUtil.isIsAllowParticipantUnmute(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void param) {
                // This reads the cache before it is flipped below, so false here means unmuting
                // has just been allowed.
                if (!CacheDataUtil.isIsAllowParticipantUnmute()) {
                    MeetingFacade.getInstance().refreshParticipants();
                }
                CacheDataUtil.setIsAllowParticipantUnmute(!CacheDataUtil.isIsAllowParticipantUnmute());
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });

    }

    /**
     * Unlike the toggle, the target value is explicit, so repeating a call with the same value
     * leaves the cache unchanged.
     */
    public void setAllowUnmute(boolean allowed, MeetCallBack<Void> callback) {
        MeetingFacade.getInstance().setWhiteboardAllowed(allowed, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (allowed) {
                    MeetingFacade.getInstance().refreshParticipants();
                }
                CacheDataUtil.setIsAllowParticipantUnmute(allowed);
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    private void applyParticipantMute(MeetPersonBean bean, boolean muted, MeetCallBack<Void> callback) {
        if (bean != null && meetSession != null && meetSession.isSelfHostOrCoHost()) {
            // VoIP joiners are muted through their PSTN stream if one is set, otherwise through
            // their own stream. With neither stream id, a direct open or close audio command keyed
            // by person id is sent, and the callback is not invoked.
            if (MeetConstans.PersonJoinType.voip.value.equals(bean.getJoinType())) {
                if (!TextUtils.isEmpty(bean.getPstnStreamId())) {
                    LogUtils.debugInfo("禁pstn");
                    changeAudioStatusQuiet(bean.getPstnStreamId(),
                            bean.getId(), muted, callback);
                } else {
                    LogUtils.debugInfo("禁自己本地或者别人的本地");
                    if (!TextUtils.isEmpty(bean.getStreamId())) {
                        changeAudioStatusQuiet(bean.getId(), bean.getStreamId(), muted, callback);
                    } else if (muted) {
                        MeetCommands.closeAudio(bean.getId());
                    } else {
                        MeetCommands.openAudio(bean.getId());
                    }
                }
            } else {
                // Any non-VoIP join type goes straight to the person's own stream.
                changeAudioStatusQuiet(bean.getId(), bean.getStreamId(), muted, callback);
            }
        } else {
            // Reached for a null bean as well as for a missing session or a user who is not host
            // or co-host.
            callback.onFailed(6023, "");
        }
    }
}
