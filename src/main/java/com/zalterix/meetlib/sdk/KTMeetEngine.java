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
import com.zalterix.meetlib.operator.MeetOperator;
import com.zalterix.meetlib.operator.VideoRenderOperator;
import com.zalterix.meetlib.widget.WhiteBoradView;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;

public class KTMeetEngine {

    /**
     * SDK 是否启用 https
     *
     */
    public static void useHttpsCertificate(Context context, boolean useHttps) {
        MeetOperator.setUseSsl(context, useHttps);
    }

    /**
     * SDK 是否启用 自定义采集视频
     *
     */
    public static void enableCustomVideoCapture(boolean enabled) {
        MeetOperator.onMuteChanged(enabled);
    }

    /**
     * SDK 是否启用 自定义采集音频
     *
     */
    public static void enableCustomAudioCapture(boolean enableAudioDevice, int frameRate, int datFormat) {
        MeetOperator.onStatusChanged(enableAudioDevice, frameRate, datFormat);
    }

    /**
     * 添加自定义采集音频数据帧
     *
     */
    public static void sendCustomAudioData(ByteBuffer byteBuffer, int size, int frameSize) {
        MeetOperator.onFrameData(byteBuffer, size, frameSize);
    }

    /**
     * SDK 预初始化
     *
     */
    public static void preinit(Context context) {
        MeetOperator.preinitSdk(context);
    }

    /**
     * SDK 初始化
     *
     */
    public static void initSdk(Context context) {
        MeetOperator.initSdk(context);
    }

    /**
     * SDK 认证
     *
     */
    public static void login(Context context, SdkLoginRequestBean sdkLoginRequestBean, MeetCallBack<SdkLoginResult> callBack) {
        MeetOperator.loginSdk(context, sdkLoginRequestBean, callBack);
    }

    /**
     * 会议认证
     *
     */
    public static void login(Context context, String ticket, MeetCallBack<Void> callBack) {
        MeetOperator.loginWithTicket(context, ticket, callBack);
    }

    /**
     * 创建会议号
     *
     */
    public static void createMeet(String userName, MeetType meetType, MeetCallBack<String> callBack) {
        MeetOperator.createMeetingId(userName, meetType, callBack);
    }

    /**
     * 创建会议详情
     *
     */
    public static void createMeetFromOcto(String userName, MeetType meetType, MeetCallBack<CreateResponseBean> callBack) {
        MeetOperator.createMeetingDetail(userName, meetType, false, callBack);
    }

    /**
     * 创建会议详情
     *
     */
    public static void createMeetFromOcto(String userName, MeetType meetType, boolean joinImmediately, MeetCallBack<CreateResponseBean> callBack) {
        MeetOperator.createMeetingDetail(userName, meetType, joinImmediately, callBack);
    }

    /**
     * 加入会议 忽略 密码
     *
     */
    public static void joinMeetIgnorePassword(Context context, String meetingNum, String reservationId, String userId, String extra, MeetCallBack<Boolean> callBack) {
        MeetOperator.joinMeeting(context, meetingNum, reservationId, userId, extra, callBack);
    }

    /**
     * 加入会议 自定义密码
     *
     */
    public static void joinMeet(Context context, String meetKey, String meetPwd, String userId, String participantId, String extra, MeetCallBack<Boolean> callBack) {
        MeetOperator.joinUpcomingMeeting(context, meetKey, meetPwd, userId, participantId, extra, callBack);
    }

    /**
     * 加入会议
     *
     */
    public static void joinMeetByHaveVersion(Context context, String accountId, String password, String userId, String userName, String userPhone, String extra, MeetCallBack<Boolean> callBack) {
        MeetOperator.joinMeetingWithVersion(context, accountId, password, userId, userName, userPhone, extra, callBack);
    }

    /**
     * 检查会议状态
     *
     */
    public static void checkMeetStatus(Context context, String primaryKey, String password,
                                       String userId, String nickName, MeetCallBack<Boolean> callBack) {
        MeetOperator.joinMeetingByPassword(context, primaryKey, password, userId, nickName, callBack);
    }

    /**
     * 获取会议成员列表
     *
     */
    public static List<MeetPersonBean> getMeetPersonBeanList() {
        return MeetOperator.getOnlineParticipants();
    }

    /**
     * 获取会议成员 - 根据唯一标识
     *
     */
    public static MeetPersonBean getMeetPersonBeanById(String personAccount) {
        return MeetOperator.findPersonByName(personAccount);
    }

    /**
     * 获取主持人
     *
     */
    public static MeetPersonBean getHostMeetPersonBean() {
        return MeetOperator.getSelfPerson();
    }

    /**
     * 获取会议成员 - 根据 Stream id
     *
     */
    public static MeetPersonBean getMeetPersonBeanByStreamId(String streamId) {
        return MeetOperator.findPersonByPhone(streamId);
    }

    /**
     * 自己作为 sip or pstn 进入的
     *
     */
    public static MeetPersonBean getMyPstnOrSipStreamPersonBean() {
        return MeetOperator.getHostPerson();
    }

    /**
     * 自己
     *
     */
    public static MeetPersonBean getMyMeetPersonBean() {
        return MeetOperator.getSpeakerPerson();
    }

    /**
     * 获取在等待室的自己
     *
     */
    public static MeetPersonBean getMyWaitPersonBean() {
        return MeetOperator.getPresenterPerson();
    }

    /**
     * 是不是发言人
     * <p>
     * 自己是不是发言人 ret YES 是
     */
    public static boolean isMySelfIsPresenter() {
        return MeetOperator.isHost();
    }

    /**
     * 是不是主持人
     * <p>
     * 自己是不是主持人 ret YES 是
     */
    public static boolean isMySelfIsHost() {
        return MeetOperator.isAllMuted();
    }

    /**
     * 自己是不是共同主持人
     *
     */
    public static boolean isMySelfIsCoHost() {
        return MeetOperator.isSharing();
    }

    /**
     * 当前流属于自己
     *
     */
    public static boolean isMyRemoteStream(String meetKey) {
        return MeetOperator.isValidMeetingId(meetKey);
    }

    /**
     * 放下举起的手
     *
     */
    public static void lowerHand(MeetCallBack<Void> callBack) {
        MeetOperator.lowerHand(callBack);
    }

    /**
     * 拒绝所有举手
     *
     */
    public static void rejectAllHand(MeetCallBack<Void> callBack) {
        MeetOperator.closeWaitingRoom(callBack);
    }


    /**
     * 举手
     *
     */
    public static void raiseHand(MeetCallBack<Void> callBack) {
        MeetOperator.raiseHand(callBack);
    }

    /**
     * 设置主持人
     *
     */
    public static void assignHost(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.muteParticipant(participantId, callBack);
    }

    /**
     * 设置共同主持人
     *
     */
    public static void assignCoHost(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.unmuteParticipant(participantId, callBack);
    }

    /**
     * 撤销共同主持人
     *
     */
    public static void revokeCoHost(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.expelParticipant(participantId, callBack);
    }

    /**
     * 收回主持人
     *
     */
    public static void recallOfHost(MeetCallBack<Void> callBack) {
        MeetOperator.recycleHostRole(callBack);
    }

    /**
     * 静音 指定人员
     *
     */
    public static void muteAudio(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.assignHost(participantId, callBack);
    }

    /**
     * 解除 指定人员 静音
     *
     */
    public static void unmuteAudio(String userId, MeetCallBack<Void> callBack) {
        MeetOperator.revokeHost(userId, callBack);
    }

    /**
     * 允许解除静音
     *
     */
    public static void allowUnmute(MeetCallBack<Void> callBack) {
        MeetOperator.resetAllHands(callBack);
    }

    /**
     * 主持人 允许 参与人 打开 麦克风
     *
     */
    public static void allowParticipantUnmute(MeetCallBack<Void> callBack) {
        MeetOperator.muteAll(callBack);
    }

    /**
     * 主持人 不允许 参与人 打开 麦克风
     *
     */
    public static void notAllowParticipantUnmute(MeetCallBack<Void> callBack) {
        MeetOperator.unmuteAll(callBack);
    }

    /**
     * 主持人当前会议静音
     *
     */
    public static void muteAll(MeetCallBack<Void> callBack) {
        MeetOperator.clearSpeakers(callBack);
    }

    /**
     * 主持人当前会议 解除静音
     *
     */
    public static void unmuteAll(MeetCallBack<Void> callBack) {
        MeetOperator.handOverHost(callBack);
    }

    /**
     * 获取会议号
     *
     */
    public static String getMeetId() {
        return MeetOperator.getConfId();
    }

    /**
     * 获取 confId
     *
     */
    public static String getConfId() {
        return MeetOperator.getPrimaryId();
    }

    /**
     * 踢人
     *
     */
    public static void dropUser(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.grantSpeak(participantId, callBack);
    }

    /**
     * 放下所有的举手
     *
     */
    public static void lowerAllHand(MeetCallBack<Void> callBack) {
        MeetOperator.openWaitingRoom(callBack);
    }

    /**
     * 发送消息
     *
     */
    public static void sendMessage(SendMessageBean sendMessageBean, MeetCallBack<Void> callBack) {
        MeetOperator.sendMessage(sendMessageBean, callBack);
    }

    /**
     * 聊天
     *
     */
    public static void sendMessage(String account, SendMessageBean sendMessageBean, MeetCallBack<Void> callBack) {
        MeetOperator.sendMessageTo(account, sendMessageBean, callBack);
    }

    /**
     * 结束会议
     *
     */
    public static void endMeet(MeetCallBack<Void> callBack) {
        MeetOperator.startRecord(callBack);
    }

    /**
     * 离开会议
     *
     */
    public static void leaveMeet(MeetCallBack<Void> callBack) {
        MeetOperator.stopRecord(callBack);
    }

    /**
     * 是否正在共享
     *
     */
    public static boolean isHaveShareStream() {
        return MeetOperator.isConnected();
    }

    /**
     * 是否有 Pc 共享
     *
     */
    public static boolean isHavePcShareStream() {
        return MeetOperator.isAudioReady();
    }

    /**
     * 音频是否关闭
     *
     */
    public static boolean isCloseAudio(String peerConnectionId) {
        return MeetOperator.isValidNumber(peerConnectionId);
    }

    /**
     * 获取共享的 主要streamId
     *
     */
    public static String getShareStreamId() {
        return MeetOperator.getDefaultMeetKey();
    }

    /**
     * 初始化 进入会议的属性
     *
     */
    public static void initJoinMeet(MeetCallBack<Void> callBack) {
        MeetOperator.endMeeting(callBack);
    }

    /**
     * 获取会议实时更新的 信息
     *
     */
    public static void addMeetListener(MeetListener meetListener) {
        MeetOperator.setMeetListener(meetListener);
    }

    /**
     * 音频监听
     *
     */
    public static void addOnAudioChangeListener(OnAudioChangeListener onAudioChangeListener) {
        MeetOperator.setAudioChangeListener(onAudioChangeListener);
    }

    /**
     * 视频监听
     *
     */
    public static void addOnVideoChangeListener(OnVideoChangeListener onVideoChangeListener) {
        MeetOperator.setVideoChangeListener(onVideoChangeListener);
    }

    /**
     * 摄像头监听
     *
     */
    public static void addCameraListener(OnCameraListener onCameraListener) {
        MeetOperator.setCameraListener(onCameraListener);
    }

    /**
     * 打开本地音频
     *
     */
    public static void openLocalAudio() {
        MeetOperator.startLocalPreview();
    }

    /**
     * 关闭本地音频
     *
     */
    public static void closeLocalAudio() {
        MeetOperator.stopLocalPreview();
    }

    /**
     * 发布实时音视频
     *
     */
    public static void publishAudioVideoByParam(Context context, AudioVideoParam audioVideoParam, MeetCallBack<Void> callBack) {
        MeetOperator.startAudioVideo(context, audioVideoParam, callBack);
    }

    /**
     * 开始采集
     *
     */
    public static void startCapture() {
        MeetOperator.releaseResources();
    }

    /**
     * 取消发布 发布的音视频
     *
     */
    public static void unPublishAudioVideo(MeetCallBack<Void> callBack) {
        MeetOperator.switchCamera(callBack);
    }

    /**
     * 关闭采集
     *
     */
    public static void closeCapturer() {
        MeetOperator.startSession();
    }

    /**
     * 打开音频
     *
     */
    public static void openAudio(MeetCallBack<Void> callBack) {
        MeetOperator.enableBroadcast(callBack);
    }

    /**
     * 关闭音频
     *
     */
    public static void closeAudio(MeetCallBack<Void> callBack) {
        MeetOperator.disableBroadcast(callBack);
    }

    /**
     * 打开视频
     *
     */
    public static void openVideo(MeetCallBack<Void> callBack) {
        MeetOperator.enableDrawing(callBack);
    }

    /**
     * 关闭视频
     *
     */
    public static void closeVideo(MeetCallBack<Void> callBack) {
        MeetOperator.disableDrawing(callBack);
    }

    /**
     * 切换前后摄像头
     *
     */
    public static void switchCamera() {
        MeetOperator.resetSession();
    }

    /**
     * 移除所有监听
     *
     */
    public static void removeAllListener() {
        MeetOperator.releaseAllMedia();
    }

    /**
     * 移除所有监听
     *
     */
    public static void removeAllListener(boolean isRemove) {
        MeetOperator.releaseMediaOptionally(isRemove);
    }

    /**
     * 邀请 sip 呼叫
     *
     */
    public static void inviteSip(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        MeetOperator.inviteByPhone(sipInfos, callBack);
    }

    /**
     * 邀请 pstn 呼叫
     *
     */
    public static void inviteUserByPstn(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        MeetOperator.inviteBySms(sipInfos, callBack);
    }

    /**
     * 邀请 短信呼叫
     *
     */
    public static void inviteUserBySms(List<InviteMobilePhoneBean> sipInfos, MeetCallBack<Void> callBack) {
        MeetOperator.cancelInvite(sipInfos, callBack);
    }

    public static void callSelfPstn(String phone, MeetCallBack<Void> callBack) {
        MeetOperator.bindRoomById(phone, callBack);
    }

    public static void callPhone(Context context, MeetCallBack<Void> callBack) {
        MeetOperator.bindRoomByContext(context, callBack);
    }

    public static void startReocrd(MeetCallBack<Void> callBack) {
        MeetOperator.startLocalRecord(callBack);
    }

    public static void pauseReocrd(MeetCallBack<Void> callBack) {
        MeetOperator.pauseRecord(callBack);
    }

    public static void resumeReocrd(MeetCallBack<Void> callBack) {
        MeetOperator.resumeRecord(callBack);
    }

    public static void stopReocrd(MeetCallBack<Void> callBack) {
        MeetOperator.stopLocalRecord(callBack);
    }

    /**
     * 开始共享屏幕
     *
     */
    public static void shareScreen(int requestCode, Activity activity, MeetCallBack<Void> callBack) {
        MeetOperator.startScreenCapture(requestCode, activity, callBack);
    }

    /**
     * 开始共享屏幕
     *
     */
    public static void shareScreen2(int code, Activity activity, MeetCallBack<Void> callBack) {
        MeetOperator.stopScreenCapture(code, activity, callBack);
    }

    public static void dealShareScreenData(int resultCode, Intent data, MeetCallBack<Void> callBack) {
        MeetOperator.handleActivityResult(resultCode, false, data, callBack);
    }

    public static void dealShareScreenData(int resultCode, boolean needNetwork, Intent data, MeetCallBack<Void> callBack) {
        MeetOperator.handleActivityResult(resultCode, needNetwork, data, callBack);
    }

    public static void dealShareScreenData(int resultCode, Intent data, ShareVideoParam shareVideoParam, MeetCallBack<Void> callBack) {
        MeetOperator.shareVideo(resultCode, data, shareVideoParam, callBack);
    }

    public static void onConfigurationChangedToShareScreen(boolean close, ShareVideoParam shareVideoParam) {
        MeetOperator.setShareVideo(close, shareVideoParam);
    }

    public static void onConfigurationChangedToShareScreen(boolean far) {
        MeetOperator.setPreviewEnabled(far);
    }

    public static void stopShareScreen(MeetCallBack<Void> callBack) {
        MeetOperator.startShareScreen(callBack);
    }

    public static void stopShareScreenByHost(MeetCallBack<Void> callBack) {
        MeetOperator.stopShareScreen(callBack);
    }

    /**
     * 锁定会议
     *
     */
    public static void lockMeet(MeetCallBack<Void> callBack) {
        MeetOperator.lockConference(callBack);
    }

    /**
     * 不锁定会议
     *
     */
    public static void unlockMeet(MeetCallBack<Void> callBack) {
        MeetOperator.unlockConference(callBack);
    }

    /**
     * 当前会议是否锁定
     *
     */
    public static boolean isMeetLocking() {
        return MeetOperator.isMeetLocked();
    }

    /**
     * 入会静音
     *
     */
    public static void muteJoinAudio(MeetCallBack<Void> callBack) {
        MeetOperator.terminateMeet(callBack);
    }

    /**
     * 远端流是否活跃
     *
     */
    public static boolean remoteStreamStatusIsActive(String stream) {
        return MeetOperator.isValidMeetKey(stream);
    }

    /**
     * 保存白板图片
     *
     */
    public static void saveWhiteBoardImage(Context context, String path, SaveImageCallBack saveImageCallBack) {
        MeetOperator.saveImage(context, path, saveImageCallBack);
    }

    /**
     * 是否存在白板
     *
     */
    public static boolean isHaveWhiteBoard() {
        return MeetOperator.hasWhiteBoard();
    }

    /**
     * 是否存在批注
     *
     */
    public static boolean isHaveAnnotation() {
        return MeetOperator.hasAnnotation();
    }

    /**
     * 会议开始时间
     *
     */
    public static long getMeetStartTime() {
        return MeetOperator.getCreatedTime2();
    }

    /**
     * 白板
     *
     */
    public static void openWhiteBoard(WhiteBoradView whiteBoradView) {
        MeetOperator.bindWhiteBoard(whiteBoradView);
    }

    /**
     * 批注
     *
     */
    public static void openAnnotation(WhiteBoradView whiteBoradView) {
        MeetOperator.unbindWhiteBoard(whiteBoradView);
    }

    /**
     * 获取共享白板或批注的人
     *
     */
    public static MeetPersonBean getShareWhiteBoardPerson() {
        return MeetOperator.getCurrentUser();

    }

    /**
     * 释放会议
     *
     */
    public static void releaseMeet() {
        MeetOperator.resetMeetData();
    }

    /**
     * 是否有摄像头
     *
     */
    public static boolean checkCamera(Context context) {
        return MeetOperator.hasCamera(context);
    }

    public static boolean checkHasMicrophone(Context context) {
        return MeetOperator.hasMicrophone(context);
    }

    public static boolean validateMicAvailability() {
        return MeetOperator.validateMic();
    }

    /**
     * 录制状态
     *
     */
    public static RecordStatus getRecordStatus() {
        return MeetOperator.getRecordStatus();
    }

    /**
     * 获取会议key
     *
     */
    public static String getMeetingKey() {
        return MeetOperator.getMeetingKey();
    }

    /**
     * 获取会议密码
     *
     */
    public static String getMeetingPwd() {
        return MeetOperator.getMeetingPwd();
    }

    /**
     * 获取手机号
     *
     */
    public static String getPhone() {
        return MeetOperator.getPhone();
    }

    /**
     * 获取 pstn 呼入号码
     *
     */
    public static String getPstnCallInNumber() {
        return MeetOperator.getPstnCallInNumber();
    }

    /**
     * 获取登录信息中的 pstn 呼入号码
     *
     */
    public static String getLoginInPstnCallInNumber() {
        return MeetOperator.getLoginPstnCallInNumber();
    }

    /**
     * 获取登录信息中的 pstn 呼入号码列表
     *
     */
    public static List<LoginResponseBean.PstnBean> getLoginInPstnCallInNumbers() {
        return MeetOperator.getLoginPstnCallInNumbers();
    }

    /**
     * 获取 pstn 呼入号码列表
     *
     */
    public static List<LoginResponseBean.PstnBean> getPstnCallInNumbers() {
        return MeetOperator.getPstnCallInNumbers();
    }

    /**
     * 获取入会的时候是否 mute
     *
     */
    public static boolean isJoinMuteAudio() {
        return MeetOperator.isJoinMuteAudio();
    }

    /**
     * 清除缓存
     *
     */
    public static void clearCacheData() {
        MeetOperator.clearCache();
    }

    /**
     * 用户入会选项
     *
     */
    public static UserJoinPermissionBean getUserJoinPermissionBean() {
        return MeetOperator.getUserPermission();
    }


    /**
     * 获取自己的入会id
     *
     */
    public static String getJoinParticipantId() {
        return MeetOperator.getJoinParticipantId();
    }

    /**
     * 获取自己的入会id
     *
     */
    public static String getJoinParticipantId2() {
        return MeetOperator.getParticipantId();
    }

    /**
     * 主持人，是否允许与会者解除禁言
     *
     */
    public static boolean isAllowParticipantUnmute() {
        return MeetOperator.isAllowParticipantUnmute();
    }

    /**
     * 获取当前主持人id
     *
     */
    public static String getCurrentHostId() {
        return MeetOperator.getHostId();
    }

    /**
     * 设置入会后是否静音远端音频
     *
     */
    public static void setMuteRemoteAudioByJoin(boolean mute) {
        MeetOperator.setSpeakerEnabled(mute);
    }

    /**
     * 会议中静音别人的音频
     *
     */
    public static void muteRemoteAudio(MeetCallBack<Void> callBack) {
        MeetOperator.startDeviceTest(callBack);
    }

    /**
     * 会议中解除别人的音频静音
     *
     */
    public static void unmuteRemoteAudio(MeetCallBack<Void> callBack) {
        MeetOperator.stopDeviceTest(callBack);
    }

    /**
     * 获取接收音频的音频统计
     *
     */
    public static void getAudioStats(int type, MeetCallBack<AudioStats> callBack) {
        MeetOperator.getAudioStats(type, callBack);
    }

    /**
     * 获取发布音视频的音视频统计
     *
     */
    public static void getMinePublishStreamMediaStats(int type, MeetCallBack<MediaStats> callBack) {
        MeetOperator.getMediaStats(type, callBack);
    }

    /**
     * 获取发布屏幕共享的视频统计
     *
     */
    public static void getMineSharePublishStreamStats(int type, MeetCallBack<VideoStats> callBack) {
        MeetOperator.getRemoteVideoStats(type, callBack);
    }

    /**
     * 获取发布音视频的视频统计
     *
     */
    public static void getMinePublishStreamStats(int type, MeetCallBack<VideoStats> callBack) {
        MeetOperator.getVideoStats(type, callBack);
    }

    /**
     * 获取发布音视频的音视频统计
     *
     */
    public static void getMinePublishAudioVideoStats(int type, MeetCallBack<MediaStats> callBack) {
        MeetOperator.getRemoteMediaStats(type, callBack);
    }

    /**
     * focus
     *
     */
    public static void focusUserVideo(String userId, MeetCallBack<Void> callBack) {
        MeetOperator.queryMeeting(userId, callBack);
    }

    /**
     * 取消 focus
     *
     */
    public static void unFocusUserVideo(MeetCallBack<Void> callBack) {
        MeetOperator.getMeetingInfo(callBack);
    }

    /**
     * 断开自己的音频
     *
     */
    public static void disconnectMyAudio(MeetCallBack<Void> callBack) {
        MeetOperator.getMeetingStatus(callBack);
    }

    /**
     * 拒绝举手
     *
     */
    public static void rejectHand(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.setParticipantAudio(participantId, callBack);
    }

    /**
     * 同意举手
     *
     */
    public static void agreeHand(String participantId, MeetCallBack<Void> callBack) {
        MeetOperator.setParticipantVideo(participantId, callBack);
    }

    /**
     * 获取 focus 的人的id
     *
     */
    public static String getFocusUserId() {
        return MeetOperator.getFocusUserId();
    }

    /**
     * 设置 app 版本名
     *
     */
    public static void setAppVersionName(String version) {
        MeetOperator.setAppVersionName(version);
    }

    /**
     * 更改用户名
     *
     */
    public static void changeUserName(String participantId, String newName, MeetCallBack<Void> meetCallBack) {
        MeetOperator.updateMeetInfo(participantId, newName, meetCallBack);
    }

    /**
     * 打开混流
     *
     */
    public static void openMixStream(MeetCallBack<Void> callBack) {
        MeetOperator.queryParticipants(callBack);
    }

    /**
     * 打开混流
     *
     */
    public static void openMixStream() {
        MeetOperator.clearRoster();
    }

    /**
     * 关闭混流
     *
     */
    public static void closeMixStream() {
        MeetOperator.closeRoster();
    }

    /**
     * 订阅混流
     *
     */
    public static void subscribeMixStream(MeetCallBack<Void> callBack) {
        MeetOperator.queryAudioState(callBack);
    }

    /**
     * 设置是否手动加载混流
     *
     */
    public static void setNeedLoadMixByManual(boolean load) {
        MeetOperator.setAudioProcessing(load);
    }

    /**
     * 发布的peerConnect是否被断开
     *
     */
    public static boolean getPublishPeerConnectIsDisConnect(int videoPeerConnectIndex) {
        return MeetOperator.isFeatureEnabled(videoPeerConnectIndex);
    }

    /**
     * 共享白板
     *
     */
    public static void shareWhiteBoard(Context context, MeetCallBack<Void> callBack) {
        MeetOperator.initWhiteBoard(context, callBack);
    }

    /**
     * 共享白板
     *
     */
    public static void shareWhiteBoard(int width, int height, MeetCallBack<Void> callBack) {
        MeetOperator.setWhiteBoardSize(width, height, callBack);
    }

    /**
     * 关闭共享白板
     *
     */
    public static void closeShareWhiteBoard(MeetCallBack<Void> callBack) {
        MeetOperator.clearWhiteBoard(callBack);
    }

    /**
     * 设置日志监听
     *
     */
    public static void setMeetLogListener(MeetLogListener meetLogListener) {
        MeetOperator.setLogListener(meetLogListener);
    }

    /**
     * 设置会议 是否 断开音频
     *
     */
    public static void setMeetDisconnectAudio(boolean close) {
        MeetOperator.resetSpeaker(close);
    }

    /**
     * 设置会议 是否 断开音频
     *
     */
    public static void setMeetDisconnectAudio2(boolean close) {
        MeetOperator.setSpeakerOn(close);
    }

    /**
     * 电视硬件设备的声音恢复
     *
     */
    public static void restoreTvVolume(Context context) {
        MeetOperator.closeTvSpeaker(context);
    }

    /**
     * 是否自动设置音量
     *
     */
    public static void setAutoVolume(boolean modify) {
        MeetOperator.setAutoVolume(modify);
    }

    /**
     * 切换服务器环境
     */
    public static void setMode(boolean isTest) {
        MeetOperator.switchServerUrl(isTest);
    }

    /**
     * 设置服务器url
     *
     */
    public static void setMode(String zhUrl, String wsUrl, String htmlUrl) {
        MeetOperator.switchServerUrls(zhUrl, wsUrl, htmlUrl);
    }

    /**
     * 开始音频调试
     *
     */
    public static boolean startAECDump(String fileNamePcm, int dumpPcmSample) {
        return MeetOperator.isStoredKeyMatch(fileNamePcm, dumpPcmSample);
    }

    /**
     * 结束 音频调试
     *
     */
    public static void stopAECDump() {
        MeetOperator.clearStoredConfig();
    }

    /**
     * 获取会议名称
     *
     */
    public static String getMeetSubject() {
        return MeetOperator.getMeetSubject();
    }


    /**
     * 设置 声音的 路由
     *
     */
    public static void setAudioRoute(Context context, AudioRoute route) {
        MeetOperator.setAudioRoute(context, route);
    }

    /**
     * 设置网络 qos 参数
     *
     */
    public static void setNetworkQosParam(NetworkQosParam networkQosParam) {
        MeetOperator.setNetworkQos(networkQosParam);
    }

    /**
     * 启用音频音量评估。
     *
     */
    public static void enableAudioVolumeEvaluation() {
        MeetOperator.startLocalStream();
    }

    /**
     * 停用音频音量评估。
     *
     */
    public static void disableAudioVolumeEvaluation() {
        MeetOperator.stopLocalStream();
    }

    /**
     * 开始网络质量监控。
     *
     */
    public static void startNetworkQualityWatch() {
        MeetOperator.resumeAudio();
    }

    /**
     * 停止网络质量监控。
     *
     */
    public static void stopNetworkQualityWatch() {
        MeetOperator.enableStats();
    }

    /**
     * 是否自动开始网络采集
     *
     */
    public static void setStartNetCollectByAuto(boolean isAuto) {
        MeetOperator.setAutoPlay(isAuto);
    }

    /**
     * 设置编码旋转角度
     *
     */
    public static void setVideoEncoderRotation(int roat) {
        MeetOperator.setEncodeRotation(roat);

    }

    /**
     * 设置编码镜像效果
     *
     */
    public static void setVideoEncoderMirror(boolean mirror) {
        MeetOperator.setEncodeMirror2(mirror);
    }

    /**
     * 设置 重力感应方向
     *
     */
    public static void setGSensorMode(int value) {
        MeetOperator.setGSensorMode2(value);
    }

    /**
     * 设置预览 旋转角度
     *
     */
    public static void setVideoPreviewRotate(int roat) {
        MeetOperator.setPreviewRotation(roat);
    }

    /**
     * 调用实验性接口
     *
     */
    public static void callExperimentalAPI(String parameters) {
        MeetOperator.set3AMode(parameters);
    }

    /**
     * 释放 native
     *
     */
    public static void releaseNative() {
        MeetOperator.resetFlags();
    }

    /**
     * 开启日志
     *
     */
    public static void openDebugLog() {
        MeetOperator.enableShowLog();
    }

    /**
     * 开启音频日志
     *
     */
    public static void openAudioDebugLog() {
        MeetOperator.enableWriteAudioLog();

    }

    /**
     * 开启 视频延迟日志
     *
     */
    public static void openVideoDelayDebugLog() {
        MeetOperator.enableVideoDelayLog();
    }

    /**
     * 使用非阻塞录音
     *
     */
    public static void useNoBlockingAudioRecord(boolean is) {
        MeetOperator.setNoBlockAudioRecord(is);

    }

    /**
     * 获取摄像头设备名
     *
     */
    public static String getCameraDeviceName() {
        return MeetOperator.getCameraName();
    }

    /**
     * 释放 surface
     *
     */
    public static void releaseSurface() {
        MeetOperator.clearMediaState();
    }

    /**
     * 是否在等待室
     *
     */
    public static boolean isInWaitingRoom() {
        return MeetOperator.isMeetingActive();
    }

    /**
     * 获取等待室成员列表
     *
     */
    public static List<MeetPersonBean> getWaitingRoomPersonBeanList() {
        return MeetOperator.getParticipants();
    }

    /**
     * 获取自己的id
     *
     */
    public static String getMySelfId() {
        return MeetOperator.getOwnerId();
    }

    /**
     * 添加等待室的监听
     *
     */
    public static void addWaitingRoomListener(WaitingRoomListener waitingRoomListener) {
        MeetOperator.setWaitingRoomListener(waitingRoomListener);
    }

    /**
     * 开关 等待室
     *
     */
    public static void openOrCloseWaitingRoom(boolean isOpen, String meetingKey, boolean allPatricipantIsHost, MeetCallBack<Void> callBack) {
        MeetOperator.startLiveSession(isOpen, meetingKey, allPatricipantIsHost, callBack);
    }

    /**
     * 移除会议成员
     *
     */
    public static void removeFromMeetingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        MeetOperator.updateParticipantLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 从等待室 移动成员 到 会议室
     *
     */
    public static void moveToMeetingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        MeetOperator.removeFromLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 从会议室 移动成员 到 等待室
     *
     */
    public static void moveToWaitingRoom(String meetingKey, List<String> meetingPersonBeanMeetingPersonList, List<String> meetingPersonBeanWaitMeetingPersonList, MeetCallBack<Void> callBack) {
        MeetOperator.addToLists(meetingKey, meetingPersonBeanMeetingPersonList, meetingPersonBeanWaitMeetingPersonList, callBack);
    }

    /**
     * 获取等待室成员 - 根据 id
     *
     */
    public static MeetPersonBean getWaitingRomePersonBeanById(String myId) {
        return MeetOperator.findPersonByUserId(myId);
    }


    /**
     * 获取视频渲染状态
     *
     */
    public static void getVideoRenderStatus(String selfParticipantId, int videoConnectWay, MeetCallBack<VideoStats> callBack) {
        VideoRenderOperator.getInstance().getVideoStatsForUser(selfParticipantId, videoConnectWay, callBack);
    }

    /**
     * 删除文件
     *
     */
    public static void deleteDocument(String meetingKey, String fileId, MeetCallBack<Void> callBack) {
        MeetOperator.sendPrivateMessage(meetingKey, fileId, callBack);
    }

    /**
     * 允许 上传 文档
     *
     */
    public static void setAllowParUpload(String meetingKey, String operatorId, boolean isOpen, MeetCallBack<Void> callBack) {
        MeetOperator.setScreenShare(meetingKey, operatorId, isOpen, callBack);
    }

    /**
     * 设置参会人共享
     *
     */
    public static void configConferenceShare(ParticipantShareForm participantShareForm, MeetCallBack<Void> callBack) {

        MeetOperator.shareToParticipant(participantShareForm, callBack);

    }

    /**
     * 关闭当前的共享
     *
     */
    public static void closeCurShare(MeetCallBack<Boolean> vod) {

        MeetOperator.queryAvailability(vod);

    }

    /**
     * 允许共享
     *
     */
    public static void allowShare(MeetCallBack<Void> callBack) {

        MeetOperator.acceptInvite(callBack);

    }

    /**
     * 不允许共享
     *
     */
    public static void disallowShare(MeetCallBack<Void> callBack) {

        MeetOperator.rejectInvite(callBack);

    }

    /**
     * 停止 参会人 本地录制
     *
     */
    public static void stopParticipantLocalRecord(String meetingKey, String participantId, MeetCallBack<Void> vod) {

        MeetOperator.saveLocalRecord(meetingKey, participantId, vod);

    }

    /**
     * 获取当前音频状态
     *
     */
    public static AudioStatus getCurrentAudioStatus2() {

        return MeetOperator.getAudioStatus();

    }

    /**
     * 获取当前视频状态
     *
     */
    public static VideoStatus getCurrentVideoStatus() {

        return MeetOperator.getVideoStatus();

    }

    /**
     * 设置扬声器静音
     *
     */
    public static void setSpeakerMute(boolean mute) {

        MeetOperator.setLogEnabled(mute);

    }

    /**
     * 获取举手的人
     *
     */
    public static List<MeetPersonBean> getHandPersonList() {

        return MeetOperator.getRosterList();

    }

    /**
     * 获取发言人视频统计
     *
     */
    public static void getSpeakerVideoStats(MeetCallBack<VideoStats> callBack) {

        MeetOperator.getLocalVideoStats(callBack);

    }

    /**
     * 获取远程共享视频统计
     *
     */
    public static void getRemoteShareVideoStats(MeetCallBack<VideoStats> callBack) {

        MeetOperator.getRemoteStats(callBack);

    }

    /**
     * 退出自己的电话会议
     *
     */
    public static void dropMyPstn() {

        MeetOperator.saveSession();

    }

    /**
     * 是否 发布 本地流
     *
     */
    public static boolean isPublishLocalStream() {

        return MeetOperator.isSecureMode();

    }

    /**
     * 恢复 发布 本地流
     *
     */
    public static void resumePublishLocalStream(boolean isResume, boolean isPublishAudio, boolean isPublishVideo, MeetCallBack<Void> cb) {

        MeetOperator.setAllModes(isResume, isPublishAudio, isPublishVideo, cb);

    }

    /**
     * 回收主持人权限
     *
     */
    public static void recallHost() {

        MeetOperator.stopMonitor();

    }

    /**
     * 是否进入小组会议
     */
    public static boolean isInGroupDiscussion() {

        return MeetOperator.isStarted();

    }

    /**
     * 发起小组会议
     *
     */
    public static void startDiscuss(StartDiscussBean startDiscussBean, MeetCallBack<StartDiscussResultBean> cb) {

        MeetOperator.startDiscussion(startDiscussBean, cb);

    }

    /**
     * 加入小组会议
     *
     */
    public static void joinDiscussMeet(Context context, JoinDiscussBean joinDiscussBean, MeetCallBack<Void> cb) {

        MeetOperator.joinDiscussion(context, joinDiscussBean, cb);

    }

    /**
     * 获取小组会议数据
     *
     */
    public static void getDiscussGroupData(MeetCallBack<DiscussGroupBean> cb) {

        MeetOperator.getDiscussGroups(cb);

    }

    /**
     * 结束小组会议
     *
     */
    public static void endDiscuss(int mainConnectId, MeetCallBack<Void> cb) {

        MeetOperator.setVolume(mainConnectId, cb);

    }

    /**
     * 添加小组会议的 监听者
     *
     */
    public static void addDiscussListener(DiscussListener discussListener) {

        MeetOperator.setDiscussListener(discussListener);

    }

    /**
     * 回到主会场
     *
     */
    public static void goBackMainMeet(Context context, GoBackMainMeetBean goBackMainMeetBean, MeetCallBack<Void> cb) {

        MeetOperator.goBackMainMeeting(context, goBackMainMeetBean, cb);

    }

    /**
     * 重新加入主会场
     *
     */
    public static void rejoinMainMeet(Context context, RejoinMainMeetBean rejoinMainMeetBean, MeetCallBack<Void> cb) {

        MeetOperator.rejoinMainMeeting(context, rejoinMainMeetBean, cb);

    }

    /**
     * 释放小组会议
     *
     */
    public static void releaseOctClient() {
        MeetOperator.closeDiscussion();
    }

    /**
     * 小组会议是否进行中
     *
     */
    public static boolean isGroupDiscussionGoing() {

        return MeetOperator.isDiscussionActive();

    }

    /**
     * 设置主会场会议 key
     *
     */
    public static void setMainMeetKey(String key) {

        MeetOperator.setMainMeetKey(key);

    }

    /**
     * 获取主会场会议 key
     *
     */
    public static String getMainMeetKey() {

        return MeetOperator.getActiveMeetKey();

    }

    /**
     * 登出 小组会议
     *
     */
    public static void logoutDiscuss() {

        MeetOperator.leaveDiscussion();

    }

    /**
     * 设置 主会议 名字
     *
     */
    public static void setMainMeetSubject(String subject) {

        MeetOperator.setMainMeetSubject(subject);

    }

    /**
     * 获取 主会议 名字
     *
     */
    public static String getMainMeetSubject() {

        return MeetOperator.getMainSubject();

    }

    /**
     * 刷新会议数据
     *
     */
    public static void refrushMeetData() {

        MeetOperator.refreshDiscussion();

    }

    /**
     * 设置美颜
     *
     */
    public static void setVideoBeauty(boolean isBeauty) {

        MeetOperator.setBeautyEnabled(isBeauty);

    }

    /**
     * 是否是美颜
     *
     */
    public static boolean isBeautify() {

        return MeetOperator.isBeautifyEnabled();

    }

    /**
     * 开始 写日志文件
     */
    public static void startDumpLogging(Logging.Severity severity, String fileNameWithPath, int isPrint, MeetCallBack<Void> cb) {

        MeetOperator.logMessage(severity, fileNameWithPath, isPrint, cb);

    }

    /**
     * 停止 写日志文件
     */
    public static void stopDumpLogging() {

        MeetOperator.flushLogs();

    }

    /**
     * 输出日志到调试输出 与 level
     */
    public static void enableLogToDebugOutput(Logging.Severity severity) {

        MeetOperator.setLogLevel(severity);

    }

    /**
     * 获取音频白名单手机
     */
    public static void getWhiteAudioPhone(MeetCallBack<Boolean> cb) {

        MeetOperator.checkRoomOpen(cb);

    }

    /**
     * 获取音频黑名单手机
     */
    public static void getBlackAudioPhone(MeetCallBack<Boolean> cb) {

        MeetOperator.checkRoomStatus(cb);

    }

    /**
     * 设置 是否 支持 回声消除
     */
    public static void setAcousticEchoCancelerSupported(boolean runAble) {

        MeetOperator.setLogToFile(runAble);

    }

    /**
     * 是否 支持 回声消除
     */
    public static boolean isAcousticEchoCancelerSupported() {

        return MeetOperator.isLogToFile();

    }

    /**
     * 是否 开启变调
     */
    public static boolean setPitchShift(boolean open, int tone) {

        return MeetOperator.configLog(open, tone);

    }

    /**
     * 是否 带有 共享水印
     */
    public static boolean isOpenShareWater() {

        return MeetOperator.isShareWatermark();

    }

    /**
     * 共享水印的 类型
     */
    public static int getShareWaterType() {

        return MeetOperator.getShareWatermarkType();

    }

    /**
     * 是否 打开共享 添加水印
     */
    public static void openShareWater(boolean open, boolean widthOrHeight, MeetCallBack<Void> cb) {

        MeetOperator.setRoomFlags(open, widthOrHeight, cb);

    }

    /**
     * 设置视频的 虚拟背景
     */
    public static void setVideoVirtualBackground(boolean withBitmap) {

        MeetOperator.setVirtualBackground(withBitmap);

    }

    /**
     * 设置 bitmap 虚拟背景
     */
    public static void setVideoVirtualBackgroundImage(Bitmap bitmap) {

        MeetOperator.setBackgroundBitmap(bitmap);

    }

    /**
     * 背景 是否 开启 模糊
     */
    public static void setVideoBackgroundBlur(boolean blur) {

        MeetOperator.setBlurBackground(blur);

    }

    /**
     * 获取自己的 conf id
     */
    public static String getConfSelfId() {

        return MeetOperator.getSessionId();

    }

    /**
     * 请求 批注
     */
    public static void requestAnnotation(MeetCallBack<Void> cb) {

        MeetOperator.sendInvitations(cb);

    }

    /**
     * 是否允许 批注
     */
    public static void allowAnnotataion(boolean accept, MeetCallBack<Void> cb) {

        MeetOperator.setCameraOn(accept, cb);

    }

    /**
     * 是否允许 抢占共享
     */
    public static void allowSeizeShare(boolean accept, MeetCallBack<Void> cb) {

        MeetOperator.setMicOn(accept, cb);

    }

    /**
     * 开始 倒计时
     */
    public static void startCountDown(int contactorState, int shareWhatData, boolean isPublishAudio, boolean isPublishVideo, int meetMode, MeetCallBack<Void> cb) {

        MeetOperator.configureStream(contactorState, shareWhatData, isPublishAudio, isPublishVideo, meetMode, cb);

    }

    /**
     * 延长 倒计时
     */
    public static void delayCountDown(int param1, int param2, boolean needCallAPi, boolean needSendSocket, int needMutual, MeetCallBack<Void> cb) {

        MeetOperator.updateStreamParams(param1, param2, needCallAPi, needSendSocket, needMutual, cb);

    }

    /**
     * 停止 倒计时
     */
    public static void stopCountDown(MeetCallBack<Void> cb) {

        MeetOperator.stopCountDown(cb);

    }

    /**
     * 是否允许 用户呼叫电话
     */
    public static void enableUserCallPhone(boolean need) {

        MeetOperator.setFocusMode(need);

    }

    /**
     * 是否 是 自己
     */
    public static boolean isMine(String meetKey) {

        return MeetOperator.isMemberOf(meetKey);

    }

    /**
     * 是否允许 视频
     */
    public static void allowOpenVideo(boolean allowVideo, MeetCallBack<Void> cb) {

        MeetOperator.setCameraMuted(allowVideo, cb);

    }

    /**
     * 是否允许 聊天
     */
    public static void allowChat(boolean allowChat, MeetCallBack<Void> cb) {

        MeetOperator.setChatAllowed(allowChat, cb);

    }

    /**
     * 是否允许 改名
     */
    public static void allowUpdateName(boolean allowName, MeetCallBack<Void> cb) {

        MeetOperator.setScreenMuted(allowName, cb);

    }

    /**
     * 暂停或恢复 倒计时
     */
    public static void stopOrResumeCountDown(boolean needPause) {

        MeetOperator.setHandRaised(needPause);

    }

    /**
     * 加入直播
     */
    public static void joinLive(Context context, String playAddress, String liveId, String remainTickets, String liveConfig, LiveRoleType role, MeetCallBack<Void> cb) {

        MeetOperator.joinLive(context, playAddress, liveId, remainTickets, liveConfig, role, cb);

    }

    /**
     * 直播的聊天监听
     */
    public static void addLiveChatListener(LiveChatListener listener) {
        MeetOperator.setLiveChatListener(listener);
    }

    /**
     * 离开直播间
     */
    public static void leaveLive() {
        MeetOperator.clearPendingQueue();
    }

    /**
     * 你是不是 听众
     */
    public static boolean isLiveAudience() {
        return MeetOperator.isLiveReady();
    }

    /**
     * 是否在直播中
     */
    public static boolean isInLiving() {
        return MeetOperator.isLive();
    }

    /**
     * 释放直播间
     */
    public static void releaseLive() {
        MeetOperator.closeChannel();
    }


    /**
     * 直播间的嘉宾列表
     */
    public static List<MeetPersonBean> getLiveGuestList() {
        return MeetOperator.getSpeakingList();
    }

    /**
     * 直播间的 分享嘉宾
     */
    public static MeetPersonBean getLiveShareGuest(String account) {
        return MeetOperator.findPersonByAccount(account);
    }

    /**
     * 直播间的听众列表
     */
    public static List<MeetPersonBean> getLiveAudienceList() {
        return MeetOperator.getVideoList();
    }

    /**
     * 是否是自己的直播成员
     */
    public static boolean isMineLivePerson(String streamId) {
        return MeetOperator.isVideoAllowed(streamId);
    }

    /**
     * 发送 投票
     */
    public static void sendVoteCommand(String meetKey, JSONObject data, MeetCallBack<Object> cb) {
        MeetOperator.sendCustomMessage(meetKey, data,cb);
    }


    /**
     * 没加入到会议的全部人员（包括等候室 与 会议室外面的人）
     */
    public static List<MeetPersonBean> getNotJoinMeetPersonList() {
        return MeetOperator.getRosterSnapshot();
    }

    /**
     * 直播有没有共享流
     */
    public static boolean isHaveLiveShareStream() {
        return MeetOperator.isUnavailable();
    }


    /**
     * 移动分组会议成员
     */
    public static void moveDiscussPerson(String meetKey, String oldDiscussToken, String newDiscussToken, String participantId, MeetCallBack<Void> cb) {
        MeetOperator.updateRoom(meetKey, oldDiscussToken, newDiscussToken, participantId, cb);
    }

    /**
     * 从分组会议移动回主会议
     */
    public static void moveDiscussPersonToMain(String token, MeetCallBack<Void> cb) {
        MeetOperator.queryRoomInfo(token, cb);
    }

    /**
     * 屏幕共享 是否 是 暂停状态
     *
     */
    public static boolean isShareStreamPause() {

        return MeetOperator.isSupportedDevice();

    }

    /**
     * 设置 密码
     *
     */
    public static void setMeetingPwd(String pwd) {
        MeetOperator.setRoomPassword(pwd);
    }


    /**
     * 获取会议 网络状态
     *
     */
    public static AudioNetStatus getMeetNetStatus() {
        return MeetOperator.getAudioNetStatus();
    }


    /**
     * 会议中 邀请
     *
     */
    public static void inviteUserInMeeting(List<InviteMobilePhoneBean> param, MeetCallBack<Void> back) {
        MeetOperator.addInvitees(param,back);
    }


    /**
     * 会议中 提醒
     *
     */
    public static void remindUserInMeeting(List<InviteMobilePhoneBean> param, MeetCallBack<Void> back) {
        MeetOperator.removeInvitees(param,back);
    }
}
