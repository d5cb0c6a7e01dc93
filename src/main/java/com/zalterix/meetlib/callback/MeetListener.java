/*
 * Main listener through which the meeting layer reports state to the app: reconnection phases,
 * meeting end, host and co-host changes, members joining, leaving and raising hands, whiteboard
 * and annotation, countdowns, transcription and summaries, votes, volume and network quality,
 * recording, and documents. Methods with a default body are optional and do nothing unless
 * overridden; every other method must be implemented, so adding an abstract method here breaks
 * every existing implementer. Many events come in pairs, such as open and close, start and stop,
 * allocate and revoke, so an implementer holding state has to handle both halves of each pair.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.YxtRtcQuality;
import com.zalterix.meetlib.model.YxtRtcVolumeInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 会议回调
 */
public interface MeetListener {
    //重连前
    default void onReconnectBefore() {
    }

    /**
     * 重连中
     */
    void onReconnecting();

    /**
     * 重连成功
     */
    void onReconnectSuccess();

    /**
     * 突然断开链接(人数太多,网络异常,无正常断开)
     */
    void meetingEndByServerDisconnected();

    /**
     * 直播间创建成功后，主动结束直播
     */
    void meetingEnded();

    /**
     * 主持人被指派
     *
     * @param userId
     */
    void changeHost(String userId, AssignHostType type);

    /**
     * 主持人允许全员上麦后，对有权限的人进行推流
     */
    void publishStreamNotStable();

    /**
     * 被踢
     */
    void dropMe();

    /**
     * 成员离开
     *
     * @param bean
     */
    void onMemberLeave(MeetPersonBean bean);

    /**
     * 成员加入
     */
    void onMemberJoin(MeetPersonBean bean);

    /**
     * 主持人改名
     */
    void onChangeName(MeetPersonBean bean);

    /**
     * 是否允许改名
     */
    void onAllowUpdateName(boolean allow);

    /**
     * 不允许举手
     *
     * @param refuse
     */
    void refuseHand(boolean refuse);

    /**
     * 全员放下举手
     */
    void lowerAllHand();

    /**
     * 举手(自己)
     */
    void agreeHand();

    /**
     * 成员举手状态变化
     */
    void showPersonRaiseHand(MeetPersonBean bean, boolean isRaise);

    /**
     * 通知更新主持人
     */
    void hostUpdateInvitedUser();

    /**
     * 队列升级成功后，自动加入房间
     */
    void onMyPstnJoin();

    /**
     * 队列降级，加到队列尾
     */
    void onMyPstnLeave();

    /**
     * 设置放大的视频
     */
    void onFocusUserVideo(MeetPersonBean bean);

    /**
     * 取消放大的视频
     */
    void onUnFocusUserVideo();

    /**
     * 共享被抢占
     */
    void onSeizeShare(boolean isHost);

    /**
     * 开启白板
     */
    void onOpenWhiteBoard();

    /**
     * 关闭白板
     */
    void onCloseWhiteBoard();

    /**
     * 开启批注
     */
    void onOpenAnnotation();

    /**
     * Counterpart of onOpenAnnotation; like it, it takes no arguments, so which annotation was
     * closed is not passed in.
     */
    void onCloseAnnotation();

    /**
     * One callback shared by whiteboard and annotation; its signature does not say which of the
     * two became ready.
     */
    void onReadyWhiteBoardOrAnnotation();

    /**
     * 是否允许观众打开摄像头
     */
    void onAllowOpenVideo(boolean allow);

    /**
     * 助教收到倒计时
     */
    void onStartCountDown(long startTime, long endTime, boolean isCountDown, MeetPersonBean bean);

    /**
     * Takes only the MeetPersonBean, unlike onStartCountDown, which also passes start time, end
     * time and a countdown flag.
     */
    void onEndDownDelay(MeetPersonBean bean);

    /**
     * 助教收到管理端计时结束
     */
    void onDelayCountDown(long countDownTime);

    /**
     * 助教收到管理端结束倒计时
     */
    void onStopCountDown(boolean countDownTime);

    /**
     * Messages arrive here already wrapped as ConferenceMessage, whereas MeetObserver receives
     * them as a raw JSON string with meeting keys.
     */
    void onMessageReceived(ConferenceMessage message);

    /**
     * asr转写功能开启or关闭状态变更
     */
    void onAsrEnable(boolean isAsrEnable);

    /**
     * 会议纪要功能开启or关闭状态变更
     */
    void onAsrSummaryEnable(boolean isAsrEnable);

    /**
     * 服务器回推过来的会议纪要
     *
     * @param meetingKey 会议id
     * @param summaryJson 纪要内容
     * @param speakerJson 说话人信息
     * @param startTime 同summaryJson中的SliceBean startTime,方便定位(绝对时间)
     * @param endTime 同summaryJson中的SliceBean endTime,方便定位(绝对时间)
     */
    void onAsrSummary(String meetingKey, String summaryJson, JSONObject speakerJson, long startTime, long endTime);

    /**
     * 是否允许更改白板或批注的权限
     */
    void onAllowAnnotation(boolean enable);

    /**
     * 管理端锁定或者解锁会议
     */
    void onLockOrUnlockMeet(boolean isLock);

    /**
     * 收到投票消息
     */
    void startVote(String voteId, JSONObject jsonObject);

    /**
     * 接收到普通用户的投票消息
     */
    void peerVote(String voteId, JSONObject jsonObject);

    /**
     * 公开投票
     */
    void publicVote(String voteId, JSONObject jsonObject);

    /**
     * 结束投票
     */
    void stopVote(String voteId, JSONObject jsonObject);

    /**
     * 结束公开投票
     */
    void stopPublicVote(String voteId, JSONObject jsonObject);

    /**
     * 删除投票
     */
    void delVote(String voteId, JSONObject jsonObject);

    /**
     * 用户音量
     */
    void onUserVoiceVolume(List<YxtRtcVolumeInfo> volumeInfos, int totalVolume);

    /**
     * 当前说话人变化
     */
    void onActiveAudioInputChange(MeetPersonBean meetPersonBean, String streamId, boolean isActive);

    /**
     * 收到卡顿消息的回调
     */
    void showMyShareScreenBytesDetection(int totalBytes);

    /**
     * 获取到远端的卡顿消息
     */
    void showShareScreenBytesDetection(MeetPersonBean meetPersonBean, boolean isStuck);

    /**
     * 更新不允许用户自行开麦
     */
    void updateAllowParticipantUnmuteOrNotAllow(boolean allowParticipantOpenAudio);

    /**
     * 是否允许用户聊天
     */
    void onAllowChat(boolean enable);

    /**
     * 分配联席主持人
     */
    void onAllocateCoHost(String userId);

    /**
     * 收回联席主持人
     */
    void onRevokeCoHost(String userId);

    /**
     * Optional hook with an empty default; override it only to learn when the first audio frame
     * tied to a member arrives.
     */
    default void onReceiveFirstAudioFrame(MeetPersonBean meetPersonBean) {
    }

    /**
     * Optional hook with an empty default, the video counterpart of onReceiveFirstAudioFrame.
     */
    default void onReceiveFirstVideoFrame(MeetPersonBean meetPersonBean) {
    }

    /**
     * Abstract, unlike the neighbouring hooks, so every implementer must handle a user's
     * phone-call status, passed as a boolean for the user id.
     */
    void onUserCallPhoneStatus(String userId, boolean number);

    /**
     * Optional; the empty default ignores changes to whether sharing is enabled.
     */
    default void onShareEnable(boolean isEnable) {
    }

    /**
     * Optional and argument-free, so an implementer has to re-read any share state it needs after
     * the change.
     */
    default void onShareWmChanged() {
    }

    /**
     * Both route values are plain ints passed through unchanged; this interface applies no mapping
     * to them.
     */
    default void onAudioRouteChange(int routing, int route) {
    }

    /**
     * Optional and argument-free; the new recording state is not passed in.
     */
    default void onLocalRecordStatusChanged() {
    }

    /**
     * Optional; unlike the video counterpart below, it passes no elapsed value.
     */
    default void onSendFirstLocalAudioFrame() {
    }

    /**
     * The elapsed value is an int whose unit this interface does not state.
     */
    default void onSendFirstLocalVideoFrame(int elapsed) {
    }

    //网络质量
    void onNetworkQuality(YxtRtcQuality local, List<YxtRtcQuality> remote);

    /**
     * Takes no arguments, so the cause of the disconnect is not passed on; it is separate from
     * meetingEndByServerDisconnected and the reconnect callbacks.
     */
    void onNetworkDisconnect();

    /**
     * 开始录制
     */
    void startRecord();

    /**
     * 结束录制
     */
    void stopRecord();

    /**
     * 暂停录制
     */
    void pauseRecord();

    /**
     * 继续录制
     */
    void resumeRecord();

    /**
     * Documents are identified only by their path string; the empty default ignores additions.
     */
    default void onDocumentAdd(String path) {
    }

    /**
     * Receives the same kind of path string as onDocumentAdd; the empty default ignores deletions.
     */
    default void onDocumentDelete(String path) {
    }

    /**
     * Optional and argument-free; the new upload role is not passed in.
     */
    default void onDocumentUploadRoleChange() {
    }
}
