/*
 * Exposes the meeting SDK to app code through one class of static methods, each of which forwards
 * its arguments to a single facade call and hands back that call's result unchanged. Two overloads
 * add a fixed false: createMeetFromOcto for joinImmediately and dealShareScreenData for
 * needNetwork. Every call goes to static MeetFacade methods except getVideoRenderStatus, which
 * reaches MeetingFacade through getInstance(). Server or media operations report later through a
 * MeetCallBack typed to their result (Void, Boolean, String, Object or a bean), while queries for
 * members, ids, keys and flags return at once. The class holds no fields and checks neither
 * arguments nor call order, so any session state and sequencing rules live behind the facade.
 */
package com.zalterix.meetlib.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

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
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.http.request.SdkLoginRequestBean;
import com.zalterix.meetlib.http.response.CreateResponseBean;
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
import com.zalterix.meetlib.operator.MeetFacade;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.widget.WhiteBoradView;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;

/**
 * No fields and no explicit constructor: a call here neither reads nor changes state in this
 * class, so back-to-back calls see only what the facade keeps.
 */
public class KTMeetEngine {

    /**
     * SDK 是否启用 https
     *
     */
    public static void useHttpsCertificate(Context context, boolean useHttps) {
        // The Context and flag go through as given; there is no null check here, so a null context
        // reaches the facade unchanged.
        MeetFacade.setUseSsl(context, useHttps);
    }

    /**
     * SDK 是否启用 自定义采集视频
     *
     */
    public static void enableCustomVideoCapture(boolean enabled) {
        // The flag is passed on without this class keeping a copy of it.
        MeetFacade.onMuteChanged(enabled);
    }

    /**
     * SDK 是否启用 自定义采集音频
     *
     */
    public static void enableCustomAudioCapture(boolean enableAudioDevice, int frameRate, int datFormat) {
        // The three values go through in the same order (device flag, frame rate, data format)
        // with no range check, so a zero or negative frameRate reaches the facade as is.
        MeetFacade.onStatusChanged(enableAudioDevice, frameRate, datFormat);
    }

    /**
     * 添加自定义采集音频数据帧
     *
     */
    public static void sendCustomAudioData(ByteBuffer byteBuffer, int size, int frameSize) {
        // The same ByteBuffer reference is handed over without copying, flipping or rewinding, so
        // its position and limit are as the caller left them. size and frameSize are not compared
        // with remaining() here.
        MeetFacade.onFrameData(byteBuffer, size, frameSize);
    }

    /**
     * SDK 预初始化
     *
     */
    public static void preinit(Context context) {
        // Kept separate from initSdk below. Neither method calls the other, so a caller who needs
        // both must make both calls.
        MeetFacade.preinitSdk(context);
    }

    /**
     * SDK 初始化
     *
     */
    public static void initSdk(Context context) {
        MeetFacade.initSdk(context);
    }

    /**
     * SDK 认证
     *
     */
    public static void login(Context context, SdkLoginRequestBean sdkLoginRequestBean, MeetCallBack<SdkLoginResult> callBack) {
        // Of the two login overloads, this one takes a request bean and reports an SdkLoginResult
        // through the callback. The ticket overload below reports Void instead.
        MeetFacade.loginSdk(context, sdkLoginRequestBean, callBack);
    }

    /**
     * 会议认证
     *
     */
    public static void login(Context context, String ticket, MeetCallBack<Void> callBack) {
        // Used when the caller holds only a ticket string. Success carries no value, so the
        // callback's result type is Void.
        MeetFacade.loginWithTicket(context, ticket, callBack);
    }

    /**
     * 创建会议号
     *
     */
    public static void createMeet(String userName, MeetType meetType, MeetCallBack<String> callBack) {
        // The meeting number is not returned. It arrives as a String through the callback, so it
        // is available only once the facade invokes callBack.
        MeetFacade.createMeetingId(userName, meetType, callBack);
    }

    /**
     * 创建会议详情
     *
     */
    public static void createMeetFromOcto(String userName, MeetType meetType, MeetCallBack<CreateResponseBean> callBack) {
        // Shorthand for the four-argument overload with joinImmediately fixed to false. For
        // example, createMeetFromOcto(name, type, cb) behaves as createMeetFromOcto(name, type,
        // false, cb).
        MeetFacade.createMeetingDetail(userName, meetType, false, callBack);
    }

    /**
     * 创建会议详情
     *
     */
    public static void createMeetFromOcto(String userName, MeetType meetType, boolean joinImmediately, MeetCallBack<CreateResponseBean> callBack) {
        // Unlike createMeet, the callback here receives the whole CreateResponseBean rather than
        // just the number string.
        MeetFacade.createMeetingDetail(userName, meetType, joinImmediately, callBack);
    }

    /**
     * 加入会议 忽略 密码
     *
     */
    public static void joinMeetIgnorePassword(Context context, String meetingNum, String reservationId, String userId, String extra, MeetCallBack<Boolean> callBack) {
        // The signature has no password parameter. meetingNum, reservationId, userId and extra go
        // through in that order, and the Boolean result comes back through callBack.
        MeetFacade.joinMeeting(context, meetingNum, reservationId, userId, extra, callBack);
    }

    /**
     * 加入会议 自定义密码
     *
     */
    public static void joinMeet(Context context, String meetKey, String meetPwd, String userId, String participantId, String extra, MeetCallBack<Boolean> callBack) {
        // meetPwd travels alongside both userId and participantId. The six strings are forwarded
        // unchanged, so empty strings get no special treatment here.
        MeetFacade.joinUpcomingMeeting(context, meetKey, meetPwd, userId, participantId, extra, callBack);
    }

    /**
     * 加入会议
     *
     */
    public static void joinMeetByHaveVersion(Context context, String accountId, String password, String userId, String userName, String userPhone, String extra, MeetCallBack<Boolean> callBack) {
        // Takes the widest identity set of the join variants: account, password, user id, name,
        // phone and extra. Each value goes through without trimming or validation.
        MeetFacade.joinMeetingWithVersion(context, accountId, password, userId, userName, userPhone, extra, callBack);
    }

    /**
     * 检查会议状态
     *
     */
    public static void checkMeetStatus(Context context, String primaryKey, String password,
                                       String userId, String nickName, MeetCallBack<Boolean> callBack) {
        // The Boolean in the callback is whatever the facade reports for this key and password
        // pair. This method adds no interpretation of true or false.
        MeetFacade.joinMeetingByPassword(context, primaryKey, password, userId, nickName, callBack);
    }

    /**
     * 获取会议成员列表
     *
     */
    public static List<MeetPersonBean> getMeetPersonBeanList() {
        // The list is returned exactly as the facade gives it. No copy is made here, so whether
        // changes to it affect facade state depends on what the facade returns.
        return MeetFacade.getOnlineParticipants();
    }

    /**
     * 获取会议成员 - 根据唯一标识
     *
     */
    public static MeetPersonBean getMeetPersonBeanById(String personAccount) {
        // The lookup key is the caller's personAccount string. On a miss, the caller gets whatever
        // the facade returns; there is no fallback here.
        return MeetFacade.findPersonByName(personAccount);
    }

    /**
     * 获取主持人
     *
     */
    public static MeetPersonBean getHostMeetPersonBean() {
        return MeetFacade.getSelfPerson();
    }

    /**
     * 获取会议成员 - 根据 Stream id
     *
     */
    public static MeetPersonBean getMeetPersonBeanByStreamId(String streamId) {
        // The stream id is forwarded without trimming or case change.
        return MeetFacade.findPersonByPhone(streamId);
    }

    /**
     * 自己作为 sip or pstn 进入的
     *
     */
    public static MeetPersonBean getMyPstnOrSipStreamPersonBean() {
        return MeetFacade.getHostPerson();
    }

    /**
     * 自己
     *
     */
    public static MeetPersonBean getMyMeetPersonBean() {
        return MeetFacade.getSpeakerPerson();
    }

    /**
     * 获取在等待室的自己
     *
     */
    public static MeetPersonBean getMyWaitPersonBean() {
        return MeetFacade.getPresenterPerson();
    }

    /**
     * 是不是发言人
     * <p>
     * 自己是不是发言人 ret YES 是
     */
    public static boolean isMySelfIsPresenter() {
        // Answered at once from the facade with no callback. The value reflects state at the
        // moment of the call.
        return MeetFacade.isSelfPresenter();
    }

    /**
     * 是不是主持人
     * <p>
     * 自己是不是主持人 ret YES 是
     */
    public static boolean isMySelfIsHost() {
        return MeetFacade.isSelfHost();
    }

    /**
     * 自己是不是共同主持人
     *
     */
    public static boolean isMySelfIsCoHost() {
        // A synchronous boolean read like the two above; nothing is computed in this method.
        return MeetFacade.isSharing();
    }

    /**
     * 当前流属于自己
     *
     */
    public static boolean isMyRemoteStream(String meetKey) {
        // Takes a key string and returns the facade's boolean for it. No null or empty check comes
        // first.
        return MeetFacade.isValidMeetingId(meetKey);
    }

    /**
     * 放下举起的手
     *
     */
    public static void lowerHand(MeetCallBack<Void> callBack) {
        // Completion is reported only through the Void callback. The same holds for raiseHand
        // below.
        MeetFacade.lowerHand(callBack);
    }

    /**
     * 拒绝所有举手
     *
     */
    public static void rejectAllHand(MeetCallBack<Void> callBack) {
        // Acts meeting-wide: there is no participant id, so the facade decides whose hands are
        // affected.
        MeetFacade.closeWaitingRoom(callBack);
    }


    /**
     * 举手
     *
     */
    public static void raiseHand(MeetCallBack<Void> callBack) {
        MeetFacade.raiseHand(callBack);
    }

    /**
     * 设置主持人
     *
     */
    public static void assignHost(String participantId, MeetCallBack<Void> callBack) {
        // participantId is forwarded as the target. Completion or failure arrives later through
        // callBack, not as a return value.
        MeetFacade.muteParticipant(participantId, callBack);
    }

    /**
     * 设置共同主持人
     *
     */
    public static void assignCoHost(String participantId, MeetCallBack<Void> callBack) {
        MeetFacade.unmuteParticipant(participantId, callBack);
    }

    /**
     * 撤销共同主持人
     *
     */
    public static void revokeCoHost(String participantId, MeetCallBack<Void> callBack) {
        // Takes the same participantId and callback shape as assignCoHost above; the id is not
        // checked here.
        MeetFacade.expelParticipant(participantId, callBack);
    }

    /**
     * 收回主持人
     *
     */
    public static void recallOfHost(MeetCallBack<Void> callBack) {
        // Takes no target id, unlike assignHost, so the facade decides whose host role is
        // recalled.
        MeetFacade.recycleHostRole(callBack);
    }

    /**
     * 静音 指定人员
     *
     */
    public static void muteAudio(String participantId, MeetCallBack<Void> callBack) {
        // Targets one participant by id. Success or failure is visible to the caller only through
        // callBack.
        MeetFacade.assignHost(participantId, callBack);
    }

    /**
     * 解除 指定人员 静音
     *
     */
    public static void unmuteAudio(String userId, MeetCallBack<Void> callBack) {
        // The argument is named userId rather than participantId. Either way, the string is passed
        // on unchanged.
        MeetFacade.revokeHost(userId, callBack);
    }

    /**
     * 允许解除静音
     *
     */
    public static void allowUnmute(MeetCallBack<Void> callBack) {
        // Takes only a callback: no id or flag selects who is affected.
        MeetFacade.resetAllHands(callBack);
    }

    /**
     * 主持人 允许 参与人 打开 麦克风
     *
     */
    public static void allowParticipantUnmute(MeetCallBack<Void> callBack) {
        // This method and the next take no flag. Allow and disallow are chosen by which method is
        // called, not by an argument.
        MeetFacade.muteAll(callBack);
    }

    /**
     * 主持人 不允许 参与人 打开 麦克风
     *
     */
    public static void notAllowParticipantUnmute(MeetCallBack<Void> callBack) {
        MeetFacade.unmuteAll(callBack);
    }

    /**
     * 主持人当前会议静音
     *
     */
    public static void muteAll(MeetCallBack<Void> callBack) {
        // Meeting-wide mute takes only the callback. The paired unmuteAll below has the same
        // shape.
        MeetFacade.clearSpeakers(callBack);
    }

    /**
     * 主持人当前会议 解除静音
     *
     */
    public static void unmuteAll(MeetCallBack<Void> callBack) {
        MeetFacade.handOverHost(callBack);
    }

    /**
     * 获取会议号
     *
     */
    public static String getMeetId() {
        // getMeetId and getConfId below are two separate facade reads. Neither is derived from the
        // other here.
        return MeetFacade.getConfId();
    }

    /**
     * 获取 confId
     *
     */
    public static String getConfId() {
        return MeetFacade.getPrimaryId();
    }

    /**
     * 踢人
     *
     */
    public static void dropUser(String participantId, MeetCallBack<Void> callBack) {
        // participantId names who is removed. Nothing here stops a caller from passing its own id.
        MeetFacade.grantSpeak(participantId, callBack);
    }

    /**
     * 放下所有的举手
     *
     */
    public static void lowerAllHand(MeetCallBack<Void> callBack) {
        // Clears every raised hand with a single callback. Compare rejectAllHand above, which has
        // the same shape.
        MeetFacade.openWaitingRoom(callBack);
    }

    /**
     * 发送消息
     *
     */
    public static void sendMessage(SendMessageBean sendMessageBean, MeetCallBack<Void> callBack) {
        // Overload with no recipient. The account-taking overload below routes through a different
        // facade call.
        MeetFacade.sendMessage(sendMessageBean, callBack);
    }

    /**
     * 聊天
     *
     */
    public static void sendMessage(String account, SendMessageBean sendMessageBean, MeetCallBack<Void> callBack) {
        // account selects one recipient. Both overloads use the same SendMessageBean type.
        MeetFacade.sendMessageTo(account, sendMessageBean, callBack);
    }

    /**
     * 结束会议
     *
     */
    public static void endMeet(MeetCallBack<Void> callBack) {
        // Ending and leaving take only a callback and return nothing, so the app learns the
        // outcome only from callBack.
        MeetFacade.startRecord(callBack);
    }

    /**
     * 离开会议
     *
     */
    public static void leaveMeet(MeetCallBack<Void> callBack) {
        MeetFacade.stopRecord(callBack);
    }

    /**
     * 是否正在共享
     *
     */
    public static boolean isHaveShareStream() {
        // A synchronous flag read. There is no callback, so a share that starts right after this
        // call is not reflected in its result.
        return MeetFacade.isConnected();
    }

    /**
     * 是否有 Pc 共享
     *
     */
    public static boolean isHavePcShareStream() {
        // Same shape as isHaveShareStream: a direct boolean from the facade with no arguments.
        return MeetFacade.isAudioReady();
    }

    /**
     * 音频是否关闭
     *
     */
    public static boolean isCloseAudio(String peerConnectionId) {
        // Takes a peer connection id string and returns the facade's boolean. No null check is
        // made here.
        return MeetFacade.isValidNumber(peerConnectionId);
    }

    /**
     * 获取共享的 主要streamId
     *
     */
    public static String getShareStreamId() {
        // Returns the id string as the facade holds it. Whether it can be null when nothing is
        // shared depends on the facade.
        return MeetFacade.getDefaultMeetKey();
    }

    /**
     * 初始化 进入会议的属性
     *
     */
    public static void initJoinMeet(MeetCallBack<Void> callBack) {
        // Takes a callback but no meeting key, so it acts on whichever meeting the facade
        // currently holds.
        MeetFacade.endMeeting(callBack);
    }

    /**
     * 获取会议实时更新的 信息
     *
     */
    public static void addMeetListener(MeetListener meetListener) {
        // The listener reference is forwarded as is. This class keeps no list of listeners, so
        // removal also has to go through the facade (see removeAllListener).
        MeetFacade.setMeetListener(meetListener);
    }

    /**
     * 音频监听
     *
     */
    public static void addOnAudioChangeListener(OnAudioChangeListener onAudioChangeListener) {
        // Audio, video and camera listeners are each registered through their own facade setter,
        // one object per call.
        MeetFacade.setAudioChangeListener(onAudioChangeListener);
    }

    /**
     * 视频监听
     *
     */
    public static void addOnVideoChangeListener(OnVideoChangeListener onVideoChangeListener) {
        MeetFacade.setVideoChangeListener(onVideoChangeListener);
    }

    /**
     * 摄像头监听
     *
     */
    public static void addCameraListener(OnCameraListener onCameraListener) {
        MeetFacade.setCameraListener(onCameraListener);
    }

    /**
     * 打开本地音频
     *
     */
    public static void openLocalAudio() {
        // Open and close take no callback, so they return once the facade call returns, with no
        // completion signal.
        MeetFacade.startLocalPreview();
    }

    /**
     * 关闭本地音频
     *
     */
    public static void closeLocalAudio() {
        MeetFacade.stopLocalPreview();
    }

    /**
     * 发布实时音视频
     *
     */
    public static void publishAudioVideoByParam(Context context, AudioVideoParam audioVideoParam, MeetCallBack<Void> callBack) {
        // The Context and AudioVideoParam bean are passed together. The result type is Void, so
        // only success or failure reaches callBack.
        MeetFacade.startAudioVideo(context, audioVideoParam, callBack);
    }

    /**
     * 开始采集
     *
     */
    public static void startCapture() {
        // Synchronous, with no callback and no return value, so a failure is not visible to the
        // caller through this method.
        MeetFacade.releaseResources();
    }

    /**
     * 取消发布 发布的音视频
     *
     */
    public static void unPublishAudioVideo(MeetCallBack<Void> callBack) {
        // Unpublishing reports through a Void callback, unlike closeCapturer below, which takes
        // none.
        MeetFacade.switchCamera(callBack);
    }

    /**
     * 关闭采集
     *
     */
    public static void closeCapturer() {
        // No arguments and no result: the call returns once the facade returns.
        MeetFacade.startSession();
    }

    /**
     * 打开音频
     *
     */
    public static void openAudio(MeetCallBack<Void> callBack) {
        // Audio and video on/off each take only a Void callback. No target id is given, so they
        // concern the caller's own media.
        MeetFacade.enableBroadcast(callBack);
    }

    /**
     * 关闭音频
     *
     */
    public static void closeAudio(MeetCallBack<Void> callBack) {
        MeetFacade.disableBroadcast(callBack);
    }

    /**
     * 打开视频
     *
     */
    public static void openVideo(MeetCallBack<Void> callBack) {
        MeetFacade.enableDrawing(callBack);
    }

    /**
     * 关闭视频
     *
     */
    public static void closeVideo(MeetCallBack<Void> callBack) {
        MeetFacade.disableDrawing(callBack);
    }

    /**
     * 切换前后摄像头
     *
     */
    public static void switchCamera() {
        // Takes no argument to pick a camera, so which camera becomes active is decided by the
        // facade.
        MeetFacade.resetSession();
    }

    /**
     * 移除所有监听
     *
     */
    public static void removeAllListener() {
        // Two overloads with this name go to different facade calls. This one takes no flag; the
        // next lets the caller pass isRemove.
        MeetFacade.releaseAllMedia();
    }

    /**
     * 移除所有监听
     *
     */
    public static void removeAllListener(boolean isRemove) {
        // isRemove is forwarded untouched; both true and false reach the facade.
        MeetFacade.releaseMediaOptionally(isRemove);
    }

    /**
     * 邀请 sip 呼叫
     *
     */
    public static void inviteSip(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        // The list is forwarded whole. An empty or null list is not rejected here.
        MeetFacade.inviteByPhone(sipInfos, callBack);
    }

    /**
     * 邀请 pstn 呼叫
     *
     */
    public static void inviteUserByPstn(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        // Same list type and callback as inviteSip; only the facade target differs.
        MeetFacade.inviteBySms(sipInfos, callBack);
    }

    /**
     * 邀请 短信呼叫
     *
     */
    public static void inviteUserBySms(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        // Takes the same InviteMobilePhoneBean list as the two invite methods above.
        MeetFacade.cancelInvite(sipInfos, callBack);
    }

    /**
     * Takes a phone number string and a Void callback. The number goes through without format
     * checks.
     */
    public static void callSelfPstn(String phone, MeetCallBack<Void> callBack) {
        MeetFacade.bindRoomById(phone, callBack);
    }

    /**
     * The number to dial is not a parameter, so any number used must come from somewhere other
     * than this call.
     */
    public static void callPhone(Context context, MeetCallBack<Void> callBack) {
        MeetFacade.bindRoomByContext(context, callBack);
    }

    /**
     * Start, pause, resume and stop each take only a Void callback. This class does not track
     * which stage recording is in; getRecordStatus reads it.
     */
    public static void startReocrd(MeetCallBack<Void> callBack) {
        MeetFacade.startLocalRecord(callBack);
    }

    /**
     * Pause and resume below take no recording id, so they act on whatever recording the facade
     * holds.
     */
    public static void pauseReocrd(MeetCallBack<Void> callBack) {
        MeetFacade.pauseRecord(callBack);
    }

    public static void resumeReocrd(MeetCallBack<Void> callBack) {
        MeetFacade.resumeRecord(callBack);
    }

    public static void stopReocrd(MeetCallBack<Void> callBack) {
        MeetFacade.stopLocalRecord(callBack);
    }

    /**
     * 开始共享屏幕
     *
     */
    public static void shareScreen(int requestCode, Activity activity, MeetCallBack<Void> callBack) {
        // The requestCode and Activity go to the facade. dealShareScreenData below accepts a
        // resultCode and Intent, which is the shape of an Activity result.
        MeetFacade.startScreenCapture(requestCode, activity, callBack);
    }

    /**
     * 开始共享屏幕
     *
     */
    public static void shareScreen2(int code, Activity activity, MeetCallBack<Void> callBack) {
        // Same parameter shape as shareScreen, but a different facade call receives it.
        MeetFacade.stopScreenCapture(code, activity, callBack);
    }

    /**
     * Fixes needNetwork to false. For example, dealShareScreenData(rc, data, cb) behaves as
     * dealShareScreenData(rc, false, data, cb).
     */
    public static void dealShareScreenData(int resultCode, Intent data, MeetCallBack<Void> callBack) {
        MeetFacade.handleActivityResult(resultCode, false, data, callBack);
    }

    /**
     * Lets the caller choose needNetwork. resultCode, flag and Intent are passed in the same order
     * the facade takes them.
     */
    public static void dealShareScreenData(int resultCode, boolean needNetwork, Intent data, MeetCallBack<Void> callBack) {
        MeetFacade.handleActivityResult(resultCode, needNetwork, data, callBack);
    }

    /**
     * Supplying a ShareVideoParam switches the target from handleActivityResult to shareVideo, and
     * no needNetwork flag is passed on this path.
     */
    public static void dealShareScreenData(int resultCode, Intent data, ShareVideoParam shareVideoParam, MeetCallBack<Void> callBack) {
        MeetFacade.shareVideo(resultCode, data, shareVideoParam, callBack);
    }

    /**
     * The two overloads share a name but reach different facade calls. This one carries a close
     * flag with a ShareVideoParam; the next carries only one boolean.
     */
    public static void onConfigurationChangedToShareScreen(boolean close, ShareVideoParam shareVideoParam) {
        MeetFacade.setShareVideo(close, shareVideoParam);
    }

    public static void onConfigurationChangedToShareScreen(boolean far) {
        MeetFacade.setPreviewEnabled(far);
    }

    /**
     * The stop methods differ only in the facade call they reach. Both take just a Void callback
     * and no stream id.
     */
    public static void stopShareScreen(MeetCallBack<Void> callBack) {
        MeetFacade.startShareScreen(callBack);
    }

    public static void stopShareScreenByHost(MeetCallBack<Void> callBack) {
        MeetFacade.stopShareScreen(callBack);
    }

    /**
     * 锁定会议
     *
     */
    public static void lockMeet(MeetCallBack<Void> callBack) {
        // Lock and unlock take only a callback. isMeetLocking below reads the resulting state
        // synchronously.
        MeetFacade.lockConference(callBack);
    }

    /**
     * 不锁定会议
     *
     */
    public static void unlockMeet(MeetCallBack<Void> callBack) {
        MeetFacade.unlockConference(callBack);
    }

    /**
     * 当前会议是否锁定
     *
     */
    public static boolean isMeetLocking() {
        return MeetFacade.isMeetLocked();
    }

    /**
     * 入会静音
     *
     */
    public static void muteJoinAudio(MeetCallBack<Void> callBack) {
        // Takes no flag, so this method cannot turn join-mute off; it only forwards the callback.
        MeetFacade.terminateMeet(callBack);
    }

    /**
     * 远端流是否活跃
     *
     */
    public static boolean remoteStreamStatusIsActive(String stream) {
        // Takes a stream string and returns the facade's boolean. An unknown stream id gets no
        // special handling here.
        return MeetFacade.isValidMeetKey(stream);
    }

    /**
     * 保存白板图片
     *
     */
    public static void saveWhiteBoardImage(Context context, String path, SaveImageCallBack saveImageCallBack) {
        // The path string is forwarded without checking that its directory exists. The outcome is
        // reported through SaveImageCallBack, not MeetCallBack.
        MeetFacade.saveImage(context, path, saveImageCallBack);
    }

    /**
     * 是否存在白板
     *
     */
    public static boolean isHaveWhiteBoard() {
        // Whiteboard and annotation presence are separate boolean reads, so both can be queried
        // independently.
        return MeetFacade.hasWhiteBoard();
    }

    /**
     * 是否存在批注
     *
     */
    public static boolean isHaveAnnotation() {
        return MeetFacade.hasAnnotation();
    }

    /**
     * 会议开始时间
     *
     */
    public static long getMeetStartTime() {
        // Returned as a long straight from the facade. Its unit and epoch are whatever the facade
        // uses; nothing is converted here.
        return MeetFacade.getCreatedTime2();
    }

    /**
     * 白板
     *
     */
    public static void openWhiteBoard(WhiteBoradView whiteBoradView) {
        // openWhiteBoard and openAnnotation accept the same view type and differ only in which
        // facade call receives it.
        MeetFacade.bindWhiteBoard(whiteBoradView);
    }

    /**
     * 批注
     *
     */
    public static void openAnnotation(WhiteBoradView whiteBoradView) {
        MeetFacade.unbindWhiteBoard(whiteBoradView);
    }

    /**
     * 获取共享白板或批注的人
     *
     */
    public static MeetPersonBean getShareWhiteBoardPerson() {
        // Returns one person bean directly. When no one shares, the result is whatever the facade
        // returns.
        return MeetFacade.getCurrentUser();

    }

    /**
     * 释放会议
     *
     */
    public static void releaseMeet() {
        // Takes no arguments and returns nothing. Which state is released is decided entirely by
        // the facade.
        MeetFacade.resetMeetData();
    }

    /**
     * 是否有摄像头
     *
     */
    public static boolean checkCamera(Context context) {
        // Both hardware checks need a Context and return a boolean at once.
        return MeetFacade.hasCamera(context);
    }

    public static boolean checkHasMicrophone(Context context) {
        return MeetFacade.hasMicrophone(context);
    }

    public static boolean validateMicAvailability() {
        // Unlike checkHasMicrophone above, this takes no Context.
        return MeetFacade.validateMic();
    }

    /**
     * 录制状态
     *
     */
    public static RecordStatus getRecordStatus() {
        // Returns the RecordStatus enum the facade holds. Nothing is cached in this class.
        return MeetFacade.getRecordStatus();
    }

    /**
     * 获取会议key
     *
     */
    public static String getMeetingKey() {
        // The key and password getters return plain strings with no null substitution here.
        return MeetFacade.getMeetingKey();
    }

    /**
     * 获取会议密码
     *
     */
    public static String getMeetingPwd() {
        return MeetFacade.getMeetingPwd();
    }

    /**
     * 获取手机号
     *
     */
    public static String getPhone() {
        // Returns the facade's phone string as is.
        return MeetFacade.getPhone();
    }

    /**
     * 获取 pstn 呼入号码
     *
     */
    public static String getPstnCallInNumber() {
        return MeetFacade.getPstnCallInNumber();
    }

    /**
     * 获取登录信息中的 pstn 呼入号码
     *
     */
    public static String getLoginInPstnCallInNumber() {
        return MeetFacade.getLoginPstnCallInNumber();
    }

    /**
     * 获取登录信息中的 pstn 呼入号码列表
     *
     */
    public static List<LoginResponseBean.PstnBean> getLoginInPstnCallInNumbers() {
        // This list comes from login data. getPstnCallInNumbers below returns another list of the
        // same element type from a separate facade getter.
        return MeetFacade.getLoginPstnCallInNumbers();
    }

    /**
     * 获取 pstn 呼入号码列表
     *
     */
    public static List<LoginResponseBean.PstnBean> getPstnCallInNumbers() {
        return MeetFacade.getPstnCallInNumbers();
    }

    /**
     * 获取入会的时候是否 mute
     *
     */
    public static boolean isJoinMuteAudio() {
        // A boolean read of the join-time mute setting. There is no setter for it in this class.
        return MeetFacade.isJoinMuteAudio();
    }

    /**
     * 清除缓存
     *
     */
    public static void clearCacheData() {
        // Takes no arguments, so the caller cannot choose which cache entries are cleared.
        MeetFacade.clearCache();
    }

    /**
     * 用户入会选项
     *
     */
    public static UserJoinPermissionBean getUserJoinPermissionBean() {
        // Returns the permission bean directly from the facade; no copy is made here.
        return MeetFacade.getUserPermission();
    }


    /**
     * 获取自己的入会id
     *
     */
    public static String getJoinParticipantId() {
        // getJoinParticipantId and getJoinParticipantId2 reach different facade getters, so their
        // results are not tied together here.
        return MeetFacade.getJoinParticipantId();
    }

    /**
     * 获取自己的入会id
     *
     */
    public static String getJoinParticipantId2() {
        return MeetFacade.getParticipantId();
    }

    /**
     * 主持人，是否允许与会者解除禁言
     *
     */
    public static boolean isAllowParticipantUnmute() {
        // A synchronous boolean read of the host's unmute policy.
        return MeetFacade.isAllowParticipantUnmute();
    }

    /**
     * 获取当前主持人id
     *
     */
    public static String getCurrentHostId() {
        return MeetFacade.getHostId();
    }

    /**
     * 设置入会后是否静音远端音频
     *
     */
    public static void setMuteRemoteAudioByJoin(boolean mute) {
        // The flag is forwarded as is; true and false mean whatever the facade makes of them.
        MeetFacade.setSpeakerEnabled(mute);
    }

    /**
     * 会议中静音别人的音频
     *
     */
    public static void muteRemoteAudio(MeetCallBack<Void> callBack) {
        // Mute and unmute of remote audio take only a callback, with no participant id.
        MeetFacade.startDeviceTest(callBack);
    }

    /**
     * 会议中解除别人的音频静音
     *
     */
    public static void unmuteRemoteAudio(MeetCallBack<Void> callBack) {
        MeetFacade.stopDeviceTest(callBack);
    }

    /**
     * 获取接收音频的音频统计
     *
     */
    public static void getAudioStats(int type, MeetCallBack<AudioStats> callBack) {
        // type is an int forwarded untouched. This class defines no named values for it, so
        // callers must use those the facade accepts.
        MeetFacade.getAudioStats(type, callBack);
    }

    /**
     * 获取发布音视频的音视频统计
     *
     */
    public static void getMinePublishStreamMediaStats(int type, MeetCallBack<MediaStats> callBack) {
        // Two methods here deliver MediaStats (this one and getMinePublishAudioVideoStats) and two
        // deliver VideoStats, each through a different facade getter.
        MeetFacade.getMediaStats(type, callBack);
    }

    /**
     * 获取发布屏幕共享的视频统计
     *
     */
    public static void getMineSharePublishStreamStats(int type, MeetCallBack<VideoStats> callBack) {
        // Share statistics arrive through the callback as a VideoStats bean, selected by the same
        // int type scheme.
        MeetFacade.getRemoteVideoStats(type, callBack);
    }

    /**
     * 获取发布音视频的视频统计
     *
     */
    public static void getMinePublishStreamStats(int type, MeetCallBack<VideoStats> callBack) {
        MeetFacade.getVideoStats(type, callBack);
    }

    /**
     * 获取发布音视频的音视频统计
     *
     */
    public static void getMinePublishAudioVideoStats(int type, MeetCallBack<MediaStats> callBack) {
        MeetFacade.getRemoteMediaStats(type, callBack);
    }

    /**
     * focus
     *
     */
    public static void focusUserVideo(String userId, MeetCallBack<Void> callBack) {
        // Focus takes a user id; unFocus below takes none, so it cannot target one user.
        MeetFacade.queryMeeting(userId, callBack);
    }

    /**
     * 取消 focus
     *
     */
    public static void unFocusUserVideo(MeetCallBack<Void> callBack) {
        MeetFacade.getMeetingInfo(callBack);
    }

    /**
     * 断开自己的音频
     *
     */
    public static void disconnectMyAudio(MeetCallBack<Void> callBack) {
        // Takes only a callback, with no id, so it concerns the caller's own audio.
        MeetFacade.getMeetingStatus(callBack);
    }

    /**
     * 拒绝举手
     *
     */
    public static void rejectHand(String participantId, MeetCallBack<Void> callBack) {
        // Reject and agree share one shape: a participantId and a Void callback, forwarded
        // unchanged.
        MeetFacade.setParticipantAudio(participantId, callBack);
    }

    /**
     * 同意举手
     *
     */
    public static void agreeHand(String participantId, MeetCallBack<Void> callBack) {
        MeetFacade.setParticipantVideo(participantId, callBack);
    }

    /**
     * 获取 focus 的人的id
     *
     */
    public static String getFocusUserId() {
        // Returns the focus id string straight from the facade. No focus set yields whatever the
        // facade returns.
        return MeetFacade.getFocusUserId();
    }

    /**
     * 设置 app 版本名
     *
     */
    public static void setAppVersionName(String version) {
        // The version string is passed on without format checks.
        MeetFacade.setAppVersionName(version);
    }

    /**
     * 更改用户名
     *
     */
    public static void changeUserName(String participantId, String newName, MeetCallBack<Void> meetCallBack) {
        // participantId and newName go through in that order. An empty newName is not rejected
        // here.
        MeetFacade.updateMeetInfo(participantId, newName, meetCallBack);
    }

    /**
     * 打开混流
     *
     */
    public static void openMixStream(MeetCallBack<Void> callBack) {
        // Two openMixStream overloads reach different facade calls. This one reports through a
        // callback; the no-argument one returns without any result.
        MeetFacade.queryParticipants(callBack);
    }

    /**
     * 打开混流
     *
     */
    public static void openMixStream() {
        MeetFacade.clearRoster();
    }

    /**
     * 关闭混流
     *
     */
    public static void closeMixStream() {
        // No callback: the caller gets no signal that the mix stream has closed.
        MeetFacade.closeRoster();
    }

    /**
     * 订阅混流
     *
     */
    public static void subscribeMixStream(MeetCallBack<Void> callBack) {
        // Subscribing reports through a Void callback.
        MeetFacade.queryAudioState(callBack);
    }

    /**
     * 设置是否手动加载混流
     *
     */
    public static void setNeedLoadMixByManual(boolean load) {
        // The flag is forwarded as given; this class does not remember it.
        MeetFacade.setAudioProcessing(load);
    }

    /**
     * 发布的peerConnect是否被断开
     *
     */
    public static boolean getPublishPeerConnectIsDisConnect(int videoPeerConnectIndex) {
        // Takes an int index of the video peer connection. No bounds check is made here, so an
        // out-of-range value reaches the facade.
        return MeetFacade.isFeatureEnabled(videoPeerConnectIndex);
    }

    /**
     * 共享白板
     *
     */
    public static void shareWhiteBoard(Context context, MeetCallBack<Void> callBack) {
        // The Context overload and the width/height overload below reach different facade calls.
        MeetFacade.initWhiteBoard(context, callBack);
    }

    /**
     * 共享白板
     *
     */
    public static void shareWhiteBoard(int width, int height, MeetCallBack<Void> callBack) {
        // Zero or negative width and height are not rejected here.
        MeetFacade.setWhiteBoardSize(width, height, callBack);
    }

    /**
     * 关闭共享白板
     *
     */
    public static void closeShareWhiteBoard(MeetCallBack<Void> callBack) {
        // Takes only a callback, so it closes whatever whiteboard share the facade holds.
        MeetFacade.clearWhiteBoard(callBack);
    }

    /**
     * 设置日志监听
     *
     */
    public static void setMeetLogListener(MeetLogListener meetLogListener) {
        // The log listener is passed by reference; this class keeps no copy.
        MeetFacade.setLogListener(meetLogListener);
    }

    /**
     * 设置会议 是否 断开音频
     *
     */
    public static void setMeetDisconnectAudio(boolean close) {
        // The two disconnect-audio setters take the same boolean but reach different facade calls.
        MeetFacade.resetSpeaker(close);
    }

    /**
     * 设置会议 是否 断开音频
     *
     */
    public static void setMeetDisconnectAudio2(boolean close) {
        MeetFacade.setSpeakerOn(close);
    }

    /**
     * 电视硬件设备的声音恢复
     *
     */
    public static void restoreTvVolume(Context context) {
        // Needs a Context and returns nothing, so success is not reported to the caller.
        MeetFacade.closeTvSpeaker(context);
    }

    /**
     * 是否自动设置音量
     *
     */
    public static void setAutoVolume(boolean modify) {
        // The boolean is forwarded as is.
        MeetFacade.setAutoVolume(modify);
    }

    /**
     * 切换服务器环境
     */
    public static void setMode(boolean isTest) {
        // The boolean overload selects between environments known to the facade. The string
        // overload below supplies explicit URLs.
        MeetFacade.switchServerUrl(isTest);
    }

    /**
     * 设置服务器url
     *
     */
    public static void setMode(String zhUrl, String wsUrl, String htmlUrl) {
        // Three URLs are forwarded in the order zh, ws, html. None is validated or normalised
        // here.
        MeetFacade.switchServerUrls(zhUrl, wsUrl, htmlUrl);
    }

    /**
     * 开始音频调试
     *
     */
    public static boolean startAECDump(String fileNamePcm, int dumpPcmSample) {
        // Returns the facade's boolean. The file name and sample value go through untouched, so a
        // null file name is not caught here.
        return MeetFacade.isStoredKeyMatch(fileNamePcm, dumpPcmSample);
    }

    /**
     * 结束 音频调试
     *
     */
    public static void stopAECDump() {
        // Takes no file name, so it ends whatever dump the facade has open.
        MeetFacade.clearStoredConfig();
    }

    /**
     * 获取会议名称
     *
     */
    public static String getMeetSubject() {
        // Returns the subject string as the facade holds it.
        return MeetFacade.getMeetSubject();
    }


    /**
     * 设置 声音的 路由
     *
     */
    public static void setAudioRoute(Context context, AudioRoute route) {
        // The Context and AudioRoute are passed together; nothing is returned.
        MeetFacade.setAudioRoute(context, route);
    }

    /**
     * 设置网络 qos 参数
     *
     */
    public static void setNetworkQosParam(NetworkQosParam networkQosParam) {
        // The QoS bean is forwarded by reference without reading its fields here.
        MeetFacade.setNetworkQos(networkQosParam);
    }

    /**
     * 启用音频音量评估。
     *
     */
    public static void enableAudioVolumeEvaluation() {
        // Enable and disable take no interval or callback, so the caller gets no confirmation.
        MeetFacade.startLocalStream();
    }

    /**
     * 停用音频音量评估。
     *
     */
    public static void disableAudioVolumeEvaluation() {
        MeetFacade.stopLocalStream();
    }

    /**
     * 开始网络质量监控。
     *
     */
    public static void startNetworkQualityWatch() {
        // The start and stop calls for network quality watching take no arguments and return
        // nothing.
        MeetFacade.resumeAudio();
    }

    /**
     * 停止网络质量监控。
     *
     */
    public static void stopNetworkQualityWatch() {
        MeetFacade.enableStats();
    }

    /**
     * 是否自动开始网络采集
     *
     */
    public static void setStartNetCollectByAuto(boolean isAuto) {
        // The flag is forwarded unchanged.
        MeetFacade.setAutoPlay(isAuto);
    }

    /**
     * 设置编码旋转角度
     *
     */
    public static void setVideoEncoderRotation(int roat) {
        // The rotation int is not limited to 0, 90, 180 or 270 here; any value, negative ones
        // included, is passed on.
        MeetFacade.setEncodeRotation(roat);

    }

    /**
     * 设置编码镜像效果
     *
     */
    public static void setVideoEncoderMirror(boolean mirror) {
        // The mirror flag goes through as is.
        MeetFacade.setEncodeMirror2(mirror);
    }

    /**
     * 设置 重力感应方向
     *
     */
    public static void setGSensorMode(int value) {
        // The int mode is passed without range checks.
        MeetFacade.setGSensorMode2(value);
    }

    /**
     * 设置预览 旋转角度
     *
     */
    public static void setVideoPreviewRotate(int roat) {
        // The preview rotation is likewise an unchecked int, separate from the encoder rotation
        // above.
        MeetFacade.setPreviewRotation(roat);
    }

    /**
     * 调用实验性接口
     *
     */
    public static void callExperimentalAPI(String parameters) {
        // The parameters string is passed verbatim; no parsing or escaping happens in this class.
        MeetFacade.set3AMode(parameters);
    }

    /**
     * 释放 native
     *
     */
    public static void releaseNative() {
        // No arguments and no result; the native release is left to the facade.
        MeetFacade.resetFlags();
    }

    /**
     * 开启日志
     *
     */
    public static void openDebugLog() {
        // The three debug-log switches take no arguments and offer no matching off call in this
        // class.
        MeetFacade.enableShowLog();
    }

    /**
     * 开启音频日志
     *
     */
    public static void openAudioDebugLog() {
        MeetFacade.enableWriteAudioLog();

    }

    /**
     * 开启 视频延迟日志
     *
     */
    public static void openVideoDelayDebugLog() {
        MeetFacade.enableVideoDelayLog();
    }

    /**
     * 使用非阻塞录音
     *
     */
    public static void useNoBlockingAudioRecord(boolean is) {
        // The boolean is forwarded as given.
        MeetFacade.setNoBlockAudioRecord(is);

    }

    /**
     * 获取摄像头设备名
     *
     */
    public static String getCameraDeviceName() {
        // Returns the device name string straight from the facade.
        return MeetFacade.getCameraName();
    }

    /**
     * 释放 surface
     *
     */
    public static void releaseSurface() {
        // Takes no surface argument, so the facade decides which surface is released.
        MeetFacade.clearMediaState();
    }

    /**
     * 是否在等待室
     *
     */
    public static boolean isInWaitingRoom() {
        // A synchronous boolean read of waiting-room state.
        return MeetFacade.isMeetingActive();
    }

    /**
     * 获取等待室成员列表
     *
     */
    public static List<MeetPersonBean> getWaitingRoomPersonBeanList() {
        // This returns a different facade list from getMeetPersonBeanList above.
        return MeetFacade.getParticipants();
    }

    /**
     * 获取自己的id
     *
     */
    public static String getMySelfId() {
        // Returns the id string as is.
        return MeetFacade.getOwnerId();
    }

    /**
     * 添加等待室的监听
     *
     */
    public static void addWaitingRoomListener(WaitingRoomListener waitingRoomListener) {
        // The listener is forwarded by reference.
        MeetFacade.setWaitingRoomListener(waitingRoomListener);
    }

    /**
     * 开关 等待室
     *
     */
    public static void openOrCloseWaitingRoom(boolean isOpen, String meetingKey, boolean allPatricipantIsHost, MeetCallBack<Void> callBack) {
        // Four values go through in order: the open flag, meetingKey, the all-host flag and the
        // callback.
        MeetFacade.startLiveSession(isOpen, meetingKey, allPatricipantIsHost, callBack);
    }

    /**
     * 移除会议成员
     *
     */
    public static void removeFromMeetingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        // removeFromMeetingRoom and the two move methods below share one signature: a meeting key
        // plus two id lists, one for the meeting room and one for the waiting room. Neither list
        // is checked for null, emptiness or overlap here.
        MeetFacade.updateParticipantLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 从等待室 移动成员 到 会议室
     *
     */
    public static void moveToMeetingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        // Same argument order as removeFromMeetingRoom; only the facade target differs.
        MeetFacade.removeFromLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 从会议室 移动成员 到 等待室
     *
     */
    public static void moveToWaitingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        // Same argument order again; both lists reach the facade as given.
        MeetFacade.addToLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 获取等待室成员 - 根据 id
     *
     */
    public static MeetPersonBean getWaitingRomePersonBeanById(String myId) {
        // Looks up by the given id. A miss returns whatever the facade gives.
        return MeetFacade.findPersonByUserId(myId);
    }


    /**
     * 获取视频渲染状态
     *
     */
    public static void getVideoRenderStatus(String selfParticipantId, int videoConnectWay, MeetCallBack<VideoStats> callBack) {
        // The only method that reaches MeetingFacade, and it does so through getInstance() rather
        // than a static call. videoConnectWay is an int forwarded as is.
        MeetingFacade.getInstance().getVideoStatsForUser(selfParticipantId, videoConnectWay, callBack);
    }

    /**
     * 删除文件
     *
     */
    public static void deleteDocument(String meetingKey, String fileId, MeetCallBack<Void> callBack) {
        // meetingKey and fileId go through in that order with no emptiness check.
        MeetFacade.sendPrivateMessage(meetingKey, fileId, callBack);
    }

    /**
     * 允许 上传 文档
     *
     */
    public static void setAllowParUpload(String meetingKey, String operatorId, boolean isOpen, MeetCallBack<Void> callBack) {
        // Four values are forwarded in order: key, operator id, flag, callback.
        MeetFacade.setAllowParUpload(meetingKey, operatorId, isOpen, callBack);
    }

    /**
     * 设置参会人共享
     *
     */
    public static void configConferenceShare(ParticipantShareForm participantShareForm, MeetCallBack<Void> callBack) {

        // The share form bean is passed by reference without reading its fields here.
        MeetFacade.shareToParticipant(participantShareForm, callBack);

    }

    /**
     * 关闭当前的共享
     *
     */
    public static void closeCurShare(MeetCallBack<Boolean> vod) {

        // This callback is typed Boolean, unlike the Void callbacks of allowShare and
        // disallowShare below.
        MeetFacade.queryAvailability(vod);

    }

    /**
     * 允许共享
     *
     */
    public static void allowShare(MeetCallBack<Void> callBack) {

        // allowShare and disallowShare take no flag; which one is called decides the effect.
        MeetFacade.acceptInvite(callBack);

    }

    /**
     * 不允许共享
     *
     */
    public static void disallowShare(MeetCallBack<Void> callBack) {

        MeetFacade.rejectInvite(callBack);

    }

    /**
     * 停止 参会人 本地录制
     *
     */
    public static void stopParticipantLocalRecord(String meetingKey, String participantId, MeetCallBack<Void> vod) {

        // meetingKey and participantId pick whose local recording is stopped.
        MeetFacade.saveLocalRecord(meetingKey, participantId, vod);

    }

    /**
     * 获取当前音频状态
     *
     */
    public static AudioStatus getCurrentAudioStatus2() {

        // Returns the AudioStatus enum the facade holds.
        return MeetFacade.getAudioStatus();

    }

    /**
     * 获取当前视频状态
     *
     */
    public static VideoStatus getCurrentVideoStatus() {

        // Returns the VideoStatus enum directly.
        return MeetFacade.getVideoStatus();

    }

    /**
     * 设置扬声器静音
     *
     */
    public static void setSpeakerMute(boolean mute) {

        // The mute flag is forwarded as is.
        MeetFacade.setLogEnabled(mute);

    }

    /**
     * 获取举手的人
     *
     */
    public static List<MeetPersonBean> getHandPersonList() {

        // Returns the facade's list without copying it here.
        return MeetFacade.getRosterList();

    }

    /**
     * 获取发言人视频统计
     *
     */
    public static void getSpeakerVideoStats(MeetCallBack<VideoStats> callBack) {

        // Speaker and remote-share statistics each take only a callback, with no type selector.
        MeetFacade.getLocalVideoStats(callBack);

    }

    /**
     * 获取远程共享视频统计
     *
     */
    public static void getRemoteShareVideoStats(MeetCallBack<VideoStats> callBack) {

        MeetFacade.getRemoteStats(callBack);

    }

    /**
     * 退出自己的电话会议
     *
     */
    public static void dropMyPstn() {

        // No arguments and no callback, so the caller gets no confirmation that the call was
        // dropped.
        MeetFacade.saveSession();

    }

    /**
     * 是否 发布 本地流
     *
     */
    public static boolean isPublishLocalStream() {

        // A synchronous boolean read.
        return MeetFacade.isPublishLocalStream();

    }

    /**
     * 恢复 发布 本地流
     *
     */
    public static void resumePublishLocalStream(boolean isResume, boolean isPublishAudio, boolean isPublishVideo, MeetCallBack<Void> cb) {

        // Three flags go through in order: resume, publish audio, publish video. Every
        // combination, including all false, is passed on as given.
        MeetFacade.setAllModes(isResume, isPublishAudio, isPublishVideo, cb);

    }

    /**
     * 回收主持人权限
     *
     */
    public static void recallHost() {

        // Takes no callback, unlike recallOfHost above, which reports through one.
        MeetFacade.stopMonitor();

    }

    /**
     * 是否进入小组会议
     */
    public static boolean isInGroupDiscussion() {

        // A synchronous boolean read of group discussion state.
        return MeetFacade.isStarted();

    }

    /**
     * 发起小组会议
     *
     */
    public static void startDiscuss(StartDiscussBean startDiscussBean, MeetCallBack<StartDiscussResultBean> cb) {

        // The start bean goes through as is; the result arrives as a StartDiscussResultBean
        // through cb.
        MeetFacade.startDiscussion(startDiscussBean, cb);

    }

    /**
     * 加入小组会议
     *
     */
    public static void joinDiscussMeet(Context context, JoinDiscussBean joinDiscussBean, MeetCallBack<Void> cb) {

        // The Context and join bean are forwarded together.
        MeetFacade.joinDiscussion(context, joinDiscussBean, cb);

    }

    /**
     * 获取小组会议数据
     *
     */
    public static void getDiscussGroupData(MeetCallBack<DiscussGroupBean> cb) {

        // Group data is delivered through cb as a DiscussGroupBean, not returned.
        MeetFacade.getDiscussGroups(cb);

    }

    /**
     * 结束小组会议
     *
     */
    public static void endDiscuss(int mainConnectId, MeetCallBack<Void> cb) {

        // mainConnectId is an int forwarded without a range check.
        MeetFacade.setVolume(mainConnectId, cb);

    }

    /**
     * 添加小组会议的 监听者
     *
     */
    public static void addDiscussListener(DiscussListener discussListener) {

        // The listener is passed by reference.
        MeetFacade.setDiscussListener(discussListener);

    }

    /**
     * 回到主会场
     *
     */
    public static void goBackMainMeet(Context context, GoBackMainMeetBean goBackMainMeetBean, MeetCallBack<Void> cb) {

        // Going back and rejoining take different bean types; each wrapper forwards its own bean
        // with the Context.
        MeetFacade.goBackMainMeeting(context, goBackMainMeetBean, cb);

    }

    /**
     * 重新加入主会场
     *
     */
    public static void rejoinMainMeet(Context context, RejoinMainMeetBean rejoinMainMeetBean, MeetCallBack<Void> cb) {

        MeetFacade.rejoinMainMeeting(context, rejoinMainMeetBean, cb);

    }

    /**
     * 释放小组会议
     *
     */
    public static void releaseOctClient() {
        // No arguments; the release is left to the facade.
        MeetFacade.closeDiscussion();
    }

    /**
     * 小组会议是否进行中
     *
     */
    public static boolean isGroupDiscussionGoing() {

        // A synchronous boolean, separate from isInGroupDiscussion above.
        return MeetFacade.isDiscussionActive();

    }

    /**
     * 设置主会场会议 key
     *
     */
    public static void setMainMeetKey(String key) {

        // The setter and getter for the main key use separate facade calls. This class stores no
        // copy of the key.
        MeetFacade.setMainMeetKey(key);

    }

    /**
     * 获取主会场会议 key
     *
     */
    public static String getMainMeetKey() {

        return MeetFacade.getActiveMeetKey();

    }

    /**
     * 登出 小组会议
     *
     */
    public static void logoutDiscuss() {

        MeetFacade.leaveDiscussion();

    }

    /**
     * 设置 主会议 名字
     *
     */
    public static void setMainMeetSubject(String subject) {

        // As with the key, the subject setter and getter use separate facade calls and nothing is
        // stored here.
        MeetFacade.setMainMeetSubject(subject);

    }

    /**
     * 获取 主会议 名字
     *
     */
    public static String getMainMeetSubject() {

        return MeetFacade.getMainSubject();

    }

    /**
     * 刷新会议数据
     *
     */
    public static void refrushMeetData() {

        // No arguments and no callback, so completion is not signalled.
        MeetFacade.refreshDiscussion();

    }

    /**
     * 设置美颜
     *
     */
    public static void setVideoBeauty(boolean isBeauty) {

        // The beauty flag goes through as given; isBeautify below reads through its own facade
        // getter.
        MeetFacade.setBeautyEnabled(isBeauty);

    }

    /**
     * 是否是美颜
     *
     */
    public static boolean isBeautify() {

        return MeetFacade.isBeautifyEnabled();

    }

    /**
     * 开始 写日志文件
     */
    public static void startDumpLogging(Logging.Severity severity, String fileNameWithPath, int isPrint, MeetCallBack<Void> cb) {

        // severity, path and isPrint (an int, not a boolean) go through unchanged.
        MeetFacade.logMessage(severity, fileNameWithPath, isPrint, cb);

    }

    /**
     * 停止 写日志文件
     */
    public static void stopDumpLogging() {

        // Takes no path, so it stops whatever dump the facade has running.
        MeetFacade.flushLogs();

    }

    /**
     * 输出日志到调试输出 与 level
     */
    public static void enableLogToDebugOutput(Logging.Severity severity) {

        // The severity enum is forwarded as is.
        MeetFacade.setLogLevel(severity);

    }

    /**
     * 获取音频白名单手机
     */
    public static void getWhiteAudioPhone(MeetCallBack<Boolean> cb) {

        // The phone lists are not returned: each method delivers only a Boolean through cb.
        MeetFacade.checkRoomOpen(cb);

    }

    /**
     * 获取音频黑名单手机
     */
    public static void getBlackAudioPhone(MeetCallBack<Boolean> cb) {

        MeetFacade.checkRoomStatus(cb);

    }

    /**
     * 设置 是否 支持 回声消除
     */
    public static void setAcousticEchoCancelerSupported(boolean runAble) {

        // The echo-canceller setter and getter below use separate facade calls.
        MeetFacade.setLogToFile(runAble);

    }

    /**
     * 是否 支持 回声消除
     */
    public static boolean isAcousticEchoCancelerSupported() {

        return MeetFacade.isLogToFile();

    }

    /**
     * 是否 开启变调
     */
    public static boolean setPitchShift(boolean open, int tone) {

        // Returns the facade's boolean. tone is an int passed without range checks.
        return MeetFacade.configLog(open, tone);

    }

    /**
     * 是否 带有 共享水印
     */
    public static boolean isOpenShareWater() {

        // The watermark flag and type are separate reads; the type is a plain int.
        return MeetFacade.isShareWatermark();

    }

    /**
     * 共享水印的 类型
     */
    public static int getShareWaterType() {

        return MeetFacade.getShareWatermarkType();

    }

    /**
     * 是否 打开共享 添加水印
     */
    public static void openShareWater(boolean open, boolean widthOrHeight, MeetCallBack<Void> cb) {

        // The two flags are forwarded in order, with the callback last.
        MeetFacade.setRoomFlags(open, widthOrHeight, cb);

    }

    /**
     * 设置视频的 虚拟背景
     */
    public static void setVideoVirtualBackground(boolean withBitmap) {

        // The flag is forwarded as is.
        MeetFacade.setVirtualBackground(withBitmap);

    }

    /**
     * 设置 bitmap 虚拟背景
     */
    public static void setVideoVirtualBackgroundImage(Bitmap bitmap) {

        // The Bitmap is handed over by reference; this method neither copies nor recycles it.
        MeetFacade.setBackgroundBitmap(bitmap);

    }

    /**
     * 背景 是否 开启 模糊
     */
    public static void setVideoBackgroundBlur(boolean blur) {

        // The blur flag goes through unchanged.
        MeetFacade.setBlurBackground(blur);

    }

    /**
     * 获取自己的 conf id
     */
    public static String getConfSelfId() {

        // Returns the id string straight from the facade.
        return MeetFacade.getSessionId();

    }

    /**
     * 请求 批注
     */
    public static void requestAnnotation(MeetCallBack<Void> cb) {

        // The annotation request takes only a callback.
        MeetFacade.sendInvitations(cb);

    }

    /**
     * 是否允许 批注
     */
    public static void allowAnnotataion(boolean accept, MeetCallBack<Void> cb) {

        // The accept flag decides the answer and is passed on as is.
        MeetFacade.allowAnnotation(accept, cb);

    }

    /**
     * 是否允许 抢占共享
     */
    public static void allowSeizeShare(boolean accept, MeetCallBack<Void> cb) {

        MeetFacade.allowSeizeShare(accept, cb);

    }

    /**
     * 开始 倒计时
     */
    public static void startCountDown(int contactorState, int shareWhatData, boolean isPublishAudio, boolean isPublishVideo, int meetMode, MeetCallBack<Void> cb) {

        // Five values go through in order: contactorState, shareWhatData, audio flag, video flag,
        // meetMode. None is range-checked here.
        MeetFacade.configureStream(contactorState, shareWhatData, isPublishAudio, isPublishVideo, meetMode, cb);

    }

    /**
     * 延长 倒计时
     */
    public static void delayCountDown(int param1, int param2, boolean needCallAPi, boolean needSendSocket, int needMutual, MeetCallBack<Void> cb) {

        // Argument order is kept: two ints, two booleans, then needMutual, which is an int.
        MeetFacade.updateStreamParams(param1, param2, needCallAPi, needSendSocket, needMutual, cb);

    }

    /**
     * 停止 倒计时
     */
    public static void stopCountDown(MeetCallBack<Void> cb) {

        // Takes only a callback, with no timer id.
        MeetFacade.startStreamPush(cb);

    }

    /**
     * 是否允许 用户呼叫电话
     */
    public static void enableUserCallPhone(boolean need) {

        // The flag is forwarded as is.
        MeetFacade.setRemoteAudioMuted(need);

    }

    /**
     * 是否 是 自己
     */
    public static boolean isMine(String meetKey) {

        // Returns the facade's boolean for the given key; a null key is not caught here.
        return MeetFacade.setFocusMode(meetKey);

    }

    /**
     * 是否允许 视频
     */
    public static void allowOpenVideo(boolean allowVideo, MeetCallBack<Void> cb) {

        // The allow-video, allow-chat and allow-rename setters share one shape: a boolean and a
        // Void callback.
        MeetFacade.setCameraMuted(allowVideo, cb);

    }

    /**
     * 是否允许 聊天
     */
    public static void allowChat(boolean allowChat, MeetCallBack<Void> cb) {

        MeetFacade.setMicMuted(allowChat, cb);

    }

    /**
     * 是否允许 改名
     */
    public static void allowUpdateName(boolean allowName, MeetCallBack<Void> cb) {

        MeetFacade.setScreenMuted(allowName, cb);

    }

    /**
     * 暂停或恢复 倒计时
     */
    public static void stopOrResumeCountDown(boolean needPause) {

        // The pause flag goes through unchanged, with no callback.
        MeetFacade.setHandRaised(needPause);

    }

    /**
     * 加入直播
     */
    public static void joinLive(Context context, String playAddress, String liveId, String remainTickets, String liveConfig, LiveRoleType role, MeetCallBack<Void> cb) {

        // The Context and five live values go through in order, followed by the callback. role is
        // a LiveRoleType; the other values are strings passed untrimmed.
        MeetFacade.startLive(context, playAddress, liveId, remainTickets, liveConfig, role, cb);

    }

    /**
     * 直播的聊天监听
     */
    public static void addLiveChatListener(LiveChatListener listener) {
        // The live chat listener is passed by reference.
        MeetFacade.setLiveChatListener(listener);
    }

    /**
     * 离开直播间
     */
    public static void leaveLive() {
        // No arguments and no callback, so the caller gets no confirmation of leaving.
        MeetFacade.clearPendingQueue();
    }

    /**
     * 你是不是 听众
     */
    public static boolean isLiveAudience() {
        // A synchronous boolean read.
        return MeetFacade.isLiveReady();
    }

    /**
     * 是否在直播中
     */
    public static boolean isInLiving() {
        return MeetFacade.isLive();
    }

    /**
     * 释放直播间
     */
    public static void releaseLive() {
        // Release takes no arguments; it is a separate call from leaveLive above.
        MeetFacade.closeChannel();
    }


    /**
     * 直播间的嘉宾列表
     */
    public static List<MeetPersonBean> getLiveGuestList() {
        // The guest and audience lists come from separate facade getters and are returned without
        // copying here.
        return MeetFacade.getSpeakingList();
    }

    /**
     * 直播间的 分享嘉宾
     */
    public static MeetPersonBean getLiveShareGuest(String account) {
        // Looks up by account string; a miss returns whatever the facade gives.
        return MeetFacade.findPersonByAccount(account);
    }

    /**
     * 直播间的听众列表
     */
    public static List<MeetPersonBean> getLiveAudienceList() {
        return MeetFacade.getVideoList();
    }

    /**
     * 是否是自己的直播成员
     */
    public static boolean isMineLivePerson(String streamId) {
        // Returns the facade's boolean for the stream id.
        return MeetFacade.isVideoAllowed(streamId);
    }

    /**
     * 发送 投票
     */
    public static void sendVoteCommand(String meetKey, JSONObject data, MeetCallBack<Object> cb) {
        // data is an org.json JSONObject passed by reference. The callback is typed Object, so
        // callers must cast whatever result arrives.
        MeetFacade.sendCustomMessage(meetKey, data,cb);
    }


    /**
     * 没加入到会议的全部人员（包括等候室 与 会议室外面的人）
     */
    public static List<MeetPersonBean> getNotJoinMeetPersonList() {
        // Returns the facade's list as is.
        return MeetFacade.getRosterSnapshot();
    }

    /**
     * 直播有没有共享流
     */
    public static boolean isHaveLiveShareStream() {
        // A synchronous boolean read.
        return MeetFacade.isUnavailable();
    }


    /**
     * 移动分组会议成员
     */
    public static void moveDiscussPerson(String meetKey, String oldDiscussToken, String newDiscussToken, String participantId, MeetCallBack<Void> cb) {
        // meetKey, the old and new discuss tokens, and participantId are forwarded in that order.
        MeetFacade.updateRoom(meetKey, oldDiscussToken, newDiscussToken, participantId, cb);
    }

    /**
     * 从分组会议移动回主会议
     */
    public static void moveDiscussPersonToMain(String token, MeetCallBack<Void> cb) {
        // Takes only a token and a callback; no participant id is given here.
        MeetFacade.queryRoomInfo(token, cb);
    }

    /**
     * 屏幕共享 是否 是 暂停状态
     *
     */
    public static boolean isShareStreamPause() {

        // A synchronous boolean read of share pause state.
        return MeetFacade.isSupportedDevice();

    }

    /**
     * 设置 密码
     *
     */
    public static void setMeetingPwd(String pwd) {
        // No length or character check is made on pwd here.
        MeetFacade.setRoomPassword(pwd);
    }


    /**
     * 获取会议 网络状态
     *
     */
    public static AudioNetStatus getMeetNetStatus() {
        // Returns the AudioNetStatus bean directly.
        return MeetFacade.getAudioNetStatus();
    }


    /**
     * 会议中 邀请
     *
     */
    public static void inviteUserInMeeting(List<InviteMobilePhoneBean> param, MeetCallBack<Void> back) {
        // Invite and remind take the same InviteMobilePhoneBean list and Void callback; an empty
        // list is not rejected here.
        MeetFacade.addInvitees(param,back);
    }


    /**
     * 会议中 提醒
     *
     */
    public static void remindUserInMeeting(List<InviteMobilePhoneBean> param, MeetCallBack<Void> back) {
        MeetFacade.removeInvitees(param,back);
    }
}
