/*
 * Static entry point of the meeting library: most methods check their callback, then forward to
 * the MeetingFacade singleton, an operator or helper class, CacheDataUtil's cached meeting state,
 * or the KTRtcConfig singleton. Asynchronous calls report through a MeetCallBack, and many first
 * pass it to requireCallback, which throws on null. Role-restricted calls are gated on
 * isSharing(), which reads the singleton's isLocked() flag, or on the cached
 * UserJoinPermissionBean. When that check fails they answer onFailed locally with code 6039, 6040
 * or 6041 and call nothing further. Chat sends branch on CacheDataUtil.isLive(), and announcements
 * are published before the message itself goes out.
 */
package com.zalterix.meetlib.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalterix.base.Logging;
import com.zalterix.meetlib.callback.DiscussListener;
import com.zalterix.meetlib.callback.LiveChatListener;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.MeetListener;
import com.zalterix.meetlib.callback.MeetLogListener;
import com.zalterix.meetlib.callback.OnAudioChangeListener;
import com.zalterix.meetlib.callback.OnCameraListener;
import com.zalterix.meetlib.callback.OnVideoChangeListener;
import com.zalterix.meetlib.callback.SaveImageCallBack;
import com.zalterix.meetlib.callback.WaitingRoomListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.http.HttpUtils;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.http.request.SdkLoginRequestBean;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.model.AudioNetStatus;
import com.zalterix.meetlib.model.AudioRoute;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.DiscussGroupBean;
import com.zalterix.meetlib.model.GoBackMainMeetBean;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.model.JoinDiscussBean;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.NetworkQosParam;
import com.zalterix.meetlib.model.RejoinMainMeetBean;
import com.zalterix.meetlib.model.SdkLoginResult;
import com.zalterix.meetlib.model.SendMessageBean;
import com.zalterix.meetlib.model.ShareVideoParam;
import com.zalterix.meetlib.model.StartDiscussBean;
import com.zalterix.meetlib.model.StartDiscussResultBean;
import com.zalterix.meetlib.model.UserJoinPermissionBean;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.CameraUtil;
import com.zalterix.meetlib.util.ImageBase64Utils;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.MicUtil;
import com.zalterix.meetlib.util.SpeakerUtil;
import com.zalterix.meetlib.widget.WhiteBoradView;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.KTRtcConfig;

public class MeetFacade {
    /**
     * Process-wide switch set by setUseSsl; being public and static, it is shared by every caller
     * and holds its last written value until set again.
     */
    public static boolean useSslCertificate;

    /**
     * Neither this method nor preinitSdk checks whether the other has run, so this class enforces
     * no order between them.
     */
    public static void initSdk(Context context) {
        ContextInitializationUtil.init(context);
    }

    public static void preinitSdk(Context context) {
        ContextInitializationUtil.preinit(context);
    }

    /**
     * The flag is stored before the check. Passing true also asks HttpUtils to load the
     * certificate socket factory for this context; passing false only clears the flag and makes no
     * HttpUtils call.
     */
    public static void setUseSsl(Context context, boolean useSslCertificate) {
        MeetFacade.useSslCertificate = useSslCertificate;
        if (MeetFacade.useSslCertificate) {
            HttpUtils.getSSLSocketFactoryCertificate(context);
        }
    }

    /**
     * requireCallback runs first, so a null callback raises IllegalStateException before
     * LoginOperator is reached.
     */
    public static void loginSdk(Context context, SdkLoginRequestBean bean, MeetCallBack<SdkLoginResult> callBack) {
        requireCallback(callBack);

        LoginOperator.loginSdk(context, bean, callBack);
    }

    public static void loginWithTicket(Context context, String token, MeetCallBack<Void> callBack) {
        requireCallback(callBack);

        LoginOperator.loginWithTicket(context, token, callBack);
    }

    public static void createMeetingId(String userId, MeetType meetType, MeetCallBack<String> callBack) {
        requireCallback(callBack);

        ConferenceOperator.createMeet(userId, meetType, callBack);
    }

    /**
     * The third argument to createMeetWithOptions is always true here; the caller controls only
     * userId, meetType and isShare.
     */
    public static void createMeetingDetail(String userId, MeetType meetType, boolean isShare, MeetCallBack<CreateResponseBean> callBack) {

        requireCallback(callBack);

        ConferenceOperator.createMeetWithOptions(userId, meetType, true, isShare, callBack);
    }

    /**
     * The four strings fill the JoinRequestBean by position: the first goes to setName, the second
     * to setMeetingKey, the third to setUserId and the fourth to setPassword. The request then
     * goes to ConferenceOperator.joinMeetForced.
     */
    public static void joinMeeting(Context context, String meetingKey, String meetingPwd, String uuid, String userName, MeetCallBack<Boolean> callBack) {
        requireCallback(callBack);

        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(meetingKey);
        joinRequestBean.setMeetingKey(meetingPwd);
        joinRequestBean.setUserId(uuid);
        joinRequestBean.setPassword(userName);
        ConferenceOperator.joinMeetForced(context, joinRequestBean, callBack);
    }

    /**
     * By position, appVersionName goes to setName, meetingType to setMeetingKey, joinNumber to
     * setUserId, meetPassword to setPassword, rtcVersion to setAppVersion and sdkVersion to
     * setSdkVersion. Unlike the other join paths, this one sets both version fields and uses
     * ConferenceOperator.joinMeet.
     */
    public static void joinMeetingWithVersion(Context context, String appVersionName, String meetingType, String joinNumber, String meetPassword, String rtcVersion, String sdkVersion, MeetCallBack<Boolean> meetCallBack) {
        requireCallback(meetCallBack);

        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(appVersionName);
        joinRequestBean.setMeetingKey(meetingType);
        joinRequestBean.setUserId(joinNumber);
        joinRequestBean.setPassword(meetPassword);
        joinRequestBean.setAppVersion(rtcVersion);
        joinRequestBean.setSdkVersion(sdkVersion);

        ConferenceOperator.joinMeet(context, joinRequestBean, meetCallBack);

    }

    /**
     * Argument order matters: meetingKey goes to setName, pwd to setMeetingKey, displayName to
     * setUserId, hostPwd to setPassword and alternativeId to setUpcomingId. The bean is then sent
     * through joinMeetAlt.
     */
    public static void joinUpcomingMeeting(Context context, String meetingKey, String pwd, String alternativeId, String displayName, String hostPwd, MeetCallBack<Boolean> callBack) {
        requireCallback(callBack);

        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(meetingKey);
        joinRequestBean.setMeetingKey(pwd);
        joinRequestBean.setUserId(displayName);
        joinRequestBean.setPassword(hostPwd);
        joinRequestBean.setUpcomingId(alternativeId);
        ConferenceOperator.joinMeetAlt(context, joinRequestBean, callBack);

    }

    /**
     * The bean is filled exactly as in joinMeeting, but is sent through
     * ConferenceOperator.joinMeetDirect instead of joinMeetForced.
     */
    public static void joinMeetingByPassword(Context context, String meetingKey, String meetingPwd, String uuid, String userName, MeetCallBack<Boolean> callBack) {

        requireCallback(callBack);

        JoinRequestBean joinRequestBean = new JoinRequestBean();
        joinRequestBean.setName(meetingKey);
        joinRequestBean.setMeetingKey(meetingPwd);
        joinRequestBean.setUserId(uuid);
        joinRequestBean.setPassword(userName);
        ConferenceOperator.joinMeetDirect(context, joinRequestBean, callBack);
    }


    /**
     * Each finder in this group passes its string unchanged to the MeetingFacade lookup it calls
     * and returns that lookup's result as is. This one uses findPersonByName with the user id.
     */
    public static MeetPersonBean findPersonByUserId(String userId) {
        return MeetingFacade.getInstance().findPersonByName(userId);
    }

    /**
     * The user name goes to getPersonById, the same lookup that assignHost and revokeHost use to
     * resolve a name.
     */
    public static MeetPersonBean findPersonByName(String userName) {
        return MeetingFacade.getInstance().getPersonById(userName);
    }

    public static MeetPersonBean getSelfPerson() {
        return MeetingFacade.getInstance().getOwnPerson();
    }

    /**
     * The phone string goes to findPersonById.
     */
    public static MeetPersonBean findPersonByPhone(String phone) {
        return MeetingFacade.getInstance().findPersonById(phone);
    }

    public static MeetPersonBean getHostPerson() {
        return MeetingFacade.getInstance().getMainHost();
    }

    /**
     * Returns the singleton's getHostPerson(), which is a separate call from getMainHost() used by
     * getHostPerson above.
     */
    public static MeetPersonBean getSpeakerPerson() {
        return MeetingFacade.getInstance().getHostPerson();
    }


    /**
     * Returns the singleton's getCoHost() result.
     */
    public static MeetPersonBean getPresenterPerson() {
        return MeetingFacade.getInstance().getCoHost();
    }

    public static boolean isSelfPresenter(){
        return MeetingFacade.getInstance().isSelfPresenter();
    }

    public static boolean isSelfHost(){
        return MeetingFacade.getInstance().isSelfHost();
    }



    /**
     * This flag is the gate for most host-only operations below. When it is false they fail with
     * 6040, and hand raising and lowering go the other way and fail with 6041 when it is true.
     */
    public static boolean isSharing() {
        return MeetingFacade.getInstance().isLocked();
    }

    public static boolean isValidMeetingId(String meetingId) {
        return StreamUtils.isMySelfStream(meetingId);
    }

    /**
     * When isSharing() is true, the call fails with 6041; the message says the host has no
     * lower-hand function. Otherwise, a live session whose live part is running lowers the hand
     * through raiseHandLive(false). Every other case uses HandRaiseOperator.lowerOwnHandByBean.
     */
    public static void lowerHand(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (!isSharing()) {
            if (CacheDataUtil.isLive() && MeetingFacade.getInstance().isLiveRunning()) {
                MeetingFacade.getInstance().raiseHandLive(false, meetLibCallBack);
            } else {
                HandRaiseOperator.lowerOwnHandByBean(meetLibCallBack);
            }
        } else {
            meetLibCallBack.onFailed(6041, "主持人没有放下手功能");
        }
    }

    /**
     * Mirrors lowerHand: 6041 when isSharing() is true, raiseHandLive(true) when live and running,
     * and otherwise HandRaiseOperator.raiseOwnHand. Both live checks must hold; isLive() alone is
     * not enough for the live path.
     */
    public static void raiseHand(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (!isSharing()) {
            if (CacheDataUtil.isLive() && MeetingFacade.getInstance().isLiveRunning()) {
                MeetingFacade.getInstance().raiseHandLive(true, meetLibCallBack);
            } else {
                HandRaiseOperator.raiseOwnHand(meetLibCallBack);
            }
        } else {
            meetLibCallBack.onFailed(6041, "主持人没有举手功能");
        }

    }

    /**
     * Gated on isSharing(); when it holds, this calls setWaitingRoomEnabled(true) on the
     * singleton, and unmuteAll below passes false. Code 6040 carries the message "not the host, no
     * permission".
     */
    public static void muteAll(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            MeetingFacade.getInstance().setWaitingRoomEnabled(true, meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有权限");
        }
    }

    public static void unmuteAll(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            MeetingFacade.getInstance().setWaitingRoomEnabled(false, meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有权限");
        }

    }

    /**
     * Gated like muteAll; when allowed, it forwards the user id to assignHostToParticipant.
     */
    public static void muteParticipant(String userId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().assignHostToParticipant(userId, meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * When allowed, it forwards the user id to promoteParticipant.
     */
    public static void unmuteParticipant(String userId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            MeetingFacade.getInstance().promoteParticipant(userId, meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }

    }

    /**
     * When allowed, it forwards the name to demoteParticipant.
     */
    public static void expelParticipant(String userName, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            MeetingFacade.getInstance().demoteParticipant(userName, meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * Not gated on isSharing(). Only the meeting's owner, as recorded in the cached
     * UserJoinPermissionBean, may proceed; a missing bean fails the same way as a non-owner, with
     * 6039. The bean is read twice, so each read goes back to CacheDataUtil.
     */
    public static void recycleHostRole(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isOwner()) {
            MeetingFacade.getInstance().assignSelfAsHost(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6039, "不是创建会议的人，没有收回主持人权限");
        }
    }

    /**
     * The name is first resolved through getPersonById, and the resulting bean, whatever that
     * lookup returns, is passed to assignHost.
     */
    public static void assignHost(String userName, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().assignHost(MeetingFacade.getInstance().getPersonById(userName), meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * The name is resolved the same way as in assignHost, then passed to removePerson.
     */
    public static void revokeHost(String userName, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().removePerson(MeetingFacade.getInstance().getPersonById(userName), meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * Gated on isSharing(). This calls enableScreenShare; clearSpeakers calls disableScreenShare
     * and handOverHost calls enableWhiteboard, all under the same gate.
     */
    public static void resetAllHands(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().enableScreenShare(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    public static void clearSpeakers(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().disableScreenShare(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    public static void handOverHost(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing()) {
            MeetingFacade.getInstance().enableWhiteboard(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers always receive a non-null string;
     * for example, a null meeting key comes back as "".
     */
    public static String getOwnerId() {
        String userName = MeetingFacade.getInstance().getMeetingKey();
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    /**
     * Same null-to-empty normalisation, applied to the cached conference id.
     */
    public static String getConfId() {
        String primaryId = CacheDataUtil.getConfId();
        return TextUtils.isEmpty(primaryId) ? "" : primaryId;
    }


    /**
     * The id comes from the singleton's restartCapture(), and null or empty becomes "".
     */
    public static String getPrimaryId() {
        String meetId = MeetingFacade.getInstance().restartCapture();
        return TextUtils.isEmpty(meetId) ? "" : meetId;
    }

    /**
     * Unlike the host actions above, this one has no isSharing() gate. The user id goes straight
     * to kickParticipant.
     */
    public static void grantSpeak(String userId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().kickParticipant(userId, meetLibCallBack);
    }

    /**
     * getParticipants reads getOnlinePersons, while getOnlineParticipants below reads the
     * singleton's getParticipants; these are two different lists.
     */
    public static List<MeetPersonBean> getParticipants() {
        List<MeetPersonBean> meetPersonOnlineBeanList = MeetingFacade.getInstance().getOnlinePersons();
        return meetPersonOnlineBeanList;
    }

    public static List<MeetPersonBean> getOnlineParticipants() {
        return MeetingFacade.getInstance().getParticipants();
    }

    public static String getHostId() {
        return CacheDataUtil.getHostId();
    }

    /**
     * Gated on isSharing(). This calls HandRaiseOperator.lowerOwnHand, and closeWaitingRoom uses
     * lowerOwnHandIfRaised.
     */
    public static void openWaitingRoom(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            HandRaiseOperator.lowerOwnHand(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    public static void closeWaitingRoom(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing()) {
            HandRaiseOperator.lowerOwnHandIfRaised(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有指定主持人权限");
        }
    }

    /**
     * Calls setParticipantVideo on the singleton with false, and setParticipantVideo below calls
     * setParticipantAudio with false. Neither is gated on host status.
     */
    public static void setParticipantAudio(String userId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().setParticipantVideo(userId, false, meetLibCallBack);
    }

    public static void setParticipantVideo(String userId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().setParticipantAudio(userId, false, meetLibCallBack);
    }

    /**
     * When msgInfoType is 3 and the content is non-empty, the content is published as an
     * announcement first. The chat message is sent only from that call's onSuccess, so a failed
     * publish sends nothing and hands its code and message to the caller. Live sessions send
     * through sendLiveMessage and others through MeetCommands.sendChatMessage.
     */
    public static void sendMessage(SendMessageBean sendMessageBean, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (CacheDataUtil.isLive()) {

            // A null bean skips this branch and reaches sendLiveMessage unchanged.
            if (sendMessageBean != null && sendMessageBean.getMsgInfoType() == 3 && !TextUtils.isEmpty(sendMessageBean.getContent())) {
                AnnouncementHelper.publishAnnouncement(sendMessageBean.getContent(), new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        sendLiveMessage(sendMessageBean, meetLibCallBack);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        meetLibCallBack.onFailed(code, message);

                    }
                });

            } else {
                sendLiveMessage(sendMessageBean, meetLibCallBack);

            }


        } else {
            // Non-live path, with the same announcement rule as the live branch above.
            if (sendMessageBean != null && sendMessageBean.getMsgInfoType() == 3 && !TextUtils.isEmpty(sendMessageBean.getContent())) {
                AnnouncementHelper.publishAnnouncement(sendMessageBean.getContent(), new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        MeetCommands.sendChatMessage(sendMessageBean, meetLibCallBack);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        meetLibCallBack.onFailed(code, message);
                    }
                });
            } else {
                MeetCommands.sendChatMessage(sendMessageBean, meetLibCallBack);

            }
        }
    }

    /**
     * Same flow as sendMessage with a target user id, and the announcement text is also written to
     * the debug log before publishing. Live sessions use sendLiveMessageTo; others use
     * MeetCommands.sendChatMessageTo.
     */
    public static void sendMessageTo(String userId, SendMessageBean sendMessageBean, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (CacheDataUtil.isLive()) {

            if (sendMessageBean != null && sendMessageBean.getMsgInfoType() == 3 && !TextUtils.isEmpty(sendMessageBean.getContent())) {
                LogUtils.debugInfo("发送公告：" + sendMessageBean.getContent());
                AnnouncementHelper.publishAnnouncement(sendMessageBean.getContent(), new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        sendLiveMessageTo(userId, sendMessageBean, meetLibCallBack);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        meetLibCallBack.onFailed(code, message);

                    }
                });

            } else {
                sendLiveMessageTo(userId, sendMessageBean, meetLibCallBack);

            }


        } else {
            if (sendMessageBean != null && sendMessageBean.getMsgInfoType() == 3 && !TextUtils.isEmpty(sendMessageBean.getContent())) {
                LogUtils.debugInfo("发送公告：" + sendMessageBean.getContent());
                AnnouncementHelper.publishAnnouncement(sendMessageBean.getContent(), new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        MeetCommands.sendChatMessageTo(userId, sendMessageBean, meetLibCallBack);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        meetLibCallBack.onFailed(code, message);

                    }
                });

            } else {
                MeetCommands.sendChatMessageTo(userId, sendMessageBean, meetLibCallBack);

            }
        }
    }

    /**
     * Forwards to the singleton's exitMeeting; stopRecord below forwards to endMeeting. Local
     * recording goes through RecordController in startLocalRecord instead.
     */
    public static void startRecord(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().exitMeeting(meetLibCallBack);
    }

    public static void stopRecord(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().endMeeting(meetLibCallBack);
    }

    /**
     * Both checks read StreamUtils' current stream state rather than any flag held here:
     * hasVideoShareStream here and hasScreenPcShare in isAudioReady.
     */
    public static boolean isConnected() {
        return StreamUtils.hasVideoShareStream();
    }

    public static boolean isAudioReady() {
        return StreamUtils.hasScreenPcShare();
    }

    /**
     * Forwards to the singleton's initMeet, not to its endMeeting.
     */
    public static void endMeeting(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().initMeet(meetLibCallBack);
    }

    public static void setWaitingRoomListener(WaitingRoomListener listener) {
        MeetingFacade.getInstance().setWaitingRoomListener(listener);
    }

    public static void setMeetListener(MeetListener listener) {
        MeetingFacade.getInstance().setMeetListener(listener);
    }

    public static void setAudioChangeListener(OnAudioChangeListener onAudioChangeListener) {
        MeetingFacade.getInstance().setAudioChangeListener(onAudioChangeListener);
    }

    public static void setVideoChangeListener(OnVideoChangeListener listener) {
        MeetingFacade.getInstance().setVideoChangeListener(listener);
    }


    public static void startLocalPreview() {
        MeetingFacade.getInstance().startLocalPreview();
    }

    /**
     * Calls switchMicrophone on the singleton; startLocalPreview above calls startLocalPreview.
     */
    public static void stopLocalPreview() {
        MeetingFacade.getInstance().switchMicrophone();
    }

    public static void startAudioVideo(Context context, AudioVideoParam param, MeetCallBack<Void> meetCallBack) {
        requireCallback(meetCallBack);
        MeetingFacade.getInstance().joinAudioVideo(context,param, meetCallBack);
    }

    /**
     * Forwards to leaveAudioVideo, the counterpart of the joinAudioVideo call in startAudioVideo.
     */
    public static void releaseResources() {
        MeetingFacade.getInstance().leaveAudioVideo();
    }

    /**
     * Not gated on host status. This calls enableMuteAll, and disableBroadcast calls
     * disableMuteAll.
     */
    public static void enableBroadcast(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().enableMuteAll(meetLibCallBack);
    }

    public static void disableBroadcast(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().disableMuteAll(meetLibCallBack);
    }

    /**
     * This calls lockRoom, and disableDrawing calls unlockRoom, with no role check in this class.
     */
    public static void enableDrawing(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().lockRoom(meetLibCallBack);
    }

    public static void disableDrawing(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().unlockRoom(meetLibCallBack);
    }

    public static void resetSession() {
        MeetingFacade.getInstance().resetMeetState();
    }

    /**
     * Three steps run in a fixed order: toggleCamera, then resumeMeet, then suspendMeet.
     */
    public static void releaseAllMedia() {

        MeetingFacade.getInstance().toggleCamera();
        MeetingFacade.getInstance().resumeMeet();
        MeetingFacade.getInstance().suspendMeet();
    }

    /**
     * Runs the same three steps as releaseAllMedia. stopMeet follows only when stop is false; for
     * example, releaseMediaOptionally(true) matches releaseAllMedia, and false adds stopMeet at
     * the end.
     */
    public static void releaseMediaOptionally(boolean stop) {

        MeetingFacade.getInstance().toggleCamera();
        MeetingFacade.getInstance().resumeMeet();
        MeetingFacade.getInstance().suspendMeet();

        if (!stop) {
            MeetingFacade.getInstance().stopMeet();
        }
    }

    /**
     * SIP invitations go through SipInviteOperator.inviteSipTerminals. inviteBySms uses
     * InviteOperator.invitePhoneUsers and cancelInvite uses InviteOperator.inviteEmailUsers, each
     * with the same list type.
     */
    public static void inviteByPhone(List<InviteMobilePhoneBean> list, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        SipInviteOperator.inviteSipTerminals(list, meetLibCallBack);
    }

    public static void inviteBySms(List<InviteMobilePhoneBean> list, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        InviteOperator.invitePhoneUsers(list, meetLibCallBack);
    }

    public static void cancelInvite(List<InviteMobilePhoneBean> list, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        InviteOperator.inviteEmailUsers(list, meetLibCallBack);
    }

    /**
     * bindRoomById sends the room id to PstnCallOperator.callSelfPstn, and bindRoomByContext sends
     * a Context to dialPstnCall.
     */
    public static void bindRoomById(String roomId, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        PstnCallOperator.callSelfPstn(roomId, meetLibCallBack);
    }

    public static void bindRoomByContext(Context context, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        PstnCallOperator.dialPstnCall(context, meetLibCallBack);
    }

    public static void startLocalRecord(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        RecordController.startRecord(meetLibCallBack);
    }

    /**
     * Writes a debug line before stopping, so the stop request can be traced in the log output.
     */
    public static void stopLocalRecord(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        LogUtils.debugInfo("调用了停止录制222");
        RecordController.stopRecord(meetLibCallBack);
    }

    /**
     * The capture type and Activity pass through unchanged to the singleton's start or stop
     * method.
     */
    public static void startScreenCapture(int captureType, Activity activity, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().startScreenCapture(captureType, activity, meetLibCallBack);
    }

    public static void stopScreenCapture(int captureType, Activity activity, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().stopScreenCapture(captureType, activity, meetLibCallBack);
    }

    /**
     * Shares through startShareVideo with a null ShareVideoParam and the caller's shareOpen flag.
     * shareVideo below does the opposite: it always passes shareOpen false and supplies a param.
     */
    public static void handleActivityResult(int shareType, boolean shareOpen, Intent data, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().startShareVideo(shareType, shareOpen, data, null, meetLibCallBack);
    }

    public static MeetPersonBean getCurrentUser() {
        return MeetingFacade.getInstance().getSelfPerson();
    }

    public static void shareVideo(int shareType, Intent data, ShareVideoParam param, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().startShareVideo(shareType, false, data, param,meetLibCallBack);
    }

    /**
     * Forwards to muteMyAudio, and stopShareScreen forwards to unmuteMyAudio.
     */
    public static void startShareScreen(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().muteMyAudio(meetLibCallBack);
    }

    public static void stopShareScreen(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().unmuteMyAudio(meetLibCallBack);
    }

    /**
     * Two conditions must both hold: isSharing() must be true, and the cached permission bean must
     * exist and report isLockConference(). If either fails, the result is 6040 with a "not host
     * and no lock permission" message. When allowed, this calls ConferenceOperator.muteAudio.
     */
    public static void lockConference(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        if (isSharing() && CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isLockConference()) {

            ConferenceOperator.muteAudio(meetLibCallBack);

        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，并且没有锁定权限");
        }
    }

    /**
     * Same double gate as lockConference, forwarding to ConferenceOperator.unmuteAudio.
     */
    public static void unlockConference(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        if (isSharing() && CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isLockConference()) {
            ConferenceOperator.unmuteAudio(meetLibCallBack);
        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，并且没有解锁权限");
        }
    }

    public static boolean isMeetLocked() {
        return CacheDataUtil.isIsMeetLocking();
    }

    /**
     * Gated on isSharing() and forwarded to ConferenceOperator.toggleAudioMute.
     */
    public static void terminateMeet(MeetCallBack<Void> meetLibCallBack){
        requireCallback(meetLibCallBack);

        if (isSharing()) {

            ConferenceOperator.toggleAudioMute(meetLibCallBack);

        } else {
            meetLibCallBack.onFailed(6040, "不是主持人，没有权限");
        }

    }

    /**
     * Two steps: the string is resolved to a stream with getStreamById, and that stream is then
     * tested with isActiveVideoStream.
     */
    public static boolean isValidMeetKey(String val) {
        return StreamUtils.isActiveVideoStream(StreamUtils.getStreamById(val));
    }

    /**
     * No requireCallback here; the callback goes straight to ImageBase64Utils with the Base64
     * text.
     */
    public static void saveImage(Context context, String base64Data, SaveImageCallBack callBack) {
        ImageBase64Utils.saveImageByBase64File(context, base64Data, callBack);
    }

    /**
     * True only when a whiteboard URL is cached and non-empty; hasAnnotation applies the same test
     * to the annotation URL.
     */
    public static boolean hasWhiteBoard() {
        return !TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl());
    }

    public static boolean hasAnnotation() {

        return !TextUtils.isEmpty(CacheDataUtil.getAnnotationUrl());
    }

    /**
     * Returns 0 until a JoinResponseBean has been cached, so callers cannot tell "not joined" from
     * a created time of 0.
     */
    public static long getCreatedTime2() {
        if (CacheDataUtil.getJoinResponseBean() != null) {
            return CacheDataUtil.getJoinResponseBean().getCreatedTime();
        } else {
            return 0;
        }
    }

    /**
     * Shared precondition for the callback-taking methods that call it. IllegalStateException is
     * unchecked, so it reaches the caller synchronously, and the message says the MeetCallBack
     * must not be null.
     */
    private static void requireCallback(MeetCallBack<?> callBack) {
        if (callBack == null) {
            throw new IllegalStateException("MeetCallBack回调方法不能为空");
        }
    }

    /**
     * Loads the whiteboard into the given view; unbindWhiteBoard hands its view to
     * AnnotationHelper.loadAnnotation.
     */
    public static void bindWhiteBoard(WhiteBoradView contentView) {
        WhiteboardHelper.loadWhiteboard(contentView);
    }


    public static void unbindWhiteBoard(WhiteBoradView annotationView) {

        AnnotationHelper.loadAnnotation(annotationView);
    }


    public static boolean hasCamera(Context ctx) {
        return CameraUtil.hasCamera(ctx);
    }

    public static boolean hasMicrophone(Context context) {
        return MicUtil.hasMicrophone(context);
    }

    /**
     * Unlike hasMicrophone, this takes no Context and asks MicUtil whether the microphone is
     * usable, not whether one exists.
     */
    public static boolean validateMic() {
        return MicUtil.validateMicAvailability();
    }

    /**
     * This group of getters reads CacheDataUtil directly, so values reflect whatever the cache
     * last stored and may be null.
     */
    public static RecordStatus getRecordStatus() {

        return CacheDataUtil.getRecordStatus();
    }

    public static String getMeetingKey() {
        return CacheDataUtil.getMeetingKey();
    }

    public static String getMeetingPwd() {
        return CacheDataUtil.getMeetingPwd();
    }

    public static String getPhone() {
        return CacheDataUtil.getPhone();
    }

    public static String getPstnCallInNumber() {
        return CacheDataUtil.getPstnCallInNumber();
    }


    public static String getLoginPstnCallInNumber() {
        return CacheDataUtil.getLoginInPstnCallInNumber();
    }

    public static List<LoginResponseBean.PstnBean> getPstnCallInNumbers() {
        return CacheDataUtil.getPstnCallInNumbers();
    }

    public static List<LoginResponseBean.PstnBean> getLoginPstnCallInNumbers() {
        return CacheDataUtil.getLoginPstnCallInNumbers();
    }


    public static boolean isJoinMuteAudio() {
        return CacheDataUtil.isIsJoinMuteAudio();
    }

    public static void resetMeetData() {
        MeetingFacade.getInstance().destroyMeet();

    }

    public static void clearCache() {
        CacheDataUtil.clearData();
    }

    public static UserJoinPermissionBean getUserPermission() {
        return CacheDataUtil.getUserJoinPermissionBean();
    }

    /**
     * Both this getter and getParticipantId read the same cached join participant id; getSessionId
     * further down reads the singleton instead.
     */
    public static String getJoinParticipantId() {
        return CacheDataUtil.getJoinParticipantId();
    }

    public static String getParticipantId() {
        return CacheDataUtil.getJoinParticipantId();
    }

    public static boolean isAllowParticipantUnmute() {
        return CacheDataUtil.isIsAllowParticipantUnmute();
    }

    /**
     * Device testing starts and stops through the singleton's startShareScreen and
     * stopShareScreen.
     */
    public static void startDeviceTest(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().startShareScreen(meetLibCallBack);
    }

    public static void stopDeviceTest(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().stopShareScreen(meetLibCallBack);
    }

    public static void getAudioStats(int streamId, MeetCallBack<AudioStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().getAudioStats(streamId, meetLibCallBack);
    }


    /**
     * This method and getRemoteMediaStats below make the same call, getMediaStats with the given
     * stream id.
     */
    public static void getMediaStats(int streamId, MeetCallBack<MediaStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().getMediaStats(streamId, meetLibCallBack);
    }

    /**
     * Local video stats by id use getVideoStatsById, while getRemoteVideoStats uses
     * getVideoStatsOfSubscription.
     */
    public static void getVideoStats(int streamId, MeetCallBack<VideoStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().getVideoStatsById(streamId, meetLibCallBack);
    }

    /**
     * This and the next two methods have empty bodies, so calling them has no effect.
     */
    public static void onMuteChanged(boolean mute) {
    }

    public static void onFrameData(ByteBuffer byteBuffer, int width, int height) {
    }

    public static void onStatusChanged(boolean status, int wifiDb, int rssiDb) {
    }

    /**
     * The result is StreamUtils.isScreenCastDisconnected().
     */
    public static boolean isSupportedDevice() {
        return StreamUtils.isScreenCastDisconnected();
    }

    /**
     * The string is passed to setMeetingSubject on the singleton.
     */
    public static void setRoomPassword(String password) {
        MeetingFacade.getInstance().setMeetingSubject(password);
    }

    public static AudioNetStatus getAudioNetStatus() {
        return MeetingFacade.getInstance().getAudioNetStatus();
    }


    /**
     * No requireCallback in addInvitees or removeInvitees. They forward to inviteByPhone and
     * inviteByPhoneWithSms respectively.
     */
    public static void addInvitees(List<InviteMobilePhoneBean> list, MeetCallBack<Void> meetLibCallBack) {
        MeetingFacade.getInstance().inviteByPhone(list, meetLibCallBack);
    }

    public static void removeInvitees(List<InviteMobilePhoneBean> list, MeetCallBack<Void> meetLibCallBack) {
        MeetingFacade.getInstance().inviteByPhoneWithSms(list, meetLibCallBack);
    }

    /**
     * Empty body; calling it changes nothing.
     */
    public static void resetFlags() {
    }

    /**
     * Neither room check validates its callback. checkRoomOpen queries the agent flag and
     * checkRoomStatus queries the white-list flag through ConferenceOperator.
     */
    public static void checkRoomOpen(MeetCallBack<Boolean> meetLibCallBack) {
        ConferenceOperator.queryAgentFlag(meetLibCallBack);
    }

    public static void checkRoomStatus(MeetCallBack<Boolean> meetLibCallBack) {
        ConferenceOperator.queryWhiteListFlag(meetLibCallBack);
    }


    public static void getRemoteMediaStats(int streamId, MeetCallBack<MediaStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().getMediaStats(streamId, meetLibCallBack);
    }

    public static void getRemoteVideoStats(int streamId, MeetCallBack<VideoStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        MeetingFacade.getInstance().getVideoStatsOfSubscription(streamId, meetLibCallBack);
    }

    /**
     * Forwards to resetLayout on the singleton.
     */
    public static void switchCamera(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().resetLayout(meetLibCallBack);
    }

    /**
     * Forwards to clearRaisedHands on the singleton.
     */
    public static void startSession() {
        MeetingFacade.getInstance().clearRaisedHands();
    }

    public static String getDefaultMeetKey() {
        return StreamUtils.getScreenCastStreamId();
    }

    /**
     * Returns the singleton's isUserMuted for the given string.
     */
    public static boolean isValidNumber(String val) {
        return MeetingFacade.getInstance().isUserMuted(val);
    }

    /**
     * The boolean goes to setVideoEnabled; resetSpeaker below also calls setVideoEnabled, always
     * with false.
     */
    public static void setSpeakerEnabled(boolean b) {
        MeetingFacade.getInstance().setVideoEnabled(b);

    }

    /**
     * The name is sent through ConferenceOperator.setParticipantName, and getMeetingInfo calls
     * clearParticipantName.
     */
    public static void queryMeeting(String meetName, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        ConferenceOperator.setParticipantName(meetName, meetLibCallBack);
    }

    public static void getMeetingInfo(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        ConferenceOperator.clearParticipantName(meetLibCallBack);
    }


    /**
     * Forwards to endSession on the singleton.
     */
    public static void getMeetingStatus(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingFacade.getInstance().endSession(meetLibCallBack);
    }

    public static String getFocusUserId() {
        return CacheDataUtil.getFocusUsrId();
    }

    public static void setAppVersionName(String version) {
        CacheDataUtil.setAppVersionName(version);
    }

    /**
     * The flag goes unchanged to setLocalMuted, so passing true calls setLocalMuted(true).
     */
    public static void setPreviewEnabled(boolean enabled) {
        MeetingFacade.getInstance().setLocalMuted(enabled);
    }


    public static void setShareVideo(boolean open, ShareVideoParam shareVideoParam) {
        MeetingFacade.getInstance().setShareVideoOn(open, shareVideoParam);
    }



    public static boolean isFeatureEnabled(int param) {
        return MeetingFacade.getInstance().canAcceptParticipant(param);
    }

    public static MeetPersonBean findPersonByAccount(String userName) {
        return MeetingFacade.getInstance().getLivePersonById(userName);

    }

    /**
     * No callback check in this method or queryRoomInfo. The four strings go in order to
     * sendSocketCommand, and the key alone goes to requestSocketData.
     */
    public static void updateRoom(String meetingKey, String meetingPwd, String uuid, String userName, MeetCallBack<Void> meetLibCallBack) {

        MeetingFacade.getInstance().sendSocketCommand(meetingKey, meetingPwd, uuid, userName, meetLibCallBack);
    }

    public static void queryRoomInfo(String meetingKey, MeetCallBack<Void> meetLibCallBack) {

        MeetingFacade.getInstance().requestSocketData(meetingKey, meetLibCallBack);
    }

    public static void updateMeetInfo(String meetingKey, String name, MeetCallBack<Void> callBack) {
        requireCallback(callBack);

        MeetingFacade.getInstance().changeName(meetingKey, name, callBack);
    }

    /**
     * These call the singleton's own lowerHand and raiseHand directly, skipping the isSharing()
     * and live routing that this class's lowerHand and raiseHand apply.
     */
    public static void queryParticipants(MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().lowerHand(callBack);
    }

    public static void queryAudioState(MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().raiseHand(callBack);

    }

    public static void setAudioProcessing(boolean val) {
        MeetingFacade.getInstance().setAudioLocked(val);
    }


    /**
     * Whiteboard setup, sizing and clearing all validate the callback and then forward to
     * WhiteboardHelper.
     */
    public static void initWhiteBoard(Context context, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        WhiteboardHelper.openWhiteboard(context, meetLibCallBack);
    }

    public static void setWhiteBoardSize(int width, int height, MeetCallBack<Void> meetLibCallBack) {

        requireCallback(meetLibCallBack);
        WhiteboardHelper.openWhiteboardWithSize(width, height, meetLibCallBack);
    }

    public static void clearWhiteBoard(MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);
        WhiteboardHelper.clearWhiteboard(meetLibCallBack);

    }

    /**
     * Uses the fully qualified name of the same LogUtils class imported above.
     */
    public static void setLogListener(MeetLogListener meetLibLogCallBack) {
        com.zalterix.meetlib.util.LogUtils.setMeetLogListener(meetLibLogCallBack);
    }


    /**
     * Two calls run in order: the recording flag is set to the given value, and video is then
     * always disabled. For example, resetSpeaker(true) leaves recording enabled and video
     * disabled.
     */
    public static void resetSpeaker(boolean enabled) {
        MeetingFacade.getInstance().setRecordingEnabled(enabled);
        MeetingFacade.getInstance().setVideoEnabled(false);
    }

    public static void setSpeakerOn(boolean enabled) {
        MeetingFacade.getInstance().setRecordingEnabled(enabled);
    }

    public static void closeTvSpeaker(Context mContext) {
        SpeakerUtil.closeTvSpeaker(mContext);

    }

    public static void setAutoVolume(boolean val) {
        SpeakerUtil.setIsNeedAutoSetStreamVolume(val);
    }

    /**
     * One overload switches by a boolean; the other supplies three explicit URLs. Both delegate to
     * RetrofitUtil.changeUrl.
     */
    public static void switchServerUrl(boolean index) {
        RetrofitUtil.changeUrl(index);
    }

    public static void switchServerUrls(String publicUrl, String politenessUrl, String externalUrl) {
        RetrofitUtil.changeUrl(publicUrl, politenessUrl, externalUrl);
    }

    public static boolean isStoredKeyMatch(String key, int type) {
        return com.zalterix.base.ConfigStore.getInstance().isKeyMatch(key, type);
    }

    public static void clearStoredConfig() {
        com.zalterix.base.ConfigStore.getInstance().clear();
    }

    public static String getMeetSubject() {
        return CacheDataUtil.getMeetSubject();
    }

    /**
     * A null route or null context makes this a no-op. SPEAKER opens the speaker, TEL_RECEIVER
     * closes it, and EARPIECE opens the Bluetooth route. Any other AudioRoute value falls through
     * all three tests and does nothing.
     */
    public static void setAudioRoute(Context context,AudioRoute audioRoute){

        if(audioRoute != null && context != null){
            if(audioRoute == AudioRoute.AUDIO_ROUTE_SPEAKER){
                SpeakerUtil.openSpeaker(context);
            }else if(audioRoute == AudioRoute.AUDIO_ROUTE_TEL_RECEIVER){
                SpeakerUtil.closeSpeaker(context);
            }else if(audioRoute == AudioRoute.AUDIO_ROUTE_EARPIECE){
                SpeakerUtil.openSpeakerByBluetooth(context);
            }
        }
    }

    public static void setNetworkQos(NetworkQosParam networkQosParam){
        MeetingFacade.getInstance().reportNetworkQos(networkQosParam);
    }


    /**
     * startLocalStream calls lockMeet and stopLocalStream calls unlockMeet on the singleton.
     */
    public static void startLocalStream() {
        MeetingFacade.getInstance().lockMeet();
    }

    public static void stopLocalStream() {
        MeetingFacade.getInstance().unlockMeet();
    }





    /**
     * Always passes true; no method in this class passes false to setSpeakerOn.
     */
    public static void resumeAudio() {

        MeetingFacade.getInstance().setSpeakerOn(true);
    }



    public static void setAutoPlay(boolean val) {

        MeetingFacade.getInstance().setSpeakerEnabled(val);
    }



    /**
     * The rotation and mirror setters below write straight into the singleton's RTC config object
     * without range checks. For example, setEncodeRotation(90) stores 90 through setEncodeRotate.
     */
    public static void setEncodeRotation(int val) {
        MeetingFacade.getInstance().getRtcConfig().setEncodeRotate(val);
    }



    public static void setEncodeMirror2(boolean val) {

        MeetingFacade.getInstance().getRtcConfig().setEncodeMirror(val);
    }


    public static void setPreviewRotation(int val) {
        MeetingFacade.getInstance().getRtcConfig().setPreviewRotate(val);
    }



    public static void setGSensorMode2(int val) {

        MeetingFacade.getInstance().getRtcConfig().setGSensorMode(val);
    }

    /**
     * The input must be a JSON object string; malformed text throws JSONException, which is caught
     * and printed, and nothing is set. optString returns an empty string rather than null for a
     * missing key, so setMode3A2 runs whenever parsing succeeds. For example, {"3A_MODE":2} passes
     * 2, while {} passes optInt's default of 0.
     */
    public static void set3AMode(String val) {
        try {
            JSONObject jsonObject = new JSONObject(val);
            if (jsonObject.optString("3A_MODE") != null) {
                MeetingFacade.getInstance().setMode3A2(jsonObject.optInt("3A_MODE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void setCameraListener(OnCameraListener onCameraListener) {

        MeetingFacade.getInstance().setCameraListener(onCameraListener);
    }



    /**
     * This method and the other KTRtcConfig log switches below only ever pass true, so this class
     * offers no way to turn them back off.
     */
    public static void enableShowLog() {

        KTRtcConfig.getInstance().setShowLog(true);
    }

    public static String getCameraName() {
        return CameraUtil.getCameraName();

    }

    public static void enableWriteAudioLog() {

        KTRtcConfig.getInstance().setWriteAudioLog(true);
    }

    /**
     * Forwards to stopLiveStream on the singleton.
     */
    public static void enableStats() {

        MeetingFacade.getInstance().stopLiveStream();
    }

    public static void setNoBlockAudioRecord(boolean isNoBlockAudioRecord) {
        KTRtcConfig.getInstance().setUseNoBlockAudioReocrd(isNoBlockAudioRecord);
    }

    public static void enableVideoDelayLog() {

        KTRtcConfig.getInstance().setWriteVideoDelayLog(true);
    }

    public static void clearMediaState() {

        MeetingFacade.getInstance().releaseSurface();
    }


    /**
     * The three options go unchanged to MeetingMemberOps.toggleWaitingRoom.
     */
    public static void startLiveSession(boolean closeStatus, String welcomeTips, boolean isWaitingRoom, MeetCallBack<Void> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        MeetingMemberOps.toggleWaitingRoom(closeStatus, welcomeTips, isWaitingRoom, meetLibCallBack);
    }

    /**
     * The third parameter is a List<String> despite its name, and it goes with name and account to
     * kickMembers. The MeetCallBack is the fourth parameter, and it is the one requireCallback
     * checks.
     */
    public static void updateParticipantLists(String name, List<String> account, List<String> meetLibCallBack, MeetCallBack<Void> voidMeetLibCallBack) {
        requireCallback(voidMeetLibCallBack);

        MeetingMemberOps.kickMembers(name, account, meetLibCallBack, voidMeetLibCallBack);
    }

    /**
     * Same parameter shape as updateParticipantLists, forwarded to moveFromWaitingRoom.
     */
    public static void removeFromLists(String name, List<String> account, List<String> meetLibCallBack, MeetCallBack<Void> voidMeetLibCallBack) {
        requireCallback(voidMeetLibCallBack);

        MeetingMemberOps.moveFromWaitingRoom(name, account, meetLibCallBack, voidMeetLibCallBack);
    }

    /**
     * Same shape, forwarded to moveToWaitingRoom.
     */
    public static void addToLists(String room, List<String> callBack, List<String> meetLibCallBack, MeetCallBack<Void> voidMeetLibCallBack) {
        requireCallback(voidMeetLibCallBack);

        MeetingMemberOps.moveToWaitingRoom(room, callBack, meetLibCallBack, voidMeetLibCallBack);
    }


    /**
     * Returns the singleton's isWaitingRoom().
     */
    public static boolean isMeetingActive() {
        return MeetingFacade.getInstance().isWaitingRoom();
    }

    /**
     * Both strings and the callback go to MeetCommands.deleteMeetingFiles, with no callback check.
     */
    public static void sendPrivateMessage(String account, String uuid, MeetCallBack<Void> meetLibCallBack) {
        MeetCommands.deleteMeetingFiles(account, uuid, meetLibCallBack);
    }

    /**
     * Only data2 and the callback are used; data0 and data1 are accepted but never read.
     */
    public static void setAllowParUpload(String data0, String data1, boolean data2, MeetCallBack<Void> meetLibCallBack) {
        MeetingFacade.getInstance().setAllowParUpload(data2, meetLibCallBack);
    }

    public static void shareToParticipant(ParticipantShareForm info, MeetCallBack<Void> userUrl) {

        ParticipantShareOperator.submitParticipantShare(info, userUrl);
    }


    /**
     * Runs only when the singleton has a conference client. With no client, the callback is never
     * invoked, neither success nor failure. Otherwise the check is posted to TM's async queue, and
     * the result arrives later from the client's ResultCallback. A null callback is tolerated
     * there and simply skipped.
     */
    public static void queryAvailability(MeetCallBack<Boolean> callback) {
        if (MeetingFacade.getInstance().getConferenceClient() != null) {
            TM.postAsync(new Runnable() {
                @Override
                public void run() {

                    MeetingFacade.getInstance().getConferenceClient().checkAvailability(new com.zalterix.base.ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            if (callback != null) {
                                callback.onSuccess(aBoolean);
                            }
                        }

                        @Override
                        public void onError(com.zalterix.base.ErrorResult error) {
                            if (callback != null) {
                                callback.onFailed(error.code, error.message);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Accept and reject map to MeetCommands.allowParticipantShare and disallowParticipantShare.
     */
    public static void acceptInvite(MeetCallBack<Void> callback) {
        requireCallback(callback);

        MeetCommands.allowParticipantShare(callback);
    }

    public static void rejectInvite(MeetCallBack<Void> callback) {
        requireCallback(callback);

        MeetCommands.disallowParticipantShare(callback);
    }

    /**
     * The meeting key and file path go to RecordController.stopLocalRecord, with no callback
     * check.
     */
    public static void saveLocalRecord(String meetingKey, String filePath, MeetCallBack<Void> callback) {
        RecordController.stopLocalRecord(meetingKey, filePath, callback);
    }

    public static AudioStatus getAudioStatus() {
        return MeetingFacade.getInstance().getAudioStatus();
    }

    public static VideoStatus getVideoStatus() {

        return MeetingFacade.getInstance().getVideoStatus();
    }

    public static void setLogEnabled(boolean enabled) {
       com.zalterix.base.LogSwitch.setEnabled(enabled);
    }

    public static List<MeetPersonBean> getRosterList() {
        return MeetingFacade.getInstance().getRosterList();
    }

    /**
     * clearRoster calls startRtcEngine and closeRoster calls stopRtcEngine on the singleton.
     */
    public static void clearRoster() {
        MeetingFacade.getInstance().startRtcEngine();
    }

    public static void closeRoster() {
        MeetingFacade.getInstance().stopRtcEngine();
    }

    /**
     * Synchronous: the singleton's current local stats object is read once and reported
     * immediately. A null result fails with 6068; the message text reads "failed to get audio
     * status".
     */
    public static void getLocalVideoStats(MeetCallBack<VideoStats> meetLibCallBack) {
        requireCallback(meetLibCallBack);

        VideoStats status = MeetingFacade.getInstance().getLocalVideoStats();
        if (status != null) {
            meetLibCallBack.onSuccess(status);
        } else {
            meetLibCallBack.onFailed(6068, "获取音频状态失败");
        }
    }

    /**
     * Same pattern as getLocalVideoStats, using getRemoteVideoStats and the same 6068 failure.
     */
    public static void getRemoteStats(MeetCallBack<VideoStats> statsCallback) {

        requireCallback(statsCallback);
        VideoStats rStatus = MeetingFacade.getInstance().getRemoteVideoStats();
        if (rStatus != null) {
            statsCallback.onSuccess(rStatus);
        } else {
            statsCallback.onFailed(6068, "获取音频状态失败");
        }
    }

    /**
     * Forwards to endDiscussGroup on the singleton.
     */
    public static void saveSession() {
        MeetingFacade.getInstance().endDiscussGroup();
    }

    public static boolean isPublishLocalStream() {
        return MeetingFacade.getInstance().isPublished();
    }

    public static void setAllModes(boolean hasFlag, boolean shouldAllow, boolean shouldRestrict, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setAudioVideoFlags(hasFlag, shouldAllow, shouldRestrict, meetCallBack);
    }

    /**
     * Forwards to startLiveStream on the singleton.
     */
    public static void stopMonitor() {
        MeetingFacade.getInstance().startLiveStream();
    }

    /**
     * isStarted uses isGroupDiscussActive, while isDiscussionActive below uses
     * isGroupDiscussGoing; these are separate checks on the singleton.
     */
    public static boolean isStarted() {
        return MeetingFacade.getInstance().isGroupDiscussActive();
    }

    /**
     * The discussion-group methods here forward beans and callbacks without requireCallback.
     */
    public static void startDiscussion(StartDiscussBean bean, MeetCallBack<StartDiscussResultBean> discussCallback) {
        MeetingFacade.getInstance().startDiscuss(bean, discussCallback);
    }

    public static void joinDiscussion(Context context, JoinDiscussBean bean, MeetCallBack<Void> discussCallback) {
        MeetingFacade.getInstance().joinDiscuss(context, bean, discussCallback);
    }

    public static void getDiscussGroups(MeetCallBack<DiscussGroupBean> discussCallback) {
        MeetingFacade.getInstance().getDiscussGroupInfo(discussCallback);
    }

    public static void setDiscussListener(DiscussListener discussListener) {
        MeetingFacade.getInstance().setDiscussListener(discussListener);
    }

    /**
     * The int goes to leaveDiscussGroup on the singleton.
     */
    public static void setVolume(int hasPermission, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().leaveDiscussGroup(hasPermission, meetCallBack);
    }

    public static void goBackMainMeeting(Context context, GoBackMainMeetBean goBackMainMeetBean, MeetCallBack<Void> discussCallback) {
        MeetingFacade.getInstance().returnToMainMeet(context, goBackMainMeetBean, discussCallback);
    }

    public static void rejoinMainMeeting(Context context, RejoinMainMeetBean rejoinMainMeetBean, MeetCallBack<Void> discussCallback) {
        MeetingFacade.getInstance().rejoinMainMeet(context, rejoinMainMeetBean, discussCallback);
    }

    /**
     * closeDiscussion calls resetSocketState, and leaveDiscussion calls closeGroupSocket.
     */
    public static void closeDiscussion() {
        MeetingFacade.getInstance().resetSocketState();
    }

    public static boolean isDiscussionActive() {
        return MeetingFacade.getInstance().isGroupDiscussGoing();
    }

    /**
     * Whatever is stored here takes priority in getActiveMeetKey once it is non-empty.
     */
    public static void setMainMeetKey(String mainMeetKey) {
        CacheDataUtil.setMainMeetKey(mainMeetKey);
    }

    /**
     * Prefers the main meeting key and falls back to the current meeting key when the main key is
     * null or "". For example, a main key "A" and meeting key "B" give "A", and an empty main key
     * gives "B".
     */
    public static String getActiveMeetKey() {
        if (TextUtils.isEmpty(CacheDataUtil.getMainMeetKey())) {
            return CacheDataUtil.getMeetingKey();
        } else {
            return CacheDataUtil.getMainMeetKey();
        }
    }

    public static void leaveDiscussion() {
        MeetingFacade.getInstance().closeGroupSocket();
    }

    public static void setMainMeetSubject(String mainMeetSubject) {
        CacheDataUtil.setMainMeetSubject(mainMeetSubject);
    }

    public static String getMainSubject() {
        return CacheDataUtil.getMainMeetSubject();
    }

    public static void refreshDiscussion() {
        MeetingFacade.getInstance().startMeetingCapture();
    }

    /**
     * Writes to KTRtcConfig, whereas isBeautifyEnabled below reads CacheDataUtil.isBeautify(), a
     * separate store.
     */
    public static void setBeautyEnabled(boolean isOpen) {
        KTRtcConfig.getInstance().setBeauty(isOpen);
    }

    public static boolean isBeautifyEnabled() {
        return CacheDataUtil.isBeautify();
    }

    /**
     * Severity, text, log type and callback pass straight to Logging.log.
     */
    public static void logMessage(Logging.Severity loggingLevel, String message, int logType, MeetCallBack<Void> meetCallBack) {
        Logging.log(loggingLevel, message, logType, meetCallBack);
    }

    public static void flushLogs() {
        Logging.flush();
    }

    public static void setLogLevel(Logging.Severity loggingLevel) {
        Logging.setLevel(loggingLevel);
    }

    public static void setLogToFile(boolean isEnabled) {
        com.zalterix.base.LogSwitch.setWriteToFile(isEnabled);
    }

    public static boolean isLogToFile() {
        return com.zalterix.base.LogSwitch.isWriteToFile();
    }

    /**
     * Returns whatever LogSwitch.configure reports for the two settings.
     */
    public static boolean configLog(boolean param1, int param2) {
        return com.zalterix.base.LogSwitch.configure(param1, param2);
    }

    /**
     * False until a JoinResponseBean is cached; after that, the bean's isShareWm value.
     */
    public static boolean isShareWatermark() {
        JoinResponseBean bean = CacheDataUtil.getJoinResponseBean();
        if (bean != null) {
            return bean.isShareWm();
        }
        return false;
    }

    /**
     * Returns 0 until a JoinResponseBean is cached.
     */
    public static int getShareWatermarkType() {
        JoinResponseBean bean = CacheDataUtil.getJoinResponseBean();
        if (bean != null) {
            return bean.getShareWmType();
        }
        return 0;
    }

    public static void setRoomFlags(boolean isSecure, boolean value, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setMuteFlags(isSecure, value, meetCallBack);
    }

    public static void setVirtualBackground(boolean value) {
        KTRtcConfig.getInstance().setEnableVirtualBackground(value);
    }

    public static void setBackgroundBitmap(Bitmap bitmap) {
        KTRtcConfig.getInstance().setBgBitmap(bitmap);
    }

    public static void setBlurBackground(boolean value) {
        KTRtcConfig.getInstance().setEnableBlurBackground(value);
    }

    /**
     * Reads getParticipantId from the singleton, unlike getParticipantId in this class, which
     * reads CacheDataUtil.
     */
    public static String getSessionId() {
        return MeetingFacade.getInstance().getParticipantId();
    }

    /**
     * The cached status is set to pause before the request is made, so getRecordStatus reports
     * pause from this point on, whatever the callback later reports. resumeRecord does the same
     * with resume.
     */
    public static void pauseRecord(MeetCallBack<Void> meetCallBack) {
        requireCallback(meetCallBack);
        CacheDataUtil.setRecordStatus(RecordStatus.pause);
        MeetingFacade.getInstance().pauseRecording(meetCallBack);
    }

    public static void resumeRecord(MeetCallBack<Void> callback) {
        requireCallback(callback);
        CacheDataUtil.setRecordStatus(RecordStatus.resume);
        MeetingFacade.getInstance().resumeRecording(callback);
    }

    /**
     * Forwards to MeetCommands.requestAnnotation.
     */
    public static void sendInvitations(MeetCallBack<Void> meetCallBack) {
        requireCallback(meetCallBack);
        MeetCommands.requestAnnotation(meetCallBack);
    }

    /**
     * Always returns false.
     */
    public static boolean isUnavailable() {
        return false;
    }

    public static void allowAnnotation(boolean val, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setAllowAnnotation(val, meetCallBack);

    }

    public static void allowSeizeShare(boolean val, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setAllowSeizeShare(val, meetCallBack);

    }

    /**
     * configureStream calls setLayoutOptions, while updateStreamParams further down calls
     * setRoomLayout, with the same five arguments in the same order.
     */
    public static void configureStream(int param1, int param2, boolean param3, boolean param4, int param5, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setLayoutOptions(param1, param2, param3, param4, param5, meetCallBack);

    }

    public static void startStreamPush(MeetCallBack<Void> meetCallBack) {

        MeetingFacade.getInstance().startStreamPush(meetCallBack);
    }

    public static void setRemoteAudioMuted(boolean muted) {
        MeetingFacade.getInstance().setRemoteAudioMuted(muted);
    }

    /**
     * Makes no change; it returns the singleton's isParticipantPinned result for the string.
     */
    public static boolean setFocusMode(String param) {
        return MeetingFacade.getInstance().isParticipantPinned(param);

    }

    /**
     * setMicMuted calls setVideoAllowed, setCameraMuted calls setAudioAllowed and setScreenMuted
     * calls setRecordAllowed, each passing the flag unchanged.
     */
    public static void setMicMuted(boolean muted, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setVideoAllowed(muted, meetCallBack);

    }

    public static void setCameraMuted(boolean muted, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setAudioAllowed(muted, meetCallBack);
    }


    public static void setScreenMuted(boolean muted, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setRecordAllowed(muted, meetCallBack);

    }

    public static void setHandRaised(boolean muted) {
        MeetingFacade.getInstance().setHandRaised(muted);
    }

    public static void updateStreamParams(int param1, int param2, boolean param3, boolean param4, int param5, MeetCallBack<Void> meetCallBack) {
        MeetingFacade.getInstance().setRoomLayout(param1, param2, param3, param4, param5, meetCallBack);
    }

    /**
     * All credentials and the role go unchanged to the singleton's startLive.
     */
    public static void startLive(Context context, String userName, String password, String userId, String userPwd, LiveRoleType livePermissionRole, MeetCallBack<Void> meetLibCallBack) {
        MeetingFacade.getInstance().startLive(context, userName, password, userId, userPwd, livePermissionRole, meetLibCallBack);
    }

    public static void setLiveChatListener(LiveChatListener liveChatListener) {
        MeetingFacade.getInstance().setLiveChatListener(liveChatListener);
    }

    /**
     * Public, and also the live route used by sendMessage after any announcement step.
     */
    public static void sendLiveMessage(SendMessageBean val, MeetCallBack<Void> call) {
        MeetingFacade.getInstance().sendLiveMessage(val, call);
    }

    /**
     * Live route used by sendMessageTo.
     */
    public static void sendLiveMessageTo(String userId, SendMessageBean content, MeetCallBack<Void> meetLibCallBack) {
        MeetingFacade.getInstance().sendLiveMessageTo(userId, content, meetLibCallBack);
    }

    /**
     * Forwards to stopLive on the singleton.
     */
    public static void closeChannel() {
        MeetingFacade.getInstance().stopLive();
    }

    public static boolean isVideoAllowed(String param) {
        return MeetingFacade.getInstance().isLiveUserMuted(param);

    }

    /**
     * getSpeakingList reads the live online persons, and getVideoList reads the live waiting
     * persons.
     */
    public static List<MeetPersonBean> getSpeakingList() {


        return MeetingFacade.getInstance().getLiveOnlinePersons();
    }

    public static List<MeetPersonBean> getVideoList() {

        return MeetingFacade.getInstance().getLiveWaitingPersons();
    }

    /**
     * Forwards to refreshLive on the singleton.
     */
    public static void clearPendingQueue() {

        MeetingFacade.getInstance().refreshLive();
    }

    /**
     * The same isLiveRunning() check that, together with isLive(), routes hand raising to the live
     * path.
     */
    public static boolean isLiveReady() {
        return MeetingFacade.getInstance().isLiveRunning();

    }

    /**
     * The type string and JSON object pass unchanged to the singleton, and the result comes back
     * as a plain Object.
     */
    public static void sendCustomMessage(String type, JSONObject jsonObject, MeetCallBack<Object> meetCallBack) {

        MeetingFacade.getInstance().sendCustomMessage(type, jsonObject, meetCallBack);
    }

    public static List<MeetPersonBean> getRosterSnapshot() {
        return MeetingFacade.getInstance().getAllPersons();
    }

    /**
     * The same cached flag that decides the live or regular route in sendMessage and
     * sendMessageTo.
     */
    public static boolean isLive() {
        return CacheDataUtil.isLive();

    }


}
