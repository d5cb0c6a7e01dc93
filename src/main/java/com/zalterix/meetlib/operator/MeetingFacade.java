/*
 * Gives the app one object for driving a conference, a live room and breakout discussions. Most
 * public methods check the current MeetConferenceManager (meeting) or LiveRoomManager (live) for
 * null, then forward to it. Breakout-discussion requests go over an OctSocketClient, and each of
 * them calls connectSocket itself before using it. joinMeeting has to run first so that meeting
 * exists. The instance also serves as the listener for socket room events, live-room session
 * events and conference actions, so callbacks from all three arrive here. They are routed to the
 * DiscussListener or back to meeting, coordinated by the groupDiscussActive, discussEnding and
 * socketConnecting flags and the discussion flag cached in CacheDataUtil.
 */
package com.zalterix.meetlib.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalterix.base.ErrorInfo;
import com.zalterix.base.PeerConnectInfo;
import com.zalterix.base.ResultCallback;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.conference.ConferenceSession;
import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.DiscussListener;
import com.zalterix.meetlib.callback.LiveChatListener;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.MeetListener;
import com.zalterix.meetlib.callback.OnAudioChangeListener;
import com.zalterix.meetlib.callback.OnCameraListener;
import com.zalterix.meetlib.callback.OnVideoChangeListener;
import com.zalterix.meetlib.callback.SubscriptionVideoCallback;
import com.zalterix.meetlib.callback.WaitingRoomListener;
import com.zalterix.meetlib.capturer.YxtLocalStream;
import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.request.MoveWaitingRoomRequestBean;
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.MyOngoingMeetsResponseBean;
import com.zalterix.meetlib.model.AudioNetStatus;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.DiscussGroupBean;
import com.zalterix.meetlib.model.GoBackMainMeetBean;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.model.InvitedToGroupBean;
import com.zalterix.meetlib.model.JoinDiscussBean;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;
import com.zalterix.meetlib.model.NetworkQosParam;
import com.zalterix.meetlib.model.RejoinMainMeetBean;
import com.zalterix.meetlib.model.SendMessageBean;
import com.zalterix.meetlib.model.ShareVideoParam;
import com.zalterix.meetlib.model.StartDiscussBean;
import com.zalterix.meetlib.model.StartDiscussResultBean;
import com.zalterix.meetlib.model.SubscribeVideoStreamParams;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.BaseVideoRender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.KTRtcConfig;

/**
 * 会议操作入口：转发到主会场管理、直播间管理和分组讨论的socket
 */
public class MeetingFacade implements OctSocketClient.RoomEventListener, LiveRoomManager.Session, MeetConferenceManager.MeetingActionListener {
    /**
     * Created lazily by getInstance. It is volatile so that the double-checked locking there
     * publishes a fully constructed object to other threads.
     */
    private static volatile MeetingFacade instance;
    
    /**
     * The current conference manager. It is null before joinMeeting and after destroyMeet, and
     * that null is what the guard in nearly every forwarding method tests.
     */
    private MeetConferenceManager meeting;
    
    /**
     * The live-room manager. startLive or setLiveChatListener create it on first use, and stopLive
     * sets it back to null.
     */
    private LiveRoomManager live;
    
    /**
     * Receives the discussion events routed from socket callbacks. While it is null those events
     * are dropped, although the cache updates that come before the listener call still happen.
     */
    private DiscussListener discussListener;
    //是否开始了分组
    private boolean groupDiscussActive;
    /**
     * Set to true by whichever of onMeetingJoinedEvent or onEndMeetingRequested first starts
     * ending a discussion, so the other one returns early. Only leaveMeeting and resetSocketState
     * clear it.
     */
    private boolean discussEnding = false;
    /**
     * The socket used for breakout discussions. connectSocket replaces it. resetSocketState,
     * onDisconnected and the bindCallback failure path in onConnectOct set it to null.
     */
    private OctSocketClient socketClient;

    /**
     * True while a connect attempt runs on a TM background task. connectSocket refuses a second
     * attempt with code 6069 while it is set. The task's result paths, the exception path and the
     * 10 second timeout all clear it.
     */
    private boolean socketConnecting = false;

    
    /**
     * Private, so getInstance is the only way to obtain the facade.
     */
    private MeetingFacade() {
    }
    
    public static MeetingFacade getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MeetingFacade.class) {
                if (instance == null) {
                    instance = new MeetingFacade();
                }
            }
        }
        return instance;
    }
    
    public boolean isInMeeting() {
        // True only when a manager exists and reports itself connected. It is false before
        // joinMeeting and after destroyMeet.
        return meeting != null && meeting.isConnected();
    }
    
    /**
     * Like the other listener and render setters here, this does nothing when meeting is null. A
     * value set before joinMeeting therefore never reaches the manager that joinMeeting creates,
     * and has to be set again afterwards.
     */
    public void setLocalRender(BaseVideoRender render) {
        if (meeting != null) {
            meeting.setRenderViewLocal(render);
        }
    }
    
    /**
     * Forwards the flag unchanged to meeting.setRecordingEnabled. Without a meeting the call is
     * silently skipped.
     */
    public void setAudioEnabled(boolean enabled) {
        if (meeting != null) {
            meeting.setRecordingEnabled(enabled);
        }
    }
    
    public void setWaitingRoomListener(WaitingRoomListener listener) {
        if (meeting != null) {
            meeting.setWaitingRoomListener(listener);
        }
    }
    
    public void setMeetListener(MeetListener listener) {
        if (meeting != null) {
            meeting.setMeetListener(listener);
        }
    }
    
    /**
     * stopMeet, suspendMeet, resumeMeet and toggleCamera each only clear one listener on the
     * manager, in that order: the waiting-room, meet, audio-change and video-change listener.
     */
    public void stopMeet() {
        if (meeting != null) {
            meeting.clearWaitingRoomListener();
        }
    }
    
    public void suspendMeet() {
        if (meeting != null) {
            meeting.clearMeetListener();
        }
    }
    
    public void resumeMeet() {
        if (meeting != null) {
            meeting.clearAudioChangeListener();
        }
    }
    
    public void setAudioChangeListener(OnAudioChangeListener listener) {
        if (meeting != null) {
            meeting.setAudioChangeListener(listener);
        }
    }
    
    public void toggleCamera() {
        if (meeting != null) {
            meeting.clearVideoChangeListener();
        }
    }
    
    public void setVideoChangeListener(OnVideoChangeListener listener) {
        if (meeting != null) {
            meeting.setVideoChangeListener(listener);
        }
    }
    
    /**
     * The flag goes to meeting.setMixAudio. setRemoteAudioMuted forwards to the same manager
     * method.
     */
    public void setVideoEnabled(boolean enabled) {
        if (meeting != null) {
            meeting.setMixAudio(enabled);
        }
    }
    
    public void setSpeakerEnabled(boolean enabled) {
        if (meeting != null) {
            meeting.setAutoSubscribe(enabled);
        }
    }
    
    /**
     * Callback-style methods like this one report onFailed(1, "会议断了") when there is no manager,
     * instead of forwarding. Several later ones skip that else branch and never call back at all.
     */
    public void initMeet(final MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.initJoin(callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
        
    }

    /**
     * Returns null without a meeting. Callers must null-check before using the client, and the
     * same applies to getConferenceSession.
     */
    public ConferenceClient getConferenceClient() {
        if (meeting != null) {
            return meeting.getConferenceClient();
        }
        return null;
    }

    public ConferenceSession getConferenceSession() {
        if (meeting != null) {
            return meeting.getConferenceSession();
        }
        return null;
    }
    
    /**
     * Static call on ContextInitializationUtil, so it runs whether or not a meeting exists.
     */
    public void releaseSurface() {
        ContextInitializationUtil.releaseSurface();
    }
    
    /**
     * Forwards to meeting.notifyRecordStatus. Without a meeting nothing happens.
     */
    public void stopAllStreams() {
        if (meeting != null) {
            meeting.notifyRecordStatus();
        }
        
    }
    
    /**
     * 销毁会议
     */
    public void destroyMeet() {
        // Releases the manager before dropping the reference, so nothing keeps using a released
        // manager through this facade. joinMeeting calls this first, which means a second join
        // always tears down the previous manager. With no meeting it does nothing.
        if (meeting != null) {
            meeting.release();
            meeting = null;
        }
    }
    
    public void reportNetworkQos(NetworkQosParam param) {
        if (meeting != null) {
            meeting.setNetworkQos(param);
        }
    }

    /**
     * lockMeet and unlockMeet forward to enableVolumeReport and disableVolumeReport respectively,
     * without arguments.
     */
    public void lockMeet() {
        if (meeting != null) {
            meeting.enableVolumeReport();
        }
    }
    public void unlockMeet() {
        if (meeting != null) {
            meeting.disableVolumeReport();
        }
    }

    public void startLiveStream() {
        if (meeting != null) {
            meeting.reserved();
        }
    }

    /**
     * Passes the inverse of on: true forwards false to setAudioSubscribed, and false forwards
     * true.
     */
    public void setSpeakerOn(boolean on) {
        if (meeting != null) {
            meeting.setAudioSubscribed(!on);
        }
    }

    /**
     * Always forwards true, which is the same value setSpeakerOn(false) sends.
     */
    public void stopLiveStream() {
        if (meeting != null) {
            meeting.setAudioSubscribed(true);
        }
    }

    /**
     * Reads getRemoteVideoStats2 from the manager, and getRemoteVideoStats below reads
     * getShareVideoStats2. Both return null without a meeting.
     */
    public VideoStats getLocalVideoStats() {
        if (meeting != null) {
            return meeting.getRemoteVideoStats2();
        }
        return null;
    }

    public VideoStats getRemoteVideoStats() {
        if (meeting != null) {
            return meeting.getShareVideoStats2();
        }
        return null;
    }

    /**
     * startShareScreen and stopShareScreen go to muteMixAudio and unmuteMixAudio. raiseHand and
     * lowerHand below go to subscribeMixStream and unmuteOrSubscribe. All four fail with code 1
     * when there is no meeting.
     */
    public void startShareScreen(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.muteMixAudio(callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }

    public void stopShareScreen(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.unmuteMixAudio(callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }

    public void raiseHand(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.subscribeMixStream(callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }
    public void lowerHand(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.unmuteOrSubscribe(callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }

    /**
     * May return null both when there is no meeting and when the manager has no local stream.
     */
    public YxtLocalStream getLocalStream() {
        if (meeting != null) {
            return meeting.getLocalStream();
        }
        return  null;
    }

    public void startAudioRecord() {
        if (meeting != null) {
            meeting.disposeLocalStream();
        }
    }

    public void stopRtcEngine() {
        if (meeting != null) {
            meeting.stopAudioRecordOrMix();
        }
    }

    public void switchMicrophone() {
        if (meeting != null) {
            meeting.disableLocalAudio();
        }
    }

    /**
     * Context, parameters and callback are passed unchanged to meeting.startPublish.
     */
    public void joinAudioVideo(Context context, AudioVideoParam audioVideo, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.startPublish(context,audioVideo, callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }

    public void leaveAudioVideo() {
        if (meeting != null) {
            meeting.startCameraCapture();
        }
    }

    /**
     * lockRoom and unlockRoom forward to openVideo and closeVideo. muteMyAudio and unmuteMyAudio
     * forward to stopShareScreen and stopLocalShareScreen. Each fails with code 1 without a
     * meeting.
     */
    public void lockRoom(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.openVideo(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }

    }
    public void unlockRoom(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.closeVideo(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    public void muteMyAudio(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.stopShareScreen(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    public void unmuteMyAudio(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.stopLocalShareScreen(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void resetMeetState() {
        if (meeting != null) {
            meeting.switchCamera();
        }
    }

    /**
     * The id and activity pass through unchanged. stopScreenCapture below passes the same
     * arguments to prepareScreenShare instead.
     */
    public void startScreenCapture(int id, Activity activity, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.startScreenShare(id, activity,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void stopScreenCapture(int id, Activity activity, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.prepareScreenShare(id, activity,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    /**
     * Every argument goes to meeting.startScreenCapture in the same order.
     */
    public void startShareVideo(int id, boolean enabled, Intent intent, ShareVideoParam param, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.startScreenCapture(id,enabled, intent,param,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public MeetPersonBean getSelfPerson() {
        if (meeting != null) {
            return meeting.getWhiteBoardPerson();
        }
        return null;
    }

    public void enableScreenShare(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.toggleAllowUnmute(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    public void disableScreenShare(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.muteAll(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    /**
     * The three stats lookups below each fail with code 1 without a meeting. Otherwise the result
     * comes only through the callback from the manager.
     */
    public void getMediaStats(int id, MeetCallBack<MediaStats> callback) {
        if (meeting != null) {
            meeting.getMediaStats(id,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void getVideoStatsById(int id, MeetCallBack<VideoStats> callback) {
        if (meeting != null) {
            meeting.getVideoStats(id,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    public void getVideoStatsOfSubscription(int id, MeetCallBack<VideoStats> callback) {
        if (meeting != null) {
            meeting.getShareVideoStats(id,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void enableWhiteboard(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.unmuteAll(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void clearRaisedHands() {
        if (meeting != null) {
            meeting.stopCameraCapture();
        }
    }

    /**
     * There is no else branch here. When meeting is null the callback is never invoked, so a
     * caller waiting on it gets no answer. setAudioVideoFlags, setParticipantVideo,
     * setParticipantAudio and the later setters behave the same way.
     */
    public void enableMuteAll(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.openAudio(callBack);
        }
    }

    /**
     * The boolean goes to meeting.changeShareOrientation unchanged.
     */
    public void setLocalMuted(boolean muted) {
        if (meeting != null) {
            meeting.changeShareOrientation(muted);
        }
    }
    
    public void setShareVideoOn(boolean val, ShareVideoParam shareVideoParam) {
        if (meeting != null) {
            meeting.changeShareFormat(val, shareVideoParam);
        }
    }
    
    /**
     * Defaults to true when there is no meeting, as isUserMuted does. Most other boolean queries
     * here default to false.
     */
    public boolean canAcceptParticipant(int val) {
        if (meeting != null) {
            return meeting.isStreamAlive(val);
        }
        return true;
    }
    
    public void setRemoteAudioMuted(boolean muted) {
        if (meeting != null) {
            meeting.setMixAudio(muted);
        }
    }

    public AudioStatus getAudioStatus() {
        if (meeting != null) {
            return meeting.getAudioStatus();
        }
        return null;
    }
    
    public VideoStatus getVideoStatus() {
        if (meeting != null) {
            return meeting.getVideoStatus();
        }
        return null;
    }

    /**
     * False without a meeting, so "no meeting" and "not published" look the same to callers.
     */
    public boolean isPublished() {
        if (meeting != null) {
            return meeting.isPublished();
        }
        return false;
    }
    public void setAudioVideoFlags(boolean allow, boolean videoEnabled, boolean attendees, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.setMediaState(allow,videoEnabled,attendees, callback);
        }
    }

    /**
     * Participant id and protocol pass through unchanged. The method fails with code 1 without a
     * meeting.
     */
    public void getVideoStatsForUser(String participantId, int protocol, MeetCallBack<VideoStats> callBack) {
        if (meeting != null) {
            meeting.getVideoStatsForUser(participantId,protocol, callBack);
        }else {
            callBack.onFailed(1,"会议断了");
        }
    }

    public void setRemoteRender(BaseVideoRender videoRender) {
        if (meeting != null) {
            meeting.setRenderView(videoRender);
        }
    }
    public RemoteStream getRemoteStream(String  participantId) {
        if (meeting != null) {
            return meeting.getRemoteStream(participantId);
        }
        return null;
    }
    /**
     * Looks up connection info by stream id. The result is null without a meeting.
     */
    public PeerConnectInfo getStreamInfo(String streamId) {
        if (meeting != null) {
            return meeting.getPeerConnectInfo(streamId);
        }
        return null;
    }
    public boolean isUserMuted(String participantId) {
        if (meeting != null) {
            return meeting.isStreamMissing(participantId);
        }
        return true;
    }
    /**
     * This overload takes a String and calls setStreamAttribute. The int overload further down
     * calls setLocalRecord.
     */
    public void setParticipantRole(String participantId, String newName) {
        if (meeting != null) {
            meeting.setStreamAttribute(participantId,newName);
        }
    }
    public Subscription getSubscription(String participantId) {
        if (meeting != null) {
            return meeting.getSubscription(participantId);
        }
        return null;
    }

    public MeetPersonBean getHostPerson() {
        if (meeting != null) {
            return meeting.getSelfBean();
        }
        return null;
    }
    public boolean isSelfPresenter() {
        if (meeting != null) {
            return meeting.isSelfPresenter();
        }
        return false;
    }

    /**
     * Calls meeting.isSelfPresenter, the same check isSelfPresenter makes, so the two methods
     * always return the same value.
     */
    public boolean isSelfHost() {
        if (meeting != null) {
            return meeting.isSelfPresenter();
        }
        return false;
    }
    /**
     * Returns meeting.isSelfHostOrCoHost, or false without a meeting.
     */
    public boolean isLocked() {
        if (meeting != null) {
            return meeting.isSelfHostOrCoHost();
        }
        return false;
    }
    
    /**
     * Returns whatever person getPersonByAnyId finds for the id, or null without a meeting.
     */
    public MeetPersonBean getPersonById(String participantId) {
        if (meeting != null) {
            return meeting.getPersonByAnyId(participantId);
        }
        return null;
    }
    
    public MeetPersonBean getCurrentHost() {
        if (meeting != null) {
            return meeting.getSelfInMeet();
        }
        return null;
    }
    
    public Participant getCurrentParticipant() {
        if (meeting != null) {
            return meeting.getSelfParticipant();
        }
        return null;
    }
    
    /**
     * Built on getCurrentParticipant. It returns an empty string when there is no meeting or no
     * self participant.
     */
    public String getParticipantId() {
        Participant participant = getCurrentParticipant();
        return participant != null ? participant.id : "";
    }
    
    /**
     * All eight values go to meeting.addPerson in the same order. Nothing is recorded when there
     * is no meeting.
     */
    public void updateParticipantStatus(String uId, String pId, String uName, String imgUrl, boolean isHost, AudioStatus audioStatus, String streamId, int streamType) {
        if (meeting != null) {
            meeting.addPerson(uId,pId,uName,imgUrl,isHost,audioStatus,streamId,streamType);
        }
    }
    
    /**
     * The seven values go to meeting.setPstnInfo in the same order.
     */
    public void updateParticipantAudio(String id, String uId, boolean isHost, AudioStatus audioStatus, String streamId, String name, String muteStatus) {
        if (meeting != null) {
            meeting.setPstnInfo(id,uId,isHost,audioStatus,streamId,name,muteStatus);
        }
    }
    
    /**
     * Returns a fresh empty list rather than null without a meeting, so callers can iterate
     * without a null check. getOnlinePersons, getAllPersons and getRosterList follow the same
     * pattern.
     */
    public List<MeetPersonBean> getParticipants() {
        if (meeting != null) {
            return meeting.getParticipants();
        }
        return new ArrayList<>();
    }
    
    public void refreshParticipants() {
        if (meeting != null) {
            meeting.resetPersons();
        }
    }
    
    public void setParticipantVideo(String userId, boolean enable, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setParticipantAudio(userId,enable, callBack);
        }
    }
    
    public void setParticipantAudio(String participantId, boolean muted, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setParticipantUnmute(participantId,muted, callBack);
        }
    }
    
    /**
     * The int role goes to meeting.setLocalRecord together with the participant id.
     */
    public void setParticipantRole(String participantId, int role) {
        if (meeting != null) {
            meeting.setLocalRecord(participantId,role);
        }
    }
    
    /**
     * inviteParticipants, removeParticipants and removeMembers pass the id array unchanged to
     * moveListToMeetRoom, removeListFromWaitingRoom and moveListToWaitingRoom respectively.
     */
    public void inviteParticipants(String[] participantIds) {
        if (meeting != null) {
            meeting.moveListToMeetRoom(participantIds);
        }
    }
    
    public void removeParticipants(String[] participantIds) {
        if (meeting != null) {
            meeting.removeListFromWaitingRoom(participantIds);
        }
    }
    
    public void removeMembers(String[] participantIds) {
        if (meeting != null) {
            meeting.moveListToWaitingRoom(participantIds);
        }
    }
    
    /**
     * This callback type reports failure through onFailure with only a message, so no error code
     * is sent.
     */
    public void subscribeVideoStream(SubscribeVideoStreamParams params, SubscriptionVideoCallback callback) {
        if (meeting != null) {
            meeting.subscribeVideo(params, callback);
        } else {
            callback.onFailure("会议断了");
        }
    }
    
    /**
     * pinParticipant, unpinParticipant and spotlightParticipant forward the id to pauseStream,
     * unpinParticipant and releaseStream respectively.
     */
    public void pinParticipant(String participantId) {
        if (meeting != null) {
            meeting.pauseStream(participantId);
        }
    }
    
    public void unpinParticipant(String participantId) {
        if (meeting != null) {
            meeting.unpinParticipant(participantId);
        }
    }
    
    public void spotlightParticipant(String participantId) {
        if (meeting != null) {
            meeting.releaseStream(participantId);
        }
    }
    
    /**
     * The string is passed to meeting.getWaitingPerson. getCoHost below calls the same lookup with
     * the manager's own participant id.
     */
    public MeetPersonBean findPersonByName(String exitName) {
        if (meeting != null) {
            return meeting.getWaitingPerson(exitName);
        }
        return null;
    }
    
    public MeetPersonBean getOwnPerson() {
        if (meeting != null) {
            return meeting.getHostPerson();
        }
        return null;
    }
    
    /**
     * Looks the person up by stream id through getPersonByStreamId.
     */
    public MeetPersonBean findPersonById(String s) {
        if (meeting != null) {
            return meeting.getPersonByStreamId(s);
        }
        return null;
    }
    
    public MeetPersonBean getMainHost() {
        if (meeting != null) {
            return meeting.getSpeakerPerson();
        }
        return null;
    }
    
    /**
     * Takes no argument. It feeds the manager's own self participant id into getWaitingPerson, so
     * it looks up the local participant's entry.
     */
    public MeetPersonBean getCoHost() {
        if (meeting != null) {
            return meeting.getWaitingPerson(meeting.getSelfParticipantId());
        }
        return null;
    }
    
    /**
     * Returns the manager's self participant id, or an empty string without a meeting.
     */
    public String getMeetingKey() {
        if (meeting != null) {
            return meeting.getSelfParticipantId();
        }
        return "";
    }
    
    public List<MeetPersonBean> getOnlinePersons() {
        if (meeting != null) {
            return meeting.getWaitingPersons();
        }
        return new ArrayList<>();
    }

    /**
     * 改名字
     */
    public void changeName(String name,String userCode, MeetCallBack<Void> callBack) {
        // Both the name and userCode pass through unchanged. The method fails with code 1 without
        // a meeting.
        if (meeting != null) {
            meeting.renameParticipant(name,userCode, callBack);
        }else {
            callBack.onFailed(1,"会议断了");
        }
    }
    
    public boolean isWaitingRoom() {
        if (meeting != null) {
            return meeting.isSelfWaiting();
        }
        return false;
    }
    
    public List<MeetPersonBean> getAllPersons() {
        if (meeting != null) {
            return meeting.getNotJoinMeetBeans();
        }
        return new ArrayList<>();
    }
    
    /**
     * This two-argument overload calls setAllowUnmute and reports failure without a meeting. The
     * three-argument overload further down calls setLayoutAllowed and does not call back when
     * meeting is null.
     */
    public void setWaitingRoomEnabled(boolean enabled, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setAllowUnmute(enabled, callBack);
        } else {
            callBack.onFailed(1,"会议断了");
        }
    }

    /**
     * The person bean goes unchanged to unmuteParticipant here, and to muteParticipant in
     * assignHost below.
     */
    public void removePerson(MeetPersonBean p,MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.unmuteParticipant(p,callback);
        } else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void assignHost(MeetPersonBean p, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.muteParticipant(p,callback);
        } else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void disableMuteAll(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.closeAudio(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }
    
    /**
     * Forwards to meeting.leaveAudio. It fails with code 1 without a meeting.
     */
    public void endSession(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.leaveAudio(callBack);
        }else {
            callBack.onFailed(1,"会议断了");
        }
    }

    public void endMeeting(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.endMeeting(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    /**
     * Sends two independent requests. The first is the conference-side transfer using
     * AssignHostType.hostPassToParticipant. The second sends the same id over the socket when a
     * client exists. Only the first reports to callBack. The socket result is discarded, and the
     * socket step runs even when meeting is null and onFailed has already been called.
     */
    public void assignHostToParticipant(String participantId, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.assignHost(meeting.getConferenceClient(), participantId, AssignHostType.hostPassToParticipant, callBack);
        }else {
            callBack.onFailed(1,"会议断了");
        }
        if (socketClient != null) {
            socketClient.assignHost(participantId, new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    /**
     * Grants co-host through assignCoHost. joinDiscuss and returnToMainMeet call it with the
     * cached join participant id to restore the local user's role.
     */
    public void promoteParticipant(final String participantId, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.assignCoHost(participantId,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void demoteParticipant(final String participantId, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.revokeCoHost(participantId,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    /**
     * Uses AssignHostType.getbackHost with the manager's conference client. joinDiscuss calls it
     * to take host back after entering a group.
     */
    public void assignBackHost(final String userId, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.assignHost(meeting.getConferenceClient(), userId, AssignHostType.getbackHost, callback);
        } else {
            callback.onFailed(1,"会议断了");
        }
    }

    /**
     * 指定自己为主持人
     */
    public void assignSelfAsHost(MeetCallBack<Void> callback) {
        // Like assignHostToParticipant, it follows the conference request with a socket assignHost
        // whose result is ignored. The socket call uses the participant id cached at join time
        // rather than one from the manager.
        if (meeting != null) {
            meeting.assignSelfAsHost(meeting.getConferenceClient(), callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
        if (socketClient != null) {
            socketClient.assignHost(CacheDataUtil.getJoinParticipantId(), new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    /**
     * Calls the same meeting.revokeCoHost as demoteParticipant, so the two methods are
     * interchangeable.
     */
    public void revokeCoHost(String participantId, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.revokeCoHost(participantId,callback);
        }else {
            callback.onFailed(1,"会议断了");
        }
    }

    /**
     * Calls meeting.endSession. No socket call is made here.
     */
    public void endDiscussGroup() {
        if (meeting != null) {
            meeting.endSession();
        }
    }

    /**
     * discussEnding is cleared on every path. In a discussion with a client it is cleared once the
     * socket leaveGroup answers, on success or failure. Otherwise it is cleared at once. The
     * meeting end is requested straight away, without waiting for that socket reply.
     */
    public void leaveMeeting(MeetCallBack<Void> callBack) {
        // 分组讨论中先通知socket离开当前分组
        if (socketClient != null && groupDiscussActive) {
            socketClient.leaveGroup(CacheDataUtil.getConfId(), new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid) {
                    discussEnding = false;
                }

                @Override
                public void onFailed(int code, String msg) {
                    discussEnding = false;
                }
            });
        } else {
            discussEnding = false;
        }
        if (meeting != null) {
            meeting.endMeeting(callBack);
        } else {
            // With no manager, leaving counts as done and onSuccess(null) is reported. Most other
            // callback methods here fail in that case.
            callBack.onSuccess(null);
        }
    }
    
    /**
     * Socket teardown runs right after the manager call is issued, whatever its outcome. The
     * socket is told endMeeting, then resetSocketState disconnects it and clears all three flags.
     */
    public void exitMeeting(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.exitMeeting(callBack);
        }else {
            callBack.onFailed(1,"会议断了");
        }

        if (socketClient != null) {
            socketClient.endMeeting();
        }
        resetSocketState();
    }

    /**
     * The id goes to meeting.pinParticipant with the callback. The method fails with code 1
     * without a meeting.
     */
    public void admitFromWaitingRoom(String s,MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.pinParticipant(s,callback);
        } else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void sendChatMessage(String addr, String data, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.sendChatMessage(addr,data,callback);
        } else {
            callback.onFailed(1,"会议断了");
        }
    }

    public void setCameraListener(OnCameraListener listener) {
        if (meeting != null) {
            meeting.setCameraListener(listener);
        }
    }

    /**
     * The flag goes to setAudioMixForced unchanged.
     */
    public void setAudioLocked(boolean audioHangUp) {
        if (meeting != null) {
            meeting.setAudioMixForced(audioHangUp);
        }
    }
    
    /**
     * Returns the manager's RTC config, or null without a meeting. setMode3A2 depends on that null
     * to skip its work.
     */
    public KTRtcConfig getRtcConfig() {
        if (meeting != null) {
            return meeting.getRtcConfig();
        }
        return null;
    }

    /**
     * Reinitialises the context only when a config exists and the mode actually changes. For
     * example, if the current mode is 1, a request for 1 does nothing. A request for 2 sets the
     * config to 2 and calls reinitContext once. Without a meeting only the log line runs.
     */
    public void setMode3A2(int mode) {
        LogUtils.debugInfo("setMode3A: "+mode);
        KTRtcConfig config = getRtcConfig();
        if (config != null && config.getMode3A() != mode) {
            config.setMode3A(mode);
            ContextInitializationUtil.reinitContext();
        }
    }
    
    /**
     * startRtcEngine and startLocalPreview forward to startAudioRecordOrMix and enableLocalAudio.
     * They pair with stopRtcEngine and switchMicrophone above.
     */
    public void startRtcEngine() {
        if (meeting != null) {
            meeting.startAudioRecordOrMix();
        }
    }

    public void startLocalPreview() {
        if (meeting != null) {
            meeting.enableLocalAudio();
        }
    }
    
    /**
     * The id is ignored. Every call fetches the same audio stats through fetchAudioStats.
     */
    public void getAudioStats(int id, MeetCallBack<AudioStats> callback) {
        fetchAudioStats(callback);
    }

    public void fetchAudioStats(final MeetCallBack<AudioStats> callback) {
        if (meeting != null) {
            meeting.getAudioStats(callback);
        }else {
            callback.onFailed(1,"会议断了");
        }

    }

    public void joinMeeting(Context context, String meetingKey, JoinResponseBean joinResponse, String password,
            MyOngoingMeetsResponseBean ongoingMeets, MeetCallBack<Boolean> callBack) {
        // Order matters. destroyMeet releases any previous manager before the new one is built
        // with this facade as its action listener. Only then does the join start, and its result
        // arrives through callBack.
        destroyMeet();
        meeting = new MeetConferenceManager(context, this);
        meeting.initConferenceAndJoin(meetingKey, joinResponse, password, ongoingMeets, callBack);
    }

    /**
     * 连接socket，请求分组相关接口的时候要先执行该接口
     */
    public void connectSocket(final MeetCallBack<String> callback) {
        // Checks run in this order. If self is in the waiting room, the method returns without
        // calling callback. If a socket is already connected, it reports onSuccess(null) at once.
        // If an attempt is in progress, it reports onFailed 6069. Otherwise a new attempt is
        // posted to a TM background task.
        if (meeting != null && meeting.isSelfWaiting()) {
            LogUtils.debugInfo("在等候室，不连接oct");
            return;
        }
        if (socketClient != null && socketClient.isConnected()) {
            socketConnecting = false;
            callback.onSuccess(null);
            return;
        }
        if (socketConnecting) {
            callback.onFailed(6069, "正在创建socket中，不创建");
            return;
        }
        // A client that exists but is not connected is told to leave and is disconnected before
        // being dropped. After that, only the client created in the task below stays referenced.
        if (socketClient != null) {
            socketClient.leaveMeeting();
            socketClient.disconnect();
            socketClient = null;
        }
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task, because the manager may have been destroyed
                // between posting and running.
                if (meeting == null) {
                    socketConnecting = false;
                    callback.onFailed(1,"会议断了");
                    return;
                }
                // The flag is raised only here, when the task runs, not when it is posted.
                socketConnecting = true;
                // The latch holds this background thread until the token or connect step reports
                // back, or until 10 seconds pass. Each result path below counts it down once.
                final CountDownLatch latch = new CountDownLatch(1);
                try {
                    // The client is created before the token is requested. If resetSocketState or
                    // onDisconnected clears socketClient meanwhile, onSuccess sees null and takes
                    // the token-failure branch.
                    socketClient = new OctSocketClient(MeetingFacade.this);
                    meeting.fetchOctToken(new MeetCallBack<String>() {
                        @Override
                        public void onFailed(int code, String msg) {
                            LogUtils.debugInfo("oct socket连接失败3");
                            latch.countDown();
                            socketConnecting = false;
                            callback.onFailed(code,msg);
                        }

                        @Override
                        public void onSuccess(String odc) {
                            // An empty token, or a client dropped while the token was being
                            // fetched, is reported as onFailed(1, "oct token获取失败").
                            if (!TextUtils.isEmpty(odc) && socketClient != null) {
                                socketClient.connect(odc, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        LogUtils.debugInfo("oct socket连接成功:"+s);
                                        latch.countDown();
                                        socketConnecting = false;
                                        callback.onSuccess(s);
                                    }

                                    @Override
                                    public void onFailure(ErrorInfo errorInfo) {
                                        LogUtils.debugInfo("oct socket连接失败1");
                                        socketConnecting = false;
                                        latch.countDown();
                                        callback.onFailed(1,errorInfo.message);
                                    }
                                });
                            } else {
                                LogUtils.debugInfo("oct socket连接失败2");
                                socketConnecting = false;
                                latch.countDown();
                                callback.onFailed(1,"oct token获取失败");
                            }
                        }
                    });
                    // await returns true when the latch was counted down and false on timeout, so
                    // the variable named timeout is true on success, and the log prints its
                    // inverse. On timeout only the flag is cleared. The caller's callback is not
                    // called here, but it may still run later if the token or connect step
                    // finishes after the wait.
                    boolean timeout = latch.await(10, TimeUnit.SECONDS);
                    LogUtils.debugInfo("oct socket连接await 结束：timeout:" + !timeout);
                    if (!timeout) {
                        socketConnecting = false;
                    }
                } catch (Exception e) {
                    // An exception while creating the client or requesting the token clears the
                    // flag and releases the latch, but never calls callback.
                    socketConnecting = false;
                    e.printStackTrace();
                    latch.countDown();
                }
            }
        });

    }

    /**
     * Disconnects without sending leaveMeeting first; closeSocket adds that step. It then resets
     * discussEnding, groupDiscussActive and socketConnecting, so the next connectSocket starts
     * fresh.
     */
    public void resetSocketState() {
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
        }
        discussEnding = false;
        groupDiscussActive = false;
        socketConnecting = false;
    }

    /**
     * 关闭socket
     */
    public void closeSocket() {
        // Sends leaveMeeting on the socket before resetSocketState disconnects it and clears the
        // flags. closeGroupSocket sends the same leave without the reset.
        if (socketClient != null) {
            socketClient.leaveMeeting();
        }
        resetSocketState();
    }

    /**
     * 发起讨论
     */
    public void startDiscuss(final StartDiscussBean bean, final MeetCallBack<StartDiscussResultBean> callback) {
        // Ensures a connection first. Any connect failure, including code 6069 for an attempt
        // already running, is passed to callback unchanged.
        connectSocket(new MeetCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if (socketClient != null) {
                    socketClient.startDiscuss(bean, callback);
                } else {
                    callback.onFailed(1,"会议断了");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * 加入会议讨论组
     */
    public void joinDiscuss(final Context context, final JoinDiscussBean joinRequestBean, final MeetCallBack<Void> callback) {
        // Each step runs only after the previous one succeeds: socket joinGroup for confId, then
        // the conference join into the group meeting, then setting groupDiscussActive, then socket
        // notifyJoinGroupSuccess, then reporting success, then restoring the user's role 500 ms
        // later. A failure goes straight to callback and skips later steps. If only the last
        // socket step fails, groupDiscussActive stays true.
        LogUtils.debugInfo("加入讨论组：" + joinRequestBean.toString());
        joinGroupRoom(joinRequestBean.getConfId(), new MeetCallBack<Void>() {

            @Override
            public void onSuccess(Void unused) {
                // The request copies the user name, group meeting key, user id and the main
                // conference and participant ids from the bean. The password is always empty.
                JoinRequestBean localJoinRequest = new JoinRequestBean();
                localJoinRequest.setName(joinRequestBean.getUserName());
                localJoinRequest.setMeetingKey(joinRequestBean.getMeetingKey());
                localJoinRequest.setUserId(joinRequestBean.getUserId());
                localJoinRequest.setPassword("");
                localJoinRequest.setMainConferenceId(joinRequestBean.getMainConferenceId());
                localJoinRequest.setMainParticipantId(joinRequestBean.getMainParticipantId());
                ConferenceOperator.joinMeetAlt(context,localJoinRequest, new MeetCallBack<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        setGroupDiscussActive(true);

                        exitGroupRoom(joinRequestBean.getConfId(), new MeetCallBack<Void>() {

                            @Override
                            public void onSuccess(Void unused) {
                                callback.onSuccess(null);
                                // The role restore runs 500 ms after success has been reported,
                                // and its result is only logged. A host caches its own join
                                // participant id as host id and takes host back with getbackHost.
                                // A co-host promotes itself. Anyone else does nothing. When isHost
                                // is true, the co-host branch is not checked.
                                TM.postAsyncDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (joinRequestBean.isHost()) {
                                            CacheDataUtil.setHostId(CacheDataUtil.getJoinParticipantId());
                                            assignBackHost(CacheDataUtil.getJoinParticipantId(), new MeetCallBack<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                    LogUtils.debugInfo("指定自己为主持人成功");
                                                }

                                                @Override
                                                public void onFailed(int code, String msg) {
                                                    LogUtils.debugInfo("指定自己为主持人失败");
                                                }
                                            });
                                        } else if (joinRequestBean.isCoHost()) {
                                            promoteParticipant(CacheDataUtil.getJoinParticipantId(), new MeetCallBack<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                    LogUtils.debugInfo("指定自己为联席主持人成功");
                                                }

                                                @Override
                                                public void onFailed(int code, String msg) {
                                                    LogUtils.debugInfo("指定自己为联席主持人失败");
                                                }
                                            });
                                        }
                                    }
                                }, 500);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                callback.onFailed(code,msg);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code,msg);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * 进入会议讨论室
     */
    private void joinGroupRoom(final String confId, final MeetCallBack<Void> callback) {
        // Connects if needed, then asks the socket to join confId. It fails with code 1 if the
        // client vanished after connecting.
        connectSocket(new MeetCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if (socketClient != null) {
                    socketClient.joinGroup(confId, callback);
                } else {
                   callback.onFailed(1,"会议断了");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * Connects if needed, then sends notifyJoinGroupSuccess for confId. joinDiscuss calls it only
     * after the group conference join has succeeded.
     */
    private void exitGroupRoom(final String confId, final MeetCallBack<Void> callback) {
        connectSocket(new MeetCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if (socketClient != null) {
                    socketClient.notifyJoinGroupSuccess(confId, callback);
                } else {
                    callback.onFailed(1,"会议断了");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * 获取分组会议信息
     */
    public void getDiscussGroupInfo(final MeetCallBack<DiscussGroupBean> callback) {
        // The socket's JSON reply is turned into text and parsed by Gson into DiscussGroupBean. A
        // parse exception is not caught here, so it propagates out of the socket callback instead
        // of reaching callback.
        connectSocket(new MeetCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if (socketClient != null) {
                    socketClient.getDiscussGroups(new MeetCallBack<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            DiscussGroupBean result = new Gson().fromJson(jsonObject.toString(), DiscussGroupBean.class);
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            callback.onFailed(code,msg);
                        }
                    });
                } else {
                    callback.onFailed(1,"会议断了");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    @Override
    public void onGroupInfo(JSONObject sessionObject) {
        // Marks the discussion as ongoing in the cache before anything else, even when the payload
        // is null or has no key. optString gives an empty string for a missing field. A payload
        // without groupMeetingKey is therefore logged but not passed on, while groupName and
        // groupConfId may be passed on empty.
        LogUtils.debugInfo("通知加入讨论组");
        CacheDataUtil.setIsGroupDiscussGoing(true);
        if (sessionObject != null) {
            try {
                LogUtils.debugInfo("邀请加入讨论组：" + sessionObject.toString());
                String meetingKey = sessionObject.optString("groupMeetingKey");
                String groupName = sessionObject.optString("groupName");
                String groupId = sessionObject.optString("groupConfId");
                if (discussListener != null && !TextUtils.isEmpty(meetingKey)) {
                    LogUtils.debugInfo("通知加入讨论组:" + meetingKey);
                    discussListener.onJoinDiscussNotification(meetingKey, groupName,groupId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onInvitedToGroup(InvitedToGroupBean sessionObject) {
        // Uses the same cache update and empty-key rule as onGroupInfo, but reads from the bean's
        // group object. A null bean or null group skips the listener entirely.
        CacheDataUtil.setIsGroupDiscussGoing(true);

        LogUtils.debugInfo("移至其他讨论组");
        if (sessionObject != null && sessionObject.getGroup() != null) {
            try {
                String meetingKey = sessionObject.getGroup().getGroupMeetingKey();
                String groupName = sessionObject.getGroup().getGroupName();
                String groupId = sessionObject.getGroup().getGroupConfId();
                if (discussListener != null && !TextUtils.isEmpty(meetingKey)) {
                    LogUtils.debugInfo("移至其他讨论组:" + meetingKey);
                    discussListener.onJoinDiscussNotification(meetingKey, groupName,groupId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onParticipantRemoved(String s) {
        // Passes the id string to groupToMainRoom. It is dropped when no listener is set.
        if (discussListener != null) {
            LogUtils.debugInfo("移至主会场:" + s);
            discussListener.groupToMainRoom(s);
        }
    }

    @Override
    public void onMemberChanged(JSONObject sessionObject) {
        // The payload is ignored. Only the hostInvitedToGroup notification is sent.
        if (discussListener != null) {
            discussListener.hostInvitedToGroup();
        }
    }

    /**
     * 设置讨论组监听
     */
    public void setDiscussListener(DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    /**
     * 结束会议讨论组
     */
    public void leaveDiscussGroup(int streamType, final MeetCallBack<Void> callback) {
        // Does not try to connect. Without a client it fails at once with "socket未连接". Only a
        // successful socket reply clears the cached discussion flag, and groupDiscussActive is not
        // changed here.
        if (socketClient != null) {
            socketClient.endGroupDiscuss(streamType, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    CacheDataUtil.setIsGroupDiscussGoing(false);
                    callback.onSuccess(null);
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code,msg);
                }
            });
        } else {
            callback.onFailed(1,"socket未连接");
        }
    }

    /**
     * groupDiscussActive is this object's own state, set by joinDiscuss, returnToMainMeet,
     * rejoinMainMeet and resetSocketState. isGroupDiscussGoing instead reads the separate flag
     * that socket events keep in CacheDataUtil.
     */
    public void setGroupDiscussActive(boolean active) {
        this.groupDiscussActive = active;
    }

    public boolean isGroupDiscussActive() {
        return groupDiscussActive;
    }

    /**
     * 返回主会议
     */
    public void returnToMainMeet(final Context context, final GoBackMainMeetBean goBackMainMeetBean, final MeetCallBack<Void> callback) {
        // Joins the main meeting with joinMainType 1, using the bean's original participant id as
        // the main participant id and an empty password. On success groupDiscussActive is cleared
        // before callback runs. 500 ms later a former co-host promotes itself again. Unlike
        // joinDiscuss, there is no host branch.
        LogUtils.debugInfo("返回主会场：" + goBackMainMeetBean.getMeetingKey());
        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(goBackMainMeetBean.getUserName());
        joinRequestBean.setMeetingKey(goBackMainMeetBean.getMeetingKey());
        joinRequestBean.setUserId(goBackMainMeetBean.getUserId());
        joinRequestBean.setPassword("");
        joinRequestBean.setMainParticipantId(goBackMainMeetBean.getOriginalParticipantId());
        joinRequestBean.setJoinMainType(1);
        ConferenceOperator.joinMeetAlt(context, joinRequestBean, new MeetCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                setGroupDiscussActive(false);
                callback.onSuccess(null);
                TM.postAsyncDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (goBackMainMeetBean.isCoHost()) {
                            promoteParticipant(CacheDataUtil.getJoinParticipantId(), new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    LogUtils.debugInfo("指定自己为联席主持人成功");
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    LogUtils.debugInfo("指定自己为联席主持人失败：" + msg);
                                }
                            });
                        }
                    }
                }, 500);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * 重新进入会议
     */
    public void rejoinMainMeet(final Context context, final RejoinMainMeetBean rejoinMainMeetBean, final MeetCallBack<Void> callback) {
        // Uses joinMeetKickingSelf with the room id and the last user id. The last user id is also
        // set as participantId in the request, and the password comes from the bean. No role
        // restore follows success.
        LogUtils.debugInfo("重新回到会议：" + rejoinMainMeetBean.getMeetingKey());
        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(rejoinMainMeetBean.getUserName());
        joinRequestBean.setMeetingKey(rejoinMainMeetBean.getMeetingKey());
        joinRequestBean.setUserId(rejoinMainMeetBean.getUserId());
        joinRequestBean.setPassword(rejoinMainMeetBean.getPwd());
        joinRequestBean.setParticipantId(rejoinMainMeetBean.getLastUserId());
        ConferenceOperator.joinMeetKickingSelf(context, joinRequestBean, rejoinMainMeetBean.getRoomId(), rejoinMainMeetBean.getLastUserId(), new MeetCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                setGroupDiscussActive(false);
                callback.onSuccess(null);

            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

     @Override
     public void onMovedToMeetingRoom(){
        // Reconnects the socket only when the cache says a discussion is going. onConnectOct then
        // sets that flag again.
        if (CacheDataUtil.isIsGroupDiscussGoing()) {
            onConnectOct();
        }
     }

    @Override
    public void onConnectOct() {
        // Marks the discussion as ongoing, then either rebinds a connected client or starts a
        // fresh connect. If bindCallback fails, the client is disconnected and dropped, and
        // connectSocket runs again. The results of these connects are ignored.
        CacheDataUtil.setIsGroupDiscussGoing(true);
        LogUtils.debugInfo("通知创建oct");
        if (socketClient != null && socketClient.isConnected()) {
            socketConnecting = false;
            socketClient.bindCallback(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    LogUtils.debugInfo("刷新成功");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // Checked again because the client may have been cleared before the failure
                    // arrived. In that case no reconnect is started from here.
                    if (socketClient != null) {
                        socketClient.disconnect();
                        socketClient = null;
                        socketConnecting = false;

                        connectSocket(new MeetCallBack<String>() {

                            @Override
                            public void onSuccess(String aVoid) {

                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });
                    }
                }
            });
        } else {
            connectSocket(new MeetCallBack<String>() {

                @Override
                public void onSuccess(String aVoid) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void onGroupDiscussing() {
        CacheDataUtil.setIsGroupDiscussGoing(true);
        LogUtils.debugInfo("通知创建oct-->onReconnectOctServer");
        // With a connected socket it reads the user's group. A finished main meeting ends the
        // group room locally. Otherwise the bean goes to
        // discussListener.onReconnectToCompareMeetingKey, and a read failure is ignored.
        if (socketClient != null && socketClient.isConnected()) {
            socketClient.getMineDiscussGroup(new MeetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    MineDiscussGroupBean discussGroupBean = new Gson().fromJson(data.toString(), MineDiscussGroupBean.class);
                    //判断主会场是否结束
                    if (discussGroupBean != null && discussGroupBean.isMainEnd()) {
                        //会议已经结束
                        if (meeting != null) {
                            meeting.endGroupRoomLocal();
                        }
                    } else if (discussListener != null) {
                        discussListener.onReconnectToCompareMeetingKey(discussGroupBean);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            // When not connected, only a connect is started. The group is not read after it
            // succeeds, unlike in onDisconnected.
            connectSocket(new MeetCallBack<String>() {

                @Override
                public void onSuccess(String aVoid) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void onMemberLeft(JSONObject sessionObject) {
        if (discussListener != null) {
            try {
                // A missing participantId arrives as an empty string. A null payload throws inside
                // the try, and the exception is only printed. onMemberJoined below follows the
                // same rules.
                discussListener.onJoiningDiscuss(sessionObject.optString("participantId"));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMemberJoined(JSONObject sessionObject) {
        if (discussListener != null) {
            try {
                discussListener.onJoinedDiscuss(sessionObject.optString("participantId"));
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onMeetingJoinedEvent() {
        LogUtils.debugInfo("---->onDiscussDidEnd");
        // Shares discussEnding with onEndMeetingRequested, so the end is handled once. The flag
        // stays true until leaveMeeting or resetSocketState clears it, so any later end event
        // before then is ignored.
        if (discussEnding) {
            LogUtils.debugInfo("已经有方法在处理结束讨论组了-->当前方法名：onDiscussDidEnd");
            return;
        }
        LogUtils.debugInfo("处理结束讨论组-->当前方法名：onDiscussDidEnd");
        discussEnding = true;
        if (discussListener != null) {
            discussListener.onDiscussDidEnd();
        }

        // The cached flag is cleared after the listener runs, so the listener still sees the
        // discussion as going.
        CacheDataUtil.setIsGroupDiscussGoing(false);
    }

    // 讨论组结束前通知
    @Override
    public void onRoomEvent(JSONObject sessionObject) {
        LogUtils.debugInfo("---->onDiscussWillEnd");
        try {
            if (discussListener != null) {
                // getInt throws JSONException when "second" is absent or cannot be converted to an
                // int. The exception is caught and printed, and the listener is not called.
                discussListener.onDiscussWillEnd(sessionObject.getInt("second"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDiscussGroupLoaded(MineDiscussGroupBean mineDiscussGroup) {
        // Makes the same decision as onGroupDiscussing, but for a bean that has already been
        // parsed. A null bean is not treated as ended and is passed to the listener as null.
        try {
            //判断主会场是否结束
            if (mineDiscussGroup != null && mineDiscussGroup.isMainEnd()) {
                if (meeting != null) {
                    meeting.endGroupRoomLocal();
                }
            } else {
                if (discussListener != null) {
                    discussListener.onReconnectToCompareMeetingKey(mineDiscussGroup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主持人切换状态
     */
    @Override
    public void onHostChanged(String oldLabel, String newLabel) {
        if (meeting != null) {
            // The current groupDiscussActive value is passed along with both labels, so the
            // manager receives the facade's discussion state with each host change.
            meeting.onHostChanged(meeting.getConferenceClient(), groupDiscussActive, oldLabel, newLabel);
        }
    }

    @Override
    public void onCallBegan() {
        // onCallBegan raises onMemberLeaveGroup, and onCallEnded below raises onMemberJoinGroup.
        if (discussListener != null) {
            discussListener.onMemberLeaveGroup();
        }
    }

    @Override
    public void onCallEnded() {
        if (discussListener != null) {
            discussListener.onMemberJoinGroup();
        }
    }

    @Override
    public void onDisconnected(boolean reconnect) {
        // Drops the reference without calling disconnect. With reconnect set, it connects again
        // and reads the user's group. A finished main meeting ends locally, and otherwise the bean
        // goes to the listener. A failed read is treated as the discussion having ended. A failed
        // reconnect is ignored and leaves socketClient null.
        socketClient = null;
        if (reconnect) {
            connectSocket(new MeetCallBack<String>() {
                @Override
                public void onSuccess(String aVoid) {
                    if (socketClient != null) {
                        socketClient.getMineDiscussGroup(new MeetCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                MineDiscussGroupBean discussGroupBean = new Gson().fromJson(data.toString(), MineDiscussGroupBean.class);
                                //判断主会场是否结束
                                if (discussGroupBean != null && discussGroupBean.isMainEnd()) {
                                    if (meeting != null) {
                                        meeting.endGroupRoomLocal();
                                    }
                                } else if (discussListener != null) {
                                    discussListener.onReconnectToCompareMeetingKey(discussGroupBean);
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                CacheDataUtil.setIsGroupDiscussGoing(false);
                                if (discussListener != null) {
                                    discussListener.onDiscussDidEnd();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

    }

    @Override
    public void onEndMeetingRequested() {
        // Handles the end through the socket only when in a discussion with a client, and
        // discussEnding makes it run once. Because socketClient is non-null, connectSocket reports
        // success at once if it is still connected. If self is waiting, connectSocket calls
        // neither callback, and discussEnding stays true until it is reset.
        if (groupDiscussActive && socketClient != null) {
            if (discussEnding) {
                LogUtils.debugInfo("已经有方法在处理结束讨论组了-->当前方法名：onMeetingEnd");
                return;
            }
            LogUtils.debugInfo("处理结束讨论组-->当前方法名：onMeetingEnd");
            discussEnding = true;
            connectSocket(new MeetCallBack<String>() {
                @Override
                public void onSuccess(String aVoid) {
                    if (socketClient != null) {
                        socketClient.getMineDiscussGroup(new MeetCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                MineDiscussGroupBean discussGroupBean = new Gson().fromJson(data.toString(), MineDiscussGroupBean.class);
                                // Only a finished main meeting leads to the local group-room end.
                                // A live main meeting, a null bean or a failed read all clear the
                                // cached flag and raise onDiscussDidEnd.
                                if (discussGroupBean != null) {
                                    //判断主会场是否结束
                                    if (discussGroupBean.isMainEnd()) {
                                        if (meeting != null) {
                                            meeting.endGroupRoomLocal();
                                        }
                                    } else {
                                        CacheDataUtil.setIsGroupDiscussGoing(false);
                                        if (discussListener != null) {
                                            discussListener.onDiscussDidEnd();
                                        }
                                    }
                                } else {
                                    CacheDataUtil.setIsGroupDiscussGoing(false);
                                    if (discussListener != null) {
                                        discussListener.onDiscussDidEnd();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                CacheDataUtil.setIsGroupDiscussGoing(false);
                                if (discussListener != null) {
                                    discussListener.onDiscussDidEnd();
                                }
                            }
                        });
                    } else if (meeting != null) {
                        // Reached when the client disappeared after connectSocket reported
                        // success. The group room is then ended locally.
                        meeting.endGroupRoomLocal();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    CacheDataUtil.setIsGroupDiscussGoing(false);
                    if (discussListener != null) {
                        discussListener.onDiscussDidEnd();
                    }
                }
            });
        } else {
            if (meeting != null) {
                // Not in a discussion, or no socket: the group room is ended locally right away,
                // and discussEnding is left unchanged.
                meeting.endGroupRoomLocal();
            }
        }
    }

    //主动关闭分组会议socket
    public void closeGroupSocket() {
        // Sends leaveMeeting but keeps the client and all flags. Use closeSocket to also
        // disconnect and reset.
        if (socketClient != null) {
            socketClient.leaveMeeting();
        }
    }

    public boolean isGroupDiscussGoing() {
        return CacheDataUtil.isIsGroupDiscussGoing();
    }


    /**
     * Calls resetAndRefresh only outside a group discussion. While groupDiscussActive is true this
     * does nothing.
     */
    public void startMeetingCapture() {
        if (!groupDiscussActive) {
            if (meeting != null) {
                meeting.resetAndRefresh();
            }
        }
    }

    @Override
    public void onMovedToWaitingRoom() {
        // Closes and resets the socket. connectSocket also refuses to reconnect while self is
        // waiting.
        closeSocket();
    }
    

    public void startRecording(MeetCallBack<Void> callBack) {
        // Start, pause, resume and stop all call startRecordStatus, differing only in the
        // RecordStatus value. None of them calls back when there is no meeting.
        if (meeting != null) {
            meeting.startRecordStatus(RecordStatus.start,callBack);
        }
    }

    public void pauseRecording(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.startRecordStatus(RecordStatus.pause,callBack);
        }
    }

    public void resumeRecording(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.startRecordStatus(RecordStatus.resume,callBack);
        }
    }
    
    public void stopRecording() {
        if (meeting != null) {
            // Stop has no caller callback, so its result is discarded.
            meeting.startRecordStatus(RecordStatus.stop,new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }


    public void setWaitingRoomEnabled(boolean audioEnabled, boolean videoEnabled, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setLayoutAllowed(audioEnabled,videoEnabled, callBack);
        }
    }

    public String restartCapture() {
        // Returns the manager's conference id, or an empty string without a meeting.
        if (meeting != null) {
            return meeting.getConferenceId();
        }
        return "";
    }

    public void muteAllParticipants(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.muteAll(callback);
        }
    }

    public void setParticipantShare(ParticipantShareForm participantShare, MeetCallBack<Void> callback) {
        if (meeting != null) {
            // Sends the inverse of isAllowParticipantShare. For example, a form allowing
            // participant share forwards false to setAllowShare.
            meeting.setAllowShare(!participantShare.isAllowParticipantShare(), callback);
        }
    }
    
    public void setAllowAnnotation(boolean providerValue, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.setAllowAnnotation(providerValue,callback);
        }
    }
    
    public void setAllowSeizeShare(boolean providerValue, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.setAllowSeizeShare(providerValue,callback);
        }
    }
    
    public void setRoomLayout(int mode, int activeLabel, boolean attendees, boolean desktop, int maxLabel, MeetCallBack<Void> callback) {
        if (meeting != null) {
            // The five values pass unchanged, in order, to startTimedRecordLocal. setLayoutOptions
            // below sends its five values to startTimedRecord.
            meeting.startTimedRecordLocal(mode,activeLabel,attendees,desktop,maxLabel, callback);
        }
    }
    
    public void resetLayout(MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.unpublishVideo(callback);
        }
    }

    public void setRecordingEnabled(boolean audioHangUp) {
        if (meeting != null) {
            meeting.setAudioAllowed(audioHangUp);
        }
    }

    public boolean isParticipantPinned(String participantId) {
        if (meeting != null) {
            return meeting.hasParticipant(participantId);
        }
        return false;
    }

    public void setVideoAllowed(boolean value, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setChatAllowed(value, callBack);
        }
    }
    
    public void setAudioAllowed(boolean muted, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setOpenVideoAllowed(muted,callBack);
        }
    }
    
    public void setRecordAllowed(boolean allowed, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setUpdateNameAllowed(allowed, callBack);
        }
    }

    public void setHandRaised(boolean isHostSpeakOrAll) {
        if (meeting != null) {
            meeting.setPauseCountdown(isHostSpeakOrAll);
        }
    }

    public void startStreamPush(MeetCallBack<Void> callBack) {
        if (meeting != null) {
            // Forwards to meeting.stopTimedRecord with the callback. Nothing happens without a
            // meeting.
            meeting.stopTimedRecord(callBack);
        }
    }
    
    public void setLayoutOptions(int displayMode, int activeLabel, boolean desktop, boolean audio, int maxLabel, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.startTimedRecord(displayMode,activeLabel,desktop,audio,maxLabel, callBack);
        }
    }

    public void setVideoLocked(boolean videoHangUp, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setMeetingLocked(videoHangUp, callBack);
        }
    }

    public void setAllowParUpload(boolean allow, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setHostLocked(allow, callBack);
        }
    }
    
    public void kickParticipant(String participantId,MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.kickParticipant(participantId,callback);
        }
    }

    public void setWhiteboardAllowed(boolean allow, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setSpeakAllowed(allow, callBack);
        }
    }
    
    public void setMuteFlags(boolean muted, boolean enabled, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setWatermark(muted,enabled, callBack);
        }
    }

    /**
     * The request bean and id list pass through unchanged. moveFromWaitingRoom below sends them to
     * moveOutOfWaitingRoom instead.
     */
    public void moveToWaitingRoom(MoveWaitingRoomRequestBean requestBean, List<String> list, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.moveToWaitingRoom(requestBean,list, callBack);
        }
    }
    
    public void moveFromWaitingRoom(MoveWaitingRoomRequestBean requestBean, List<String> list, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.moveOutOfWaitingRoom(requestBean,list, callBack);
        }
    }

    public void setSharingLocked(boolean allowShare, MeetCallBack<Void> callBack) {
        if (meeting != null) {
            meeting.setJoinMuteLocked(allowShare, callBack);
        }
    }

    public void startLive(Context context, String token, String name, String informedId , String userId, LiveRoleType whichRole, final MeetCallBack<Void> callback) {
        // Creates the live manager on first use with this facade as its Session. Later calls reuse
        // it until stopLive clears it.
        if (live == null) {
            live = new LiveRoomManager(this);
        }
        live.joinLive(context, token,name,informedId,userId,whichRole,callback);

    }

    public void setLiveChatListener(LiveChatListener liveChatListener) {
        // Also creates the manager if needed, so a chat listener can be registered before
        // startLive and stays on the same instance that startLive then uses.
        if (live == null) {
            live = new LiveRoomManager(this);
        }
        live.setChatListener(liveChatListener);
    }

    public void stopLive() {
        // Releases the manager before dropping it. The next startLive or setLiveChatListener
        // builds a new one without the old chat listener.
        if (live != null) {
            live.release();
            live = null;
        }
    }

    public void raiseHandLive(boolean val, MeetCallBack<Void> callBack) {
        if (live != null) {
            live.raiseHand(val, callBack);
        }
    }

    public boolean isLiveRunning() {
        if (live != null) {
            // Returns live.isAudience, or false without a live room.
            return live.isAudience();
        }
        return false;
    }

    public boolean isLiveUserMuted(String idOrNumber) {
        if (live != null) {
            // Returns live.isSelf for the id or number, or false without a live room.
            return live.isSelf(idOrNumber);
        }
        return false;
    }

    public void refreshLive() {
        if (live != null) {
            // Calls exit but keeps the live reference, unlike stopLive, which releases and clears
            // it.
            live.exit();

        }
    }

    public void sendLiveMessage(SendMessageBean chatMessage, MeetCallBack<Void> callback) {
        if (live != null) {
            // sendLiveMessage and sendLiveMessageTo do nothing, and never call back, when no live
            // room exists.
            live.sendGroupMessage( chatMessage, callback);
        }
    }

    public List<MeetPersonBean> getLiveOnlinePersons() {
        if (live != null) {
            return live.getParticipants();
        }
        return new ArrayList<>();
    }

    public List<MeetPersonBean> getLiveWaitingPersons() {
        if (live != null) {
            return live.getAudiences();
        }
        return new ArrayList<>();
    }

    public void sendLiveMessageTo(String value, SendMessageBean chatMessage, MeetCallBack<Void> callBack) {
        if(live != null){
            live.sendPrivateMessage(value, chatMessage,callBack);
        }
    }

    public void sendCustomMessage(String userId,JSONObject jsonObject,MeetCallBack<Object> meetCallBack) {
        // The user id, JSON payload and callback go unchanged to meeting.sendCustomMessage.
        // Without a meeting nothing is sent and the callback is not called.
        if (meeting != null) {
            meeting.sendCustomMessage(userId,jsonObject,meetCallBack);
        }
    }

    public List<MeetPersonBean> getRosterList() {
        if (meeting != null) {
            return meeting.getRaisedHandList();
        }
        return new ArrayList<>();
    }

    public void inviteByPhone(List<InviteMobilePhoneBean> value, MeetCallBack<Void> callback) {
        // Both invite methods use inviteByPhoneList and differ only in the flag: false here, true
        // in inviteByPhoneWithSms.
        if (meeting != null) {
            meeting.inviteByPhoneList(value,false, callback);
        }
    }
    public void inviteByPhoneWithSms(List<InviteMobilePhoneBean> value, MeetCallBack<Void> callback) {
        if (meeting != null) {
            meeting.inviteByPhoneList(value,true, callback);
        }
    }

    public MeetPersonBean getLivePersonById(String participantId) {
        if (live != null) {
            return live.getParticipant(participantId);
        }
        return null;
    }

    public void sendSocketCommand(String telephoneNumber, String joinType, String joinedParticipantId, String startedParticipantId, MeetCallBack<Void> callback) {
        // These two socket calls do not go through connectSocket. Without a client they do nothing
        // and never call back.
        if (socketClient != null) {
            socketClient.inviteToGroup(telephoneNumber, joinType, joinedParticipantId,startedParticipantId,callback );
        }
    }

    public void requestSocketData(String meetingKey, MeetCallBack<Void> callback) {
        if (socketClient != null) {
            socketClient.moveToMainRoom(meetingKey, callback);
        }
    }

    public void setMeetingSubject(String subject) {
        if (meeting != null) {
            meeting.setMeetingIdRemote(subject);
        }
    }
    
    public AudioNetStatus getAudioNetStatus() {
        // Defaults to AudioNetStatus.GOOD when there is no meeting, so callers see a good status
        // rather than null.
        if (meeting != null) {
            return meeting.getAudioNetStatus();
        }
        return AudioNetStatus.GOOD;
    }
}
