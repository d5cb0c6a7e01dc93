/*
 * Connects the meeting-room screen to the static KTMeetEngine: it registers listener objects with
 * the engine, turns each engine event into calls on the view (mRootView), and decides which
 * participant's stream the main area shows. That choice follows a fixed order kept in focusPerson
 * and lockedPerson: a focused person wins, then a locked person, then, when nobody else is
 * speaking, the host or the first other participant. joinMeeting comes first; it starts the
 * background "connecting" handler that carries the 20-second connect timeout and the delayed
 * tasks, and on success registers the listeners. Incoming chat messages are saved through
 * ChatRecordDao2, streamed text is joined per flow id, and an in-memory chatRecords list drives
 * the view's chat-enabled flag. onDestroy stops the handler thread and nulls the listener, task
 * and injected references.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;
import com.zalterix.meet.mvp.ui.activity.ConferenceHostSettingActivity;
import com.zalterix.meet.mvp.ui.activity.ConferenceSettingActivity;
import com.zalterix.meet.mvp.ui.activity.ViewDocumentActivity;
import com.zalterix.meet.mvp.ui.activity.VoteMainForWebActivity;
import com.zalterix.meet.mvp.ui.activity.conference.SipUserActivity;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;
import com.zalterix.meet.mvp.ui.bean.MoreBtnBean;
import com.zalterix.meet.mvp.ui.util.FloatingMeetManager;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.event.MessageEvent;
import com.zalterix.meetlib.callback.DiscussListener;
import com.zalterix.meetlib.callback.LiveChatListener;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.MeetListener;
import com.zalterix.meetlib.callback.OnAudioChangeListener;
import com.zalterix.meetlib.callback.OnCameraListener;
import com.zalterix.meetlib.callback.OnVideoChangeListener;
import com.zalterix.meetlib.callback.WaitingRoomListener;
import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.FlowChatBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;
import com.zalterix.meetlib.model.YxtRtcQuality;
import com.zalterix.meetlib.model.YxtRtcVolumeInfo;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

/**
 * Presenter for the meeting activity. The engine listeners are held in fields, which lets
 * registerListeners add the same instances again after a return from the waiting room and lets
 * onDestroy null them.
 */
@ActivityScope
public class ConferencePresenter extends BaseConferencePresenter<MeetingRoomContract.Model, MeetingRoomContract.View2> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Handler on the private "connecting" thread made by startConnectingHandler; null before that
     * call, after onDestroy, and after ConnectingHandler catches an exception from one of its
     * tasks.
     */
    @Nullable
    private Handler connectingHandler;
    /**
     * Participant the host has focused; it overrides lockedPerson and the active speaker when
     * choosing what to show. Set by onFocusUserVideo and setFocusPerson, read again from the
     * engine after joining or reconnecting, cleared when that person leaves.
     */
    private MeetPersonBean focusPerson;
    /**
     * Participant pinned locally through setLockedPerson; consulted only while focusPerson is
     * null, and cleared whenever a focus is set or the person leaves.
     */
    private MeetPersonBean lockedPerson;
    /**
     * True from construction until 3000 ms after registerListeners runs, and set back to true when
     * this user is moved to the waiting room; while true, active-speaker events and other people's
     * new streams are dropped.
     */
    private boolean initializing = true;
    /**
     * Incremented on each network disconnect and each reconnect attempt; reset to 0 on reconnect
     * success or by reset().
     */
    private int reconnectCount;
    /**
     * In-memory chat list edited by updateChatRecords and removeChatRecordsByFilter; its size
     * decides setChatEnabled, and getChatRecords hands out this same list.
     */
    private List<ChatRecord> chatRecords = new ArrayList<>();
    /**
     * Live-mode callbacks. Person enter and leave both refresh devices and the network warning;
     * leave also clears the muted mark with setPersonMuted(null, false).
     */
    private LiveChatListener liveChatListener = new LiveChatListener() {
        @Override
        public void onReconnecting() {
            LogUtils.debugInfo("触发了----》直播的onReconnecting");
        }

        @Override
        public void onReconnectSuccess() {
        }

        @Override
        public void onDropByServer() {
            mRootView.finishMeeting();
        }

        @Override
        public void onPersonEnter(String userId, String streamId, LiveRoleType role) {
            mRootView.refreshDevices();
            mRootView.showNetworkWarning();
        }

        @Override
        public void onPersonLeave(String userId, String streamId, LiveRoleType role) {
            mRootView.refreshDevices();
            mRootView.showNetworkWarning();
            mRootView.setPersonMuted(null, false);
        }

        @Override
        public void onLiveEnd() {
            mRootView.refreshChatTab();
        }

        @Override
        public void onAudienceRaiseHand(MeetPersonBean meetPerson, boolean raiseHandStatus) {

            // A hand lowered (status false) on this user's own live entry toggles the speaker
            // before the mark is updated for that person.
            if (!raiseHandStatus && KTMeetEngine.isMineLivePerson(meetPerson.getId())) {
                mRootView.toggleSpeaker();
            }
            mRootView.setPersonMuted(meetPerson, raiseHandStatus);
            refreshView();
        }

        @Override
        public void onMessageReceived(ConferenceMessage message) {
            handleMessage(message);
        }
    };
    /**
     * Discussion-group callbacks. Several act only when KTMeetEngine reports this user as
     * presenter, in which case they call showSettingDialog, or stopChat when a member leaves.
     */
    private DiscussListener discussListener = new DiscussListener() {
        @Override
        public void onJoinDiscussNotification(String tip, String userId, String streamId) {
            mRootView.showJoinInfo(tip, userId, streamId);
        }

        @Override
        public void onReconnectToCompareMeetingKey(MineDiscussGroupBean object) {
            mRootView.showDiscussGroup(object);
        }

        @Override
        public void onJoinedDiscuss(String userid) {

            LogUtils.debugInfo("有人加入讨论组了，主持人刷新一下界面");
            if (KTMeetEngine.isMySelfIsPresenter()) {
                mRootView.showSettingDialog();
            }
        }

        @Override
        public void onJoiningDiscuss(String userId) {
            LogUtils.debugInfo("有人加入讨论组了，主持人刷新一下界面");
            if (KTMeetEngine.isMySelfIsPresenter()) {
                mRootView.showSettingDialog();
            }
        }

        @Override
        public void onDiscussDidEnd() {
            mRootView.hideMemberPanel();
            mRootView.resetDiscussView();
        }

        @Override
        public void onDiscussWillEnd(int endSenconds) {
            // The seconds left before the discussion closes are passed straight to the view's
            // setSpeakerVolume.
            mRootView.setSpeakerVolume(endSenconds);
        }

        @Override
        public void onMemberLeaveGroup() {
            LogUtils.debugInfo("有人离开讨论组了，主持人刷新一下界面");
            if (KTMeetEngine.isMySelfIsPresenter()) {
                mRootView.stopChat();
            }
        }

        @Override
        public void onMemberJoinGroup() {
            LogUtils.debugInfo("onMemberJoinGroup，主持人刷新一下界面");
            if (KTMeetEngine.isMySelfIsPresenter()) {
                mRootView.showSettingDialog();
            }
        }

        @Override
        public void groupToMainRoom(String tip) {
            mRootView.showSubject(tip);
            if (KTMeetEngine.isMySelfIsPresenter()) {
                LogUtils.debugInfo("groupToMainRoom，主持人刷新一下界面");
                mRootView.showSettingDialog();
            }
        }

        @Override
        public void hostInvitedToGroup() {
            if (KTMeetEngine.isMySelfIsPresenter()) {
                LogUtils.debugInfo("hostInvitedToGroup，主持人刷新一下界面");
                mRootView.showSettingDialog();
            }
        }
    };
    /**
     * Main meeting callbacks from KTMeetEngine. Each handler turns one engine event into view
     * calls; those that can change who is shown follow the same focus, then lock, then speaker
     * order as showSpeakingPerson.
     */
    private MeetListener meetListener = new MeetListener() {
        @Override
        public void onMessageReceived(ConferenceMessage message) {
            handleMessage(message);
        }

        @Override
        public void onMemberJoin(MeetPersonBean meetPersonBean) {

            // An empty getConferenceId() is treated as nothing being shared; only then, and only
            // if no other participant is speaking and the list holds at least two people, is the
            // shown person chosen again.
            if (TextUtils.isEmpty(mRootView.getConferenceId())) {
                //没有在共享
                if (!hasOtherActiveAudio()) {
                    if (KTMeetEngine.getMeetPersonBeanList() != null && KTMeetEngine.getMeetPersonBeanList().size() > 1) {
                        showSpeakingPerson();
                    }
                }
            }

            // Runs for every join, after the display choice above, followed by a device refresh so
            // the member count updates.
            mRootView.lowerHand();
            //有新人进来之后，更新参会成员数量
            mRootView.refreshDevices();
            mRootView.showNetworkWarning();

            // A non-empty PSTN stream id marks a participant who joined by phone; the loading
            // overlay is then hidden.
            if (meetPersonBean != null && !TextUtils.isEmpty(meetPersonBean.getPstnStreamId())) {//有人拨打电话进来
                mRootView.hideLoadingOverlay();
            }
        }

        @Override
        public void onMemberLeave(MeetPersonBean meetPerson) {
            onMemberLeft(meetPerson);
        }

        @Override
        public void onMyPstnJoin() {
            mRootView.toggleMic();
            refreshView();
        }

        @Override
        public void onMyPstnLeave() {
            mRootView.toggleCamera();
            refreshView();
        }

        // Vote events all end in onJsonEvent with the method name and raw JSON; some first act on
        // the payload when it is non-null.
        @Override
        public void stopPublicVote(String method, JSONObject voteParam) {
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void publicVote(String method, JSONObject voteParam) {
            if (voteParam != null) {
                mRootView.refreshVideoLayout();
            }
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void stopVote(String method, JSONObject voteParam) {
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void peerVote(String method, JSONObject voteParam) {
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void delVote(String method, JSONObject voteParam) {
            if (voteParam != null) {
                // optInt yields 0 when "votelen" is missing or not a number, so the view still
                // receives a value.
                mRootView.setFontSize(voteParam.optInt("votelen"));
            }
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void startVote(String method, JSONObject voteParam) {
            if (voteParam != null) {
                mRootView.setViewMode(voteParam.optInt("votelen"));
            }
            mRootView.onJsonEvent(method, voteParam);
        }

        @Override
        public void hostUpdateInvitedUser() {
            mRootView.refreshDocs();
        }

        // Runs when the engine reports a new active speaker. The steps are: drop it while
        // initializing, update the framed and active speaker ids, sync the view with someone
        // else's share, stop early if the stream is this user's own, then pick what to show with
        // focus before lock before the speaker. Any exception is caught and printed instead of
        // reaching the engine.
        @Override
        public void onActiveAudioInputChange(MeetPersonBean meetPersonBean, String streamId, boolean isSharingActive) {
            // Events during the 3000 ms window set up in registerListeners are dropped, not
            // queued.
            if (initializing) {
                LogUtils.debugInfo("还在初始化sdk的init方法，语音激励不执行");
                return;
            }
            try {
                mRootView.showInviteDialog();
                if (meetPersonBean != null) {

                    LogUtils.debugInfo("语音激励了：" + meetPersonBean.getUser() + " 流ID " + streamId + " 是否有共享 " + isSharingActive);

                    //给说话人头像加边框
                    if (LibConstant.activeSpeakerId != null && LibConstant.activeSpeakerId.equals(meetPersonBean.getId()) && !LibConstant.activeSpeakerId.equals(LibConstant.framedSpeakerId)) {
                        LibConstant.framedSpeakerId = meetPersonBean.getId();

                        LogUtils.debugInfo(meetPersonBean.getId() + "显示篮框");
                    }
                    // Written after the comparison above, which depends on the previous value.
                    LibConstant.activeSpeakerId = meetPersonBean.getId();
                    refreshSpeakerView();
                    if (isSharingActive) {
                        String sharedStreamId = KTMeetEngine.getShareStreamId();
                        if (!TextUtils.isEmpty(sharedStreamId)) {//有共享
                            if (KTMeetEngine.isMyRemoteStream(sharedStreamId)) {//我自己在共享
                                LogUtils.debugInfo("语音激励:有共享，我自己共享不动");
                            } else {//其他人在共享
                                // The view's getRoomPassword() value is compared with the shared
                                // stream id: empty or different both call setPersonMutedWithReason
                                // with the sharer and true, while an equal id only updates
                                // sharePersonId from getHostPerson(), or to empty when that is
                                // null.
                                if (TextUtils.isEmpty(mRootView.getRoomPassword())) {
                                    LogUtils.debugInfo("语音激励,有共享：第一次订阅共享流 With sharedStreamId " + sharedStreamId);
                                    mRootView.setPersonMutedWithReason(KTMeetEngine.getMeetPersonBeanByStreamId(sharedStreamId), true, sharedStreamId);
                                } else if (!mRootView.getRoomPassword().equals(sharedStreamId)) {
                                    LogUtils.debugInfo("语音激励,有共享：重新订阅共享流 With sharedStreamId" + sharedStreamId);
                                    mRootView.setPersonMutedWithReason(KTMeetEngine.getMeetPersonBeanByStreamId(sharedStreamId), true, sharedStreamId);
                                } else {
                                    LogUtils.debugInfo("语音激励,有共享：已经订阅共享流");
                                    LibConstant.sharePersonId = mRootView.getHostPerson() != null ? mRootView.getHostPerson().getId() : "";
                                }
                            }
                        }
                    } else {//没有共享
                        LogUtils.debugInfo("语音激励：没有共享 " + mRootView.isRecording());
                        // Without a share, the speaker's stream is passed with false only when the
                        // view reports isRecording().
                        if (mRootView.isRecording()) {

                            mRootView.setPersonMutedWithReason(KTMeetEngine.getMeetPersonBeanByStreamId(streamId), false, streamId);

                        }
                    }

                    // This user's own remote stream sets the screen-locked flag and ends handling,
                    // so speaker activity never switches the display to oneself.
                    if (KTMeetEngine.isMyRemoteStream(streamId)) {//我自己的远端流进来
                        LogUtils.debugInfo("我自己的远端流，changeIconWithAudioInputIsMine(true)");
                        mRootView.setScreenLocked(true);
                        return;
                    }
                    mRootView.setScreenLocked(false);

                    // A set focus is shown regardless of who speaks. When the focused person is
                    // already shown, they are shown again only if nothing is shared in the view
                    // and their stream is active.
                    if (focusPerson != null) {//设置了焦点人物
                        LogUtils.debugInfo("显示焦点视频");
                        if (isShowingPerson(focusPerson)) {//是正在显示的人
                            if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(focusPerson.getStreamId())) {//当前的流不是共享的流且曾经订阅过这个流
                                LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                                //刷新下界面
                                mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                            } else {
                                //显示同一个人的流 且 流没有变化
                                LogUtils.debugInfo("跟显示的人一样，不执行");
                            }
                        } else {
                            mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                        }
                    } else {
                        //没有设置焦点人物
                        if (lockedPerson != null) {//设置了锁定人物
                            LogUtils.debugInfo("显示锁定视频");
                            if (isShowingPerson(lockedPerson)) {//是正在显示的人
                                //显示同一个人的流
                                if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(lockedPerson.getStreamId())) {
                                    LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                                    //刷新下界面
                                    mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
                                } else {
                                    LogUtils.debugInfo("跟显示的人一样，不执行");
                                }

                            } else {
                                mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
                            }
                        } else {
                            //没有设置锁定人物

                            if (isShowingPerson(meetPersonBean)) {//是正在显示的人
                                //显示同一个人的流
                                if (KTMeetEngine.remoteStreamStatusIsActive(streamId)) {
                                    // The stream playing comes from the floating window when
                                    // LibConstant.isFloatMode is set, otherwise from
                                    // getConferenceId(); the shown speaker is switched only if
                                    // that differs, e.g. playing "s1" and speaker now on "s2"
                                    // calls onPersonRenamed with "s2".
                                    String playedStreamId;
                                    if (LibConstant.isFloatMode) {
                                        playedStreamId = FloatingMeetManager.getInstance().getFloatingStreamId();
                                    } else {
                                        playedStreamId = mRootView.getConferenceId();
                                    }
                                    if (!TextUtils.isEmpty(playedStreamId) && playedStreamId.equals(streamId)) {
                                        LogUtils.debugInfo("流和显示的一样，不执行");
                                    } else {
                                        LogUtils.debugInfo("流变了");
                                        mRootView.onPersonRenamed(meetPersonBean, streamId);
                                    }
                                } else {
                                    LogUtils.debugInfo("跟显示的人一样，但是没有流，不执行");
                                }
                            } else {
                                // A speaker who is not the shown person is switched in directly,
                                // without checking stream status.
                                mRootView.onPersonRenamed(meetPersonBean, streamId);
                            }

                        }
                    }
                } else {
                    LogUtils.debugInfo("激励了，但是人为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDelayCountDown(long countDownTime) {
            mRootView.setLayoutMode(countDownTime);
        }

        @Override
        public void onStartCountDown(long total, long temp, boolean isSecond, MeetPersonBean meetPersonBean) {
            mRootView.showSpeakState(total, temp, isSecond, meetPersonBean);
        }

        @Override
        public void onEndDownDelay(MeetPersonBean meetPersonBean) {
            mRootView.onPersonLeft(meetPersonBean);
        }

        @Override
        public void updateAllowParticipantUnmuteOrNotAllow(boolean isAllow) {
            mRootView.setHandRaised(isAllow);
        }

        @Override
        public void lowerAllHand() {
            mRootView.toggleSpeaker();
        }

        @Override
        public void agreeHand() {
            //同意打开麦克风
            mRootView.showMessage(((Activity) mRootView).getResources().getString(R.string.agreeHand));
            // The cast to Activity above requires the view implementation to be an Activity; any
            // other type throws ClassCastException.
            mRootView.startRecording();
            mRootView.toggleSpeaker();
        }

        @Override
        public void refuseHand(boolean isLeaveOpen) {
            // The message and stopRecording only happen when isLeaveOpen is true; toggleSpeaker
            // runs in both cases.
            if (isLeaveOpen) {
                mRootView.showMessage(((Activity) mRootView).getResources().getString(R.string.refuseHand));
                mRootView.stopRecording();
            }
            mRootView.toggleSpeaker();
        }

        // Same as the live-mode raise-hand handler, but matched against the engine's own
        // MeetPersonBean id; the speaker toggle happens only when this user's hand goes down.
        @Override
        public void showPersonRaiseHand(MeetPersonBean meetPerson, boolean raiseHandStatus) {
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            if (!raiseHandStatus && meetPerson != null && myMeetPersonBean != null && meetPerson.getId().equals(myMeetPersonBean.getId())) {
                mRootView.toggleSpeaker();
            }
            mRootView.setPersonMuted(meetPerson, raiseHandStatus);
            refreshView();
        }

        @Override
        public void onShareEnable(boolean enable) {
            mRootView.setMicOpen(enable);
        }

        @Override
        public void onLocalRecordStatusChanged() {
            mRootView.refreshDevices();
        }

        @Override
        public void changeHost(String userId, AssignHostType type) {
            // Only hostPassToParticipant transfers are handled; other AssignHostType values are
            // ignored.
            if (type == AssignHostType.hostPassToParticipant) {
                mRootView.onHostChanged(userId);
                mRootView.refreshDevices();
            }
        }

        @Override
        public void onRevokeCoHost(String userId) {
            mRootView.onCoHostRevoked(userId);
            mRootView.refreshDevices();
        }

        @Override
        public void onAllocateCoHost(String userId) {
            mRootView.onCoHostAllocated(userId);
            mRootView.refreshDevices();
        }

        // All four recording state changes are handled the same way: muteAll on the view, then a
        // device refresh.
        @Override
        public void startRecord() {
            mRootView.muteAll();
            refreshView();
        }

        @Override
        public void stopRecord() {
            mRootView.muteAll();
            refreshView();
        }

        @Override
        public void pauseRecord() {
            mRootView.muteAll();
            refreshView();
        }

        @Override
        public void resumeRecord() {
            mRootView.muteAll();
            refreshView();
        }

        @Override
        public void onAsrEnable(boolean enable) {
            mRootView.setAsrEnabled(enable);
        }

        @Override
        public void onAsrSummary(String id, String summary, JSONObject keyWords, long beginTime, long endTime) {
            // A null keyWords is only logged; the summary is still forwarded with null.
            if (keyWords == null) {
                LogUtils.debugInfo("keyWords 关键词 为空");
            }
            mRootView.showAsrSummary(id, summary, keyWords, beginTime, endTime);
        }

        @Override
        public void onAsrSummaryEnable(boolean enable) {
            mRootView.setAsrSummaryEnabled(enable);
        }

        @Override
        public void onShareWmChanged() {
            mRootView.closeSettings();
        }

        @Override
        public void onNetworkQuality(YxtRtcQuality myQuality, List<YxtRtcQuality> othersQuality) {
        }

        @Override
        public void onUserVoiceVolume(List<YxtRtcVolumeInfo> speakers, int totalVolume) {

        }

        @Override
        public void showMyShareScreenBytesDetection(int bytes) {

        }

        // Whiteboard and annotation events set view flags: opening a whiteboard calls
        // setLocked(false) and opening annotation setLocked(true), closing a whiteboard calls
        // setFullScreen(false) and closing annotation setFullScreen(true).
        @Override
        public void onOpenWhiteBoard() {
            mRootView.setLocked(false);
        }

        @Override
        public void onReadyWhiteBoardOrAnnotation() {
            mRootView.showChatPanel();
        }

        @Override
        public void onCloseWhiteBoard() {
            mRootView.setFullScreen(false);
        }

        @Override
        public void onOpenAnnotation() {
            LogUtils.debugInfo("onOpenAnnotation");
            mRootView.setLocked(true);
        }

        @Override
        public void onCloseAnnotation() {
            mRootView.setFullScreen(true);
        }

        @Override
        public void meetingEnded() {
            LogUtils.debugInfo("meetingEnded");

            mRootView.exitBackground();
        }

        @Override
        public void meetingEndByServerDisconnected() {

            LogUtils.debugInfo("meetingEndByServerDisconnected");
            mRootView.showMemberPanel();
        }

        @Override
        public void dropMe() {
            //被主持人踢出会议
            mRootView.finishMeeting();
        }

        // Host focused a participant. Focus clears lockedPerson, since focus has priority. If the
        // focus is this user, the meeting timer stops and self is shown; otherwise a notice with
        // the person's name appears and they are shown, skipping a redisplay when already shown
        // unless nothing is shared and their stream is active. A null person only clears focus and
        // lock, then refreshes.
        @Override
        public void onFocusUserVideo(MeetPersonBean meetPerson) {
            focusPerson = meetPerson;
            setLockedPerson(null);
            mRootView.setBeautyLevel(false);
            if (focusPerson != null) {
                if (isMySelf(meetPerson)) {//被聚焦的人是自己
                    mRootView.stopMeetingTimer();
                    mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                } else {
                    mRootView.raiseHand();
                    mRootView.showMessage(MeetTextUtils.filterText(String.format(mRootView.getHostActivity().getString(R.string.zcryjspszwjdsp), meetPerson.getUser())));
                    if (isShowingPerson(focusPerson)) {//是正在显示的人
                        //显示同一个人的流
                        if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(focusPerson.getStreamId())) {
                            LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                            //刷新下界面
                            mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                        } else {
                            LogUtils.debugInfo("跟显示的人一样，不执行");
                        }

                    } else {
                        mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                    }
                }
            }
            mRootView.refreshDevices();
            mRootView.clearMessages();
        }

        // Clears focus and falls back to the locked person if any, else to showSpeakingPerson when
        // nobody else is talking. The notice appears only when the focus removed was this user.
        // Without a lock, setBeautyLevel(true) runs whether or not someone else is speaking.
        @Override
        public void onUnFocusUserVideo() {
            MeetPersonBean meetPerson = KTMeetEngine.getMyMeetPersonBean();
            if (focusPerson != null && meetPerson != null && meetPerson.getId().equals(focusPerson.getId())) {
                mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.zcryqxjj));
            }
            focusPerson = null;
            mRootView.raiseHand();
            if (lockedPerson != null) {
                mRootView.setBeautyLevel(false);
                mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
            } else {
                if (!hasOtherActiveAudio()) {
                    showSpeakingPerson();
                    mRootView.setBeautyLevel(true);
                } else {
                    mRootView.setBeautyLevel(true);
                }
            }
            mRootView.refreshDevices();
        }

        @Override
        public void onLockOrUnlockMeet(boolean isLocked) {

            // Called for both lock and unlock; isLocked is not read.
            mRootView.enterBackground();
        }

        // Chooses which view to update on a rename: this user's own video; else, with a whiteboard
        // or annotation share, setCameraOpen(true) if the renamed person is that sharer; else the
        // shown person's video, or, during a screen share, setCameraOpen(false) if the renamed
        // person is the sharer.
        @Override
        public void onChangeName(MeetPersonBean meetPersonBean) {
            LogUtils.debugInfo("有人改名了----》" + meetPersonBean.getUser());

            if (isMySelf(meetPersonBean)) {//更新自己的信息
                //更新自己的流
                mRootView.setPersonVideo(meetPersonBean, true);
            } else {
                MeetPersonBean bean = KTMeetEngine.getShareWhiteBoardPerson();
                if (bean != null) {//共享了白板或是标注，更新共享人的信息
                    if (isSamePerson(meetPersonBean, bean)) {
                        mRootView.setCameraOpen(true);
                    }
                } else {//没有共享白板或是标注
                    //更新其他人的流和信息
                    if (isShowingPerson(meetPersonBean)) {//是正在显示的人
                        mRootView.setPersonVideo(meetPersonBean, false);
                    } else if (!TextUtils.isEmpty(KTMeetEngine.getShareStreamId())) {//正在共享
                        MeetPersonBean mBean = KTMeetEngine.getMeetPersonBeanByStreamId(KTMeetEngine.getShareStreamId());
                        if (mBean != null && isSamePerson(meetPersonBean, mBean)) {
                            mRootView.setCameraOpen(false);
                        }
                    }
                }
            }
            refreshView();
        }

        @Override
        public void onDocumentAdd(String data) {
            // While ViewDocumentActivity is in the activity stack the change goes out as a
            // broadcast with action "chat.person.page.broadcast.action", a "type" extra and the
            // raw data; otherwise the conference view is told directly, true for add and false for
            // delete.
            if (ActivityStackUtils.isActivityInStack(ViewDocumentActivity.class.getSimpleName())) {
                Intent intent = new Intent("chat.person.page.broadcast.action");
                intent.putExtra("type", "DOCUMENT_ADD");
                intent.putExtra("data", data);
                mRootView.getHostActivity().sendBroadcast(intent);
            } else {
                mRootView.onDocumentChanged(true);
            }
        }

        @Override
        public void onDocumentDelete(String data) {
            if (ActivityStackUtils.isActivityInStack(ViewDocumentActivity.class.getSimpleName())) {
                Intent intent = new Intent("chat.person.page.broadcast.action");
                intent.putExtra("type", "DOCUMENT_DELETE");
                intent.putExtra("data", data);
                mRootView.getHostActivity().sendBroadcast(intent);
            } else {
                mRootView.onDocumentChanged(false);
            }
        }

        @Override
        public void onDocumentUploadRoleChange() {
            // Upload-role changes are only broadcast; nothing happens when the document screen is
            // not in the stack.
            if (ActivityStackUtils.isActivityInStack(ViewDocumentActivity.class.getSimpleName())) {
                Intent intent = new Intent("chat.person.page.broadcast.action");
                intent.putExtra("type", "DOCUMENT_CHANGE_UPLOAD_ROLE");
                mRootView.getHostActivity().sendBroadcast(intent);
            }
        }

        @Override
        public void showShareScreenBytesDetection(MeetPersonBean meetPersonBean, boolean isShow) {

            mRootView.setPersonSpeaking(meetPersonBean, isShow);
        }

        @Override
        public void publishStreamNotStable() {
            mRootView.showStreamNotStable();
        }

        @Override
        public void onReconnectBefore() {

            LogUtils.debugInfo("触发了----》onReconnectBefore");
            if (mRootView != null) {
                mRootView.startMeetingTimer();
            }
        }

        @Override
        public void onReconnectSuccess() {

            // Marks the connection CONNECT, zeroes reconnectCount and reloads focusPerson from the
            // engine's focus user id, so focus follows the engine's state after the drop. An empty
            // person list is only logged.
            LogUtils.debugInfo("触发了----》onReconnectSuccess");
            LibConstant.connectStatus = LibConstant.MeetConnectStatus.CONNECT;
            reconnectCount = 0;
            if (KTMeetEngine.getMeetPersonBeanList() == null || KTMeetEngine.getMeetPersonBeanList().size() == 0) {
                LogUtils.debugInfo("----》onReconnectSuccess 重连后人员列表为空");
            }
            focusPerson = KTMeetEngine.getMeetPersonBeanById(KTMeetEngine.getFocusUserId());

            mRootView.hideRecordingIndicator();

        }

        @Override
        public void onNetworkDisconnect() {

            LogUtils.debugInfo("触发了----》onNetworkDisconnect");

            // Counts toward reconnectCount like each onReconnecting call, so one disconnect
            // followed by 20 reconnect attempts reaches 21 and passes the limit below.
            reconnectCount++;
            LibConstant.connectStatus = LibConstant.MeetConnectStatus.NET_DISCONNECT;

            mRootView.setAudioEnabled(false);

            showStreamDelayed(null, String.valueOf(Constans.MessageCodes.CODE_507));
        }

        @Override
        public void onReconnecting() {
            reconnectCount++;
            LogUtils.debugInfo("触发了----》onReconnecting:次数：" + reconnectCount);

            // Above 20 counted events, setAudioEnabled(true) is called on this and every later
            // attempt until a success resets the count.
            if (reconnectCount > 20) {
                mRootView.setAudioEnabled(true);
            }
        }

        @Override
        public void onUserCallPhoneStatus(String id, boolean isCalling) {
            // If the status belongs to the shown person (matched by participant id), that person
            // is fetched again and redisplayed; if it belongs to this device's joined participant
            // id, the speakerphone follows isCalling.
            if (mRootView.getSelfPerson() != null && mRootView.getSelfPerson().getParticipantId() != null && mRootView.getSelfPerson().getParticipantId().equals(id)) {
                MeetPersonBean returnPerson = KTMeetEngine.getMeetPersonBeanById(id);
                if (returnPerson != null) {
                    mRootView.onPersonRenamed(returnPerson, returnPerson.getStreamId());
                }
            }
            if (id != null && id.equals(CacheDataUtil.getJoinParticipantId())) {
                mRootView.setSpeakerphoneOn(isCalling);
            }
            mRootView.refreshDevices();
        }

        @Override
        public void onAllowChat(boolean isAllow) {
            mRootView.setBitrateLimited(isAllow);
        }

        @Override
        public void onAllowOpenVideo(boolean isAllow) {
            mRootView.setAutoGain(isAllow);
        }

        @Override
        public void onAllowUpdateName(boolean isAllow) {
        }

        @Override
        public void onAllowAnnotation(boolean isAllow) {
        }


        @Override
        public void onSeizeShare(boolean isShareBoard) {
        }

        @Override
        public void onStopCountDown(boolean isMuteCountDown) {
            mRootView.setWatermark(isMuteCountDown);
        }
    };
    /**
     * Callbacks used around the waiting room; joinMeeting adds this listener for both foreground
     * and background joins. It repeats a subset of meetListener's handlers.
     */
    private WaitingRoomListener waitingRoomListener = new WaitingRoomListener() {
        @Override
        public void onMoveToWaitingRoom(String[] userIds) {
            // Each id in the batch is handled on its own: this user's id triggers the full move to
            // the waiting room, any other id goes to onPersonMovedToWaitingRoom, which returns at
            // once for a null or empty id.
            if (userIds != null && userIds.length > 0) {
                for (int i = 0; i < userIds.length; i++) {
                    String userId = userIds[i];
                    if (userId != null && userId.equals(KTMeetEngine.getMySelfId())) {
                        onMovedToWaitingRoom();
                    } else {
                        onPersonMovedToWaitingRoom(userId);
                    }
                }
            }
        }

        @Override
        public void onRemoveToWaitingRoom() {

            mRootView.startScreenShare();
        }

        @Override
        public void onRefreshWaitingRoomBean() {

            mRootView.refreshDevices();
            mRootView.unlock();
        }

        @Override
        public void onMoveToMeetingRoom() {
            onMovedToMeetingRoom();
        }

        @Override
        public void onMemberChange() {
            mRootView.unlock();
        }

        @Override
        public void meetingEnded() {
            mRootView.exitBackground();
        }

        @Override
        public void meetingEndByServerDisconnected() {

            // The status is written to the shared LibConstant.connectStatus before the error is
            // shown.
            LibConstant.connectStatus = LibConstant.MeetConnectStatus.ServerDisconnect;
            LogUtils.debugInfo("在等候室中 无法连接服务器");
            if (mRootView != null) {
                mRootView.showConnectError(R.string.net_eror2);
            }
        }

        @Override
        public void onReconnectSuccess() {

            LogUtils.debugInfo("触发了----》waiting onReconnectSuccess");
            LibConstant.connectStatus = LibConstant.MeetConnectStatus.CONNECT;
            reconnectCount = 0;

            mRootView.hideRecordingIndicator();
        }

        @Override
        public void onCloseWhiteBoard() {
            mRootView.setFullScreen(false);
        }

        @Override
        public void onCloseAnnotation() {
            mRootView.setFullScreen(true);
        }

        @Override
        public void dropMe() {
            //被主持人踢出会议
            mRootView.finishMeeting();
        }

        @Override
        public void onFocusUserVideo(MeetPersonBean meetPerson) {
            // Here focus is only recorded, not displayed; it still clears the lock so the order
            // holds once back in the meeting.
            focusPerson = meetPerson;
            setLockedPerson(null);
        }

        @Override
        public void onUnFocusUserVideo() {
            focusPerson = null;
        }

        @Override
        public void onMemberLeave(MeetPersonBean meetPerson) {
            onMemberLeft(meetPerson);
        }
    };
    /**
     * Mute callbacks. Some clear LibConstant.activeSpeakerId and all forward the state to the
     * view; the all-mute pair also stores LibConstant.isAllMuted and posts
     * "notify_change_person_list" on EventBus.
     */
    private OnAudioChangeListener audioChangeListener = new OnAudioChangeListener() {
        @Override
        public void muteSelfAudio() {
            LogUtils.debugErrorInfo("自己被静音了");
            // After self-mute the speaker id is cleared only when nobody in the list, this user
            // included, still has active audio.
            if (!hasActiveAudio()) {
                LibConstant.activeSpeakerId = "";
            }

            mRootView.setVideoEnabled(true);
        }

        @Override
        public void unmuteSelfAudio() {
            mRootView.setVideoEnabled(false);
        }

        @Override
        public void muteOtherAudio(String audioId) {
            // For another user's mute the test is the other way round: the id is cleared when
            // someone still has active audio.
            if (hasActiveAudio()) {
                LibConstant.activeSpeakerId = "";
            }
            mRootView.setAudioEnabledWithTip(true, audioId);
        }

        @Override
        public void unmuteOtherAudio(String audioId) {
            mRootView.setAudioEnabledWithTip(false, audioId);
        }

        @Override
        public void muteAllAudio() {

            // isAllMuted is written first, then the view refresh and the EventBus post follow; the
            // speaker id is cleared under the same condition as in muteOtherAudio.
            LibConstant.isAllMuted = true;
            if (hasActiveAudio()) {
                LibConstant.activeSpeakerId = "";
            }
            mRootView.refreshScreenShare(true);

            EventBus.getDefault().post(new MessageEvent("notify_change_person_list"));
        }

        @Override
        public void unmuteAllAudio() {
            LibConstant.isAllMuted = false;
            mRootView.refreshScreenShare(false);
            EventBus.getDefault().post(new MessageEvent("notify_change_person_list"));
        }

        @Override
        public void disConnectAudio(MeetPersonBean meetPersonBean) {
        }
    };
    private OnVideoChangeListener videoChangeListener = new OnVideoChangeListener() {
        // Clears the sharer id and notifies person lists in every case. When isNextHost is true,
        // handling stops there unless isSharedShareBoardStream2 is also true, which calls
        // promoteHost and continues. The removed stream's person is then passed to
        // setPersonMutedWithReason with false.
        @Override
        public void onShareStreamRemove(String streamId, boolean isNextHost, boolean isSharedShareBoardStream2) {

            LibConstant.sharePersonId = "";
            EventBus.getDefault().post(new MessageEvent("notify_change_person_list"));
            if (isNextHost) {
                if (!isSharedShareBoardStream2) {
                    return;
                }
                mRootView.promoteHost();
            }
            if (mRootView != null) {
                mRootView.setPersonMutedWithReason(KTMeetEngine.getMeetPersonBeanByStreamId(streamId), false, streamId);
            }
            refreshView();
        }

        @Override
        public void onCommonStreamAdd(String streamId) {
            //流进来了
            if (KTMeetEngine.isMyRemoteStream(streamId) && !isMySelf(focusPerson)) {//是自己的流,且焦点人物不是自己
                LogUtils.debugInfo("我自己的流进来了 不处理");
                refreshView();
                return;
            }

            if (initializing) {
                LogUtils.debugInfo("还在初始化sdk的init方法，onCommonStreamAdd 不执行");
                return;
            }
            MeetPersonBean meetPerson = KTMeetEngine.getMeetPersonBeanByStreamId(streamId);
            // For the shown person's stream, display waits 800 ms through showStreamDelayed; when
            // the view shows nobody, the focus (if it is this user) or the stream owner is shown
            // at once; other cases only refresh.
            if (meetPerson != null && mRootView.getSelfPerson() != null && meetPerson.getId() != null && meetPerson.getId().equals(mRootView.getSelfPerson().getId())) {
                showStreamDelayed(meetPerson, streamId);
            } else if (meetPerson != null && mRootView.getSelfPerson() == null) {
                if (isFocusMine()) {//如果焦点人物是自己，则显示我自己
                    LogUtils.debugInfo("有流进来，我是锁定视频，大小屏都显示自己");
                    mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                } else {
                    mRootView.onPersonRenamed(meetPerson, streamId);
                }
            }
            refreshView();
        }

        @Override
        public void onCommonStreamRemove(String streamId) {
            refreshView();
        }

        @Override
        public void onShareStreamAdd(String streamId) {
            onShareStreamAdd2(streamId);
        }

        @Override
        public void onPstnRemove() {
            mRootView.hideLoadingOverlay();
            refreshView();
        }

        @Override
        public void onVideoOpen(MeetPersonBean meetPerson) {

            // Camera on or off only matters for the shown person: on re-renders their stream, off
            // calls onPersonJoined with them.
            if (isShowingPerson(meetPerson)) {//是正在显示的人
                LogUtils.debugInfo("onVideoOpen:" + meetPerson.toString());
                mRootView.onPersonRenamed(meetPerson, meetPerson.getStreamId());
            }
            refreshView();
        }

        @Override
        public void onVideoClose(MeetPersonBean meetPerson) {
            if (isShowingPerson(meetPerson)) {//是正在显示的人
                mRootView.onPersonJoined(meetPerson);
            }
            refreshView();
        }
    };

    /**
     * Only a camera disconnect is acted on, through showCameraDisconnected; the other camera
     * events do nothing.
     */
    private OnCameraListener cameraListener = new OnCameraListener() {
        @Override
        public void onFirstFrameAvailable() {
        }

        @Override
        public void onCameraOpening(String id) {
        }

        @Override
        public void onCameraError(String error) {
        }

        @Override
        public void onCameraDisconnected() {
            showCameraDisconnected();
        }

        @Override
        public void onCameraClosed() {
        }
    };
    /**
     * Guards connectingHandler between the timeout task and the error callback that nulls it, so a
     * timeout firing after the handler has failed shows no error.
     */
    private final Object connectLock = new Object();
    /**
     * Posted 20 000 ms after startConnectingHandler; joinMeeting removes it on both success and
     * failure, so it fires only when initJoinMeet has not called back in time, and then shows
     * net_eror2 unless the handler was cleared.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {

            synchronized (connectLock) {
                if (connectingHandler != null && mRootView != null) {
                    mRootView.showConnectError(R.string.net_eror2);
                }
            }
        }
    };
    private final Object delayLock = new Object();
    /**
     * Posted by startDelayTask on the connecting thread; when it fires it clears
     * LibConstant.isDelayTaskRunning and calls removeMember, skipping both if the handler or view
     * is gone.
     */
    private Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            synchronized (delayLock) {
                if (connectingHandler != null && mRootView != null) {
                    LibConstant.isDelayTaskRunning = false;
                    mRootView.removeMember();
                }
            }
        }
    };
    /**
     * Partial streamed messages keyed by getFlowSId(); an entry lives from the first chunk with
     * empty chatMsg until a chunk with non-empty chatMsg arrives for the same id.
     */
    private ConcurrentHashMap<String, FlowChatBean> flowChatMap = new ConcurrentHashMap<>();

    @Inject
    public ConferencePresenter(MeetingRoomContract.Model model, MeetingRoomContract.View2 rootView) {
        super(model, rootView);
    }

    public void onContextAvailable(Context context, int w) {
    }


    /**
     * Clears chat, focus, lock and the reconnect counter; initializing, flowChatMap and the
     * handler are left as they are.
     */
    public void reset() {
        chatRecords.clear();
        focusPerson = null;
        lockedPerson = null;
        reconnectCount = 0;
    }

    /**
     * Asks for CALL_PHONE through the view's RxPermissions; a grant passes value to showTitle, and
     * both kinds of denial hand the refused names to requestPermissionList.
     */
    public void requestCallPhonePermission(String value) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.showTitle(value);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsName) {
                mRootView.requestPermissionList(permissionsName);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsName) {
                mRootView.requestPermissionList(permissionsName);
            }
        }, mRootView.getRxPermissions(), errorHandler, "android.permission.CALL_PHONE");
    }

    /**
     * Both denial paths report onFailed(-1, ""), so the caller cannot tell a single refusal from
     * "never ask again".
     */
    public void requestStoragePermission(final MeetCallBack<Void> meetCallBack) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                meetCallBack.onSuccess(null);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsName) {
                meetCallBack.onFailed(-1, "");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsName) {
                meetCallBack.onFailed(-1, "");
            }
        }, mRootView.getRxPermissions(), errorHandler, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Entry point for joining. The connecting thread and its 20-second timeout start before
     * initJoinMeet, so the timeout covers the whole join. A background join (behindJoin) mutes
     * remote audio on join and skips listener registration and the mix subscription; a foreground
     * join sets manual mix loading. On success the waiting-room listener is added and the drawer
     * opened either way; failure cancels the timeout and shows net_eror2 at once.
     */
    public void joinMeeting(boolean behindJoin) {
        startConnectingHandler();
        if (behindJoin) {//后台加会
            KTMeetEngine.setMuteRemoteAudioByJoin(true);
        } else {
            KTMeetEngine.setNeedLoadMixByManual(true);
        }
        KTMeetEngine.initJoinMeet(new MeetCallBack<Void>() {

            @Override
            public void onSuccess(Void content) {
                LogUtils.debugInfo("调用了initJoinMeet成功");

                // connectTimeoutTask is null after onDestroy, which this check allows for.
                if (connectingHandler != null && connectTimeoutTask != null) {
                    connectingHandler.removeCallbacks(connectTimeoutTask);
                }
                // A focus set in the meeting before this join is picked up from the engine's focus
                // user id.
                focusPerson = KTMeetEngine.getMeetPersonBeanById(KTMeetEngine.getFocusUserId());
                if (!behindJoin) {
                    registerListeners();//前台加会添加监听
                    subscribeMixStream();
                }

                // Added for background joins too, unlike the meeting listeners registered above.
                KTMeetEngine.addWaitingRoomListener(waitingRoomListener);
                mRootView.openDrawer();
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.debugErrorInfo("加会初始化报错：" + message);
                if (connectingHandler != null && connectTimeoutTask != null) {
                    connectingHandler.removeCallbacks(connectTimeoutTask);
                }
                mRootView.showConnectError(R.string.net_eror2);
            }
        });
    }

    /**
     * Called on a foreground join and again on return from the waiting room. It schedules
     * initializing=false 3000 ms later, so speaker and stream events in those first three seconds
     * are dropped, adds the meeting listeners and unmutes remote audio with the result ignored.
     * The first display is someone else's share if one exists; otherwise sharePersonId is cleared
     * and showSpeakingPerson chooses. It ends with muteAll and a device refresh.
     */
    public void registerListeners() {

        TM.postAsyncDelay(new Runnable() {
            @Override
            public void run() {
                initializing = false;
            }
        }, 3000);
        KTMeetEngine.addMeetListener(meetListener);
        KTMeetEngine.addDiscussListener(discussListener);
        KTMeetEngine.addLiveChatListener(liveChatListener);
        KTMeetEngine.addOnAudioChangeListener(audioChangeListener);
        KTMeetEngine.addOnVideoChangeListener(videoChangeListener);
        KTMeetEngine.unmuteRemoteAudio(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void content) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
        KTMeetEngine.addCameraListener(cameraListener);
        if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
            showShareStream(KTMeetEngine.getShareStreamId());
        } else {
            LogUtils.debugInfo("会议中没有共享流");
            LibConstant.sharePersonId = "";
            mRootView.showNotice("");
            showSpeakingPerson();
        }
        mRootView.muteAll();
        mRootView.refreshDevices();
    }

    private void subscribeMixStream() {

        // Runs only when CacheDataUtil reports mix streaming enabled; on failure the mix stream is
        // closed and showStreamDelayed gets CODE_501 in the stream id position.
        if (CacheDataUtil.isEnableMixStream()) {
            LogUtils.debugInfo("----------->在处理订阅mix流-----dealMixStream");
            KTMeetEngine.subscribeMixStream(new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void content) {
                }

                @Override
                public void onFailed(int code, String message) {
                    LogUtils.debugInfo("订阅混合流失败：" + message);
                    showStreamDelayed(null, String.valueOf(Constans.MessageCodes.CODE_501));
                    KTMeetEngine.closeMixStream();
                }
            });
        }
    }

    /**
     * Picks the shown person again unless another participant is speaking.
     */
    public void refreshSpeaker() {
        if (!hasOtherActiveAudio()) {
            showSpeakingPerson();
        }
    }

    /**
     * Records the sharer id, empty when no person matches the stream, and shows the stream unless
     * it is this user's own share.
     */
    public void showShareStream(String streamId) {
        MeetPersonBean meetPersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(streamId);
        LibConstant.sharePersonId = meetPersonBean != null ? meetPersonBean.getId() : "";
        if (mRootView != null && !KTMeetEngine.isMyRemoteStream(streamId)) {
            mRootView.onPersonRoleChanged(KTMeetEngine.getMeetPersonBeanByStreamId(streamId), streamId);
        }
        refreshView();
    }

    /**
     * Chooses the main display when nobody else is speaking, in order: focusPerson, then
     * lockedPerson, then the host for a non-presenter, otherwise the first other participant from
     * pickOtherPerson. Example: no focus, no lock, this user is presenter, list [self, B, C] shows
     * B. If pickOtherPerson finds nobody, the display is left as it is.
     */
    public void showSpeakingPerson() {
        //没有人说话
        LogUtils.debugInfo("没有人讲话");
        if (focusPerson != null) {
            LogUtils.debugInfo("显示焦点视频");
            //有人设置了焦点人物
            if (isShowingPerson(focusPerson)) {//是正在显示的人
                //显示同一个人的流
                if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(focusPerson.getStreamId())) {
                    LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                    //刷新下界面
                    mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
                } else {
                    LogUtils.debugInfo("跟显示的人一样，不执行");
                }
            } else {
                mRootView.onPersonRenamed(focusPerson, focusPerson.getStreamId());
            }
        } else {
            if (lockedPerson != null) {
                LogUtils.debugInfo("显示锁定视频");
                //有人锁定了人物
                if (isShowingPerson(lockedPerson)) {//是正在显示的人
                    //显示同一个人的流
                    if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(lockedPerson.getStreamId())) {
                        LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                        //刷新下界面
                        mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
                    } else {
                        LogUtils.debugInfo("跟显示的人一样，不执行");
                    }

                } else {
                    mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
                }
            } else {
                // A non-presenter prefers the host; with no host it falls back to the same pick a
                // presenter uses.
                if (!KTMeetEngine.isMySelfIsPresenter()) {//我不是主持人
                    LogUtils.debugInfo("我不是主持人");
                    MeetPersonBean meetPersonBean = KTMeetEngine.getHostMeetPersonBean();
                    if (meetPersonBean != null) {
                        LogUtils.debugInfo("我不是主持人,主持人名字:" + meetPersonBean.getUser());
                        mRootView.onPersonRenamed(meetPersonBean, meetPersonBean.getStreamId());
                    } else {
                        LogUtils.debugInfo("没有主持人");
                        MeetPersonBean meetPersonBean1 = pickOtherPerson();
                        if (meetPersonBean1 != null) {
                            mRootView.onPersonRenamed(meetPersonBean1, meetPersonBean1.getStreamId());
                        }
                    }
                } else {
                    MeetPersonBean meetPersonBean1 = pickOtherPerson();
                    if (meetPersonBean1 != null) {
                        mRootView.onPersonRenamed(meetPersonBean1, meetPersonBean1.getStreamId());
                    }
                }
            }
        }
    }

    /**
     * True when someone other than this user has AudioStatus.active. Needs at least two people and
     * a known, non-empty own id, otherwise false. Example: [self active, B inactive] gives false;
     * [self inactive, B active] gives true.
     */
    public boolean hasOtherActiveAudio() {
        List<MeetPersonBean> meetPersonList = KTMeetEngine.getMeetPersonBeanList();
        if (meetPersonList != null && meetPersonList.size() >= 2) {
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            Iterator<MeetPersonBean> its = meetPersonList.iterator();
            while (its.hasNext()) {
                MeetPersonBean person = its.next();
                if (person != null && myMeetPersonBean != null && !TextUtils.isEmpty(myMeetPersonBean.getId()) && !myMeetPersonBean.getId().equals(person.getId())) {
                    if (person.getAudioStatus() != null && person.getAudioStatus() == AudioStatus.active) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like hasOtherActiveAudio but counts everyone, this user included, with no minimum list size;
     * a null or empty list gives false.
     */
    private boolean hasActiveAudio() {
        List<MeetPersonBean> meetPersonList = KTMeetEngine.getMeetPersonBeanList();
        if (meetPersonList != null) {
            Iterator<MeetPersonBean> its = meetPersonList.iterator();
            while (its.hasNext()) {
                MeetPersonBean person = its.next();
                if (person != null && person.getAudioStatus() != null && person.getAudioStatus() == AudioStatus.active) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first person in engine list order whose id differs from this user's; null with
     * fewer than two people, no own person, or an empty own id.
     */
    private MeetPersonBean pickOtherPerson() {
        List<MeetPersonBean> meetPersonList = KTMeetEngine.getMeetPersonBeanList();
        if (meetPersonList != null && meetPersonList.size() >= 2) {
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            Iterator<MeetPersonBean> its = meetPersonList.iterator();
            while (its.hasNext()) {
                MeetPersonBean person = its.next();
                if (person != null && myMeetPersonBean != null && !TextUtils.isEmpty(myMeetPersonBean.getId()) && !myMeetPersonBean.getId().equals(person.getId())) {

                    return person;
                }
            }
        }
        return null;
    }

    /**
     * Saves and delivers one chat message. msgInfoType 5 is also saved as a SIP message and type 3
     * sets LibConstant.hasMessageType3. The ChatRecord is filled in a guarded block, so an
     * exception there leaves a partly filled record that is still saved. Type 6 is streamed text
     * handled through flowChatMap; other types are saved, passed to the view and added to
     * chatRecords. joinMeetingByKey then gets the message type name.
     */
    private void handleMessage(ConferenceMessage conferenceMessage) {
        if (conferenceMessage == null) {
            return;
        }

        try {
            LogUtils.debugInfo("收到的信息：" + conferenceMessage.getChatMsg());
            if (conferenceMessage.getMsgInfoType() == 5) {
                ChatRecordDao2.saveSipMessage(KTMeetEngine.getMeetId(), conferenceMessage.getChatMsg(), conferenceMessage.getSendUserId());

            } else if (conferenceMessage.getMsgInfoType() == 3) {
                LibConstant.hasMessageType3 = true;
            }
            ChatRecord record = new ChatRecord();

            try {
                record.setMsgId(conferenceMessage.getMsgId());
                record.setConferenceId(KTMeetEngine.getMeetId());
                record.setSendParticipantId(conferenceMessage.getSendUserId());
                String sendUserName = conferenceMessage.getSendUserName();
                String chatMsg = conferenceMessage.getChatMsg();
                //来自助理的消息
                try {
                    // Messages from sender id "yxt001" take their display name from the
                    // zhulixiaoyun string resource, and "\n\n" pairs are removed from their text.
                    if ("yxt001".equals(conferenceMessage.getSendUserId())) {
                        sendUserName = mRootView.getHostActivity().getString(R.string.zhulixiaoyun);

                        if (!TextUtils.isEmpty(chatMsg) && chatMsg.contains("\n\n")) {
                            chatMsg = chatMsg.replace("\n\n", "");
                            LogUtils.debugInfo("收到的信息2：" + chatMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                record.setSendParticipantUserName(sendUserName);
                // Every record gets the role "sip", whatever the sender.
                record.setSendParticipantUserRole("sip");
                MeetPersonBean person = KTMeetEngine.getMeetPersonBeanById(conferenceMessage.getSendUserId());
                if (person != null) {
                    record.setSendPhoto(person.getPhoto());
                }
                record.setChatMsg(chatMsg);
                // Chat time is the local receive time, formatted yyyy-MM-dd HH:mm:ss, not a time
                // carried by the message.
                record.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.setMsgType(conferenceMessage.getMessageType().name());

                MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                if (myMeetPersonBean != null) {
                    record.setReceiveParticipantId(myMeetPersonBean.getId());
                    record.setIsMineSend(myMeetPersonBean.getId() != null && myMeetPersonBean.getId().equals(conferenceMessage.getSendUserId()) ? true : false);
                }
                record.setMsgInfoType(conferenceMessage.getMsgInfoType());
                record.setFileName(conferenceMessage.getFileName());
                record.setFileSize(conferenceMessage.getFileSize());
                record.setFileUrl(conferenceMessage.getFileUrl());
                record.setReplyUserId(conferenceMessage.getReplyUserId());
                record.setReplyMsgId(conferenceMessage.getReplyMsgId());

            } catch (Exception e) {
                e.printStackTrace();
            }

            //流式文本消息
            if (conferenceMessage.getMsgInfoType() == 6) {
                // Chunks with empty chatMsg carry a piece in flowText that is appended under the
                // flow id; the chunk with non-empty chatMsg holds the final text, removes the
                // entry, and is the only one passed to onMessageReceived and chatRecords. Example
                // for flow "f": pieces "Hel" then "lo" build "Hello", and a later chunk with
                // chatMsg "Hello" ends it.
                if (flowChatMap.containsKey(conferenceMessage.getFlowSId())) {//取出已经存在的
                    if (TextUtils.isEmpty(conferenceMessage.getChatMsg())) {
                        FlowChatBean bean = flowChatMap.get(conferenceMessage.getFlowSId());
                        if (bean != null) {
                            bean.setFlowText(bean.getFlowText() + conferenceMessage.getFlowText());
                            // The running text is copied back into the message so the record saved
                            // below holds all text so far.
                            conferenceMessage.setChatMsg(bean.getFlowText());
                        }
                    } else {
                        flowChatMap.remove(conferenceMessage.getFlowSId());
                        mRootView.onMessageReceived(conferenceMessage);
                        updateChatRecords(conferenceMessage, record);
                    }
                } else {//创建新的
                    if (TextUtils.isEmpty(conferenceMessage.getChatMsg())) {
                        // A first chunk opens a new entry; the FlowChatBean keeps sender, display
                        // name, receive time, message type and flow id with the first piece.
                        FlowChatBean bean = new FlowChatBean(conferenceMessage.getId(), conferenceMessage.getSendUserId(), record.getSendParticipantUserName(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                                conferenceMessage.getMessageType().name(), conferenceMessage.getFlowSId(), conferenceMessage.getFlowText());
                        flowChatMap.put(conferenceMessage.getFlowSId(), bean);
                        conferenceMessage.setChatMsg(bean.getFlowText());
                    } else {
                        // A message with text and no open entry is a complete single-chunk stream
                        // and is delivered at once.
                        mRootView.onMessageReceived(conferenceMessage);
                        updateChatRecords(conferenceMessage, record);
                    }
                }
                // Each chunk, partial or final, is written with saveFlowChatRecord under its flow
                // id with the text built so far.
                record.setChatMsg(conferenceMessage.getChatMsg());
                record.setFlowSId(conferenceMessage.getFlowSId());
                ChatRecordDao2.saveFlowChatRecord(record);
            } else {//普通消息
                // Non-streamed messages are saved before the view receives them.
                ChatRecordDao2.saveChatRecord(record);
                mRootView.onMessageReceived(conferenceMessage);
                updateChatRecords(conferenceMessage, record);
            }
            mRootView.joinMeetingByKey(conferenceMessage.getMessageType().name());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps chatRecords and the chat-enabled flag in step with isCameraOpen(). For type
     * PERSON_FILTER_NAMES[0]: flag off appends the record and enables chat; flag on disables chat
     * and removes this user's own records of that type. Any other type: flag on disables chat and
     * removes all PERSON_FILTER_NAMES[1] records; flag off appends and enables. Example: flag off,
     * empty list, one message gives count 1 and setChatEnabled(true).
     */
    private void updateChatRecords(ConferenceMessage conferenceMessage, ChatRecord record) {
        if (Constans.PERSON_FILTER_NAMES[0].equals(conferenceMessage.getMessageType().name())) {
            if (!mRootView.isCameraOpen()) {
                chatRecords.add(record);
                if (getChatRecordCount() > 0) {
                    mRootView.setChatEnabled(true);
                }
            } else {
                mRootView.setChatEnabled(false);
                MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();

                if (chatRecords != null && chatRecords.size() > 0) {
                    Iterator<ChatRecord> its = chatRecords.iterator();
                    while (its.hasNext()) {
                        ChatRecord item = its.next();
                        // Matches on participant id, so this user's getParticipantId() must be
                        // non-null here.
                        if (Constans.PERSON_FILTER_NAMES[0].equals(item.getMsgType()) && myMeetPersonBean != null && myMeetPersonBean.getParticipantId().equals(item.getSendParticipantId())) {
                            its.remove();
                        }
                    }
                }
            }
        } else {
            if (mRootView.isCameraOpen()) {
                mRootView.setChatEnabled(false);
                if (chatRecords != null && chatRecords.size() > 0) {
                    Iterator<ChatRecord> its = chatRecords.iterator();
                    while (its.hasNext()) {
                        ChatRecord item = its.next();
                        if (Constans.PERSON_FILTER_NAMES[1].equals(item.getMsgType())) {
                            its.remove();
                        }
                    }
                }
            } else {
                chatRecords.add(record);
                if (getChatRecordCount() > 0) {
                    mRootView.setChatEnabled(true);
                }
            }
        }
    }

    /**
     * Shared by both leave callbacks and onPersonMovedToWaitingRoom. Focus or lock pointing at the
     * leaver is cleared first, so the choice below does not start from them. Exactly one remaining
     * person calls onAloneInMeeting; otherwise a replacement is picked only if the leaver was the
     * shown person.
     */
    private void onMemberLeft(MeetPersonBean meetPerson) {
        // a person leave the meeting
        LogUtils.debugInfo("onMemberLeave:");
        if (isSamePerson(meetPerson, focusPerson)) {
            focusPerson = null;
        }
        if (isSamePerson(meetPerson, lockedPerson)) {
            lockedPerson = null;
            mRootView.setBeautyLevel(true);
        }

        mRootView.refreshDevices();
        mRootView.showNetworkWarning();
        mRootView.setPersonMuted(null, false);
        if (KTMeetEngine.getMeetPersonBeanList() != null && KTMeetEngine.getMeetPersonBeanList().size() == 1) {
            mRootView.onAloneInMeeting();
        } else if (isShowingPerson(meetPerson)) {//是正在显示的人
            LogUtils.debugInfo("onMemberLeave 3");
            showSpeakingPerson();
        }
    }

    /**
     * Counterpart of onMovedToWaitingRoom: listeners are registered again, which also restarts the
     * 3000 ms initializing window, the mix stream is subscribed again when enabled, and the view's
     * lockMeeting is called.
     */
    public void onMovedToMeetingRoom() {
        LogUtils.debugInfo("被移入会议室");
        registerListeners();
        KTMeetEngine.setMeetDisconnectAudio(false);
        subscribeMixStream();
        mRootView.lockMeeting();
    }

    /**
     * Sets initializing back to true first so late speaker and stream events are dropped, then
     * removes engine listeners, stops publishing with the result ignored, closes the mix stream
     * and calls stopScreenShare. initializing stays true until registerListeners runs again and
     * its delay passes.
     */
    public void onMovedToWaitingRoom() {
        LogUtils.debugInfo("我被移入等候室，关闭推流");
        initializing = true;
        KTMeetEngine.removeAllListener(true);
        KTMeetEngine.unPublishAudioVideo(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void content) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
        KTMeetEngine.closeMixStream();
        KTMeetEngine.setMeetDisconnectAudio(false);
        mRootView.stopScreenShare();
    }

    /**
     * Compares ids with the engine's own MeetPersonBean; false for null, an empty id, or no own
     * bean.
     */
    private boolean isMySelf(MeetPersonBean other) {
        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        return other != null && !TextUtils.isEmpty(other.getId()) && myMeetPersonBean != null && other.getId().equals(myMeetPersonBean.getId());
    }

    /**
     * Returns the live list, not a copy; caller changes affect the chat-enabled bookkeeping.
     */
    public List<ChatRecord> getChatRecords() {
        return chatRecords;
    }

    /**
     * Counts by iteration, so the result equals chatRecords.size(); 0 for a null or empty list.
     */
    public int getChatRecordCount() {
        int i = 0;
        if (chatRecords != null && chatRecords.size() > 0) {
            for (ChatRecord item : chatRecords) {
                i++;
            }
        }
        return i;
    }

    private void refreshView() {
        mRootView.refreshDevices();
    }

    private void refreshSpeakerView() {
        mRootView.showRecordingIndicator();
    }

    /**
     * The shown person is whatever the view returns from getSelfPerson(); a match needs a
     * non-empty id equal to that person's id, and a null view gives false.
     */
    private boolean isShowingPerson(MeetPersonBean person) {
        return person != null && !TextUtils.isEmpty(person.getId()) && mRootView != null && mRootView.getSelfPerson() != null && person.getId().equals(mRootView.getSelfPerson().getId());
    }

    /**
     * Id equality with null checks; firstPerson's id must be non-empty, so two people without ids
     * never match.
     */
    private boolean isSamePerson(MeetPersonBean firstPerson, MeetPersonBean secondPerson) {
        return firstPerson != null && !TextUtils.isEmpty(firstPerson.getId()) && secondPerson != null && firstPerson.getId().equals(secondPerson.getId());
    }

    /**
     * Handles a new share. The sharer id is recorded and person lists notified even for this
     * user's own share, which then returns. For someone else's share, an open whiteboard gets
     * setFullScreen(false), the chat panel is hidden, the sharer goes to setPersonMutedWithReason
     * with true, and when isMicOpen() is true a "PERSON_VIDEO" broadcast is sent.
     */
    public void onShareStreamAdd2(String streamId) {
        LogUtils.debugInfo("dealShareStreamAdd " + streamId);//收到共享流
        MeetPersonBean meetPersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(streamId);
        LibConstant.sharePersonId = meetPersonBean != null ? meetPersonBean.getId() : "";
        EventBus.getDefault().post(new MessageEvent("notify_change_person_list"));
        if (KTMeetEngine.isMyRemoteStream(streamId)) {//我自己共享出去的流
            return;
        }
        if (KTMeetEngine.isHaveWhiteBoard()) {//共享了白板
            mRootView.setFullScreen(false);
        }
        mRootView.hideChatPanel();

        if (mRootView != null) {

            if (!KTMeetEngine.isMyRemoteStream(streamId)) {
                MeetPersonBean bean = KTMeetEngine.getMeetPersonBeanByStreamId(streamId);
                mRootView.setPersonMutedWithReason(bean, true, streamId);
            }
            if (mRootView.isMicOpen()) {
                Intent intent = new Intent("chat.person.page.broadcast.action");
                intent.putExtra("type", "PERSON_VIDEO");
                mRootView.getHostActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Waits 800 ms on the connecting thread, then checks again that the person is still the shown
     * one before calling onPersonRenamed; a null person or a change in who is shown means nothing
     * happens. Needs connectingHandler to exist.
     */
    private void showStreamDelayed(MeetPersonBean meetPerson, String streamId) {
        connectingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟800毫秒显示流
                if (meetPerson != null && mRootView.getSelfPerson() != null && meetPerson.getId() != null && meetPerson.getId().equals(mRootView.getSelfPerson().getId())) {
                    mRootView.onPersonRenamed(meetPerson, streamId);
                }
            }
        }, 800L);

    }

    /**
     * Handles a "more" menu entry by its title string resource id, after a fast-click guard on the
     * view. Some entries open activities through ArmsUtils.startActivity, some call the engine and
     * report through showMessage, the rest call one view method. Titles with no case do nothing.
     */
    public void onMoreButtonClick(View view, MoreBtnBean moreBtnBean) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (moreBtnBean.getTitle()) {
            case R.string.chat:
                mRootView.unmuteAll();
                break;
            case R.string.yaoqing:
                // LibConstant.isInviting is raised before the contact picker opens; it is not
                // reset here.
                LibConstant.isInviting = true;//打开邀请界面
                Intent intent = new Intent(mRootView.getHostActivity(), ContactsActivity.class);
                intent.putExtra("isSingleSelect", false);
                intent.putExtra("startFrom", "conference_activity");
                ArmsUtils.startActivity(intent);
                break;
            case R.string.rhjy:
                // After success the state is read back with isJoinMuteAudio(), so the message
                // shows the new state: rhjy when on, jcrhjy when off.
                KTMeetEngine.muteJoinAudio(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void content) {
                        if (KTMeetEngine.isJoinMuteAudio()) {
                            mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.rhjy));
                        } else {
                            mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.jcrhjy));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.e("cccc", code + "   " + message);
                    }
                });
                break;
            case R.string.daojishi:
                mRootView.refreshPersonList();
                break;
            case R.string.share_screen:
                // While a whiteboard is open, switching is refused with the
                // share_white_board_status message.
                if (KTMeetEngine.isHaveWhiteBoard()) {//已经打开了白板，不允许来回切换
                    mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.share_white_board_status));
                } else {
                    mRootView.reloadParticipants();
                }
                break;
            case R.string.wendang:
                Intent intent6 = new Intent(mRootView.getHostActivity(), ViewDocumentActivity.class);
                intent6.putExtra("from", 101);
                ArmsUtils.startActivity(intent6);
                break;
            case R.string.fztl:
                mRootView.showDocs();
                break;
            case R.string.start_record:
                mRootView.reloadPeople();
                break;
            case R.string.lock_meet:
                // Toggles the lock by isMeetLocking(); both successes show a message and call
                // enterBackground, failures are only logged.
                if (KTMeetEngine.isMeetLocking()) {
                    KTMeetEngine.unlockMeet(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void content) {

                            mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.unlock_meet));
                            mRootView.enterBackground();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            Log.e("cccc", code + "   " + message);
                        }
                    });
                } else {
                    KTMeetEngine.lockMeet(new MeetCallBack<Void>() {

                        @Override
                        public void onSuccess(Void content) {

                            mRootView.showMessage(mRootView.getHostActivity().getResources().getString(R.string.lock_meet));
                            mRootView.enterBackground();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            Log.e("cccc", code + "   " + message);
                        }
                    });
                }
                break;
            case R.string.call_sip:
                //跳转到SIP用户界面邀请
                Intent intent7 = new Intent(mRootView.getHostActivity(), SipUserActivity.class);
                intent7.putExtra("isSingleSelect", false);
                ArmsUtils.startActivity(intent7);
                break;
            case R.string.setting:
                Intent intent8;
                // Presenters open the host settings screen, others the regular one; both get
                // startFrom "conference_activity", and setNoise(true) follows either way.
                if (KTMeetEngine.isMySelfIsPresenter()) {
                    intent8 = new Intent(mRootView.getHostActivity(), ConferenceHostSettingActivity.class);
                    intent8.putExtra("startFrom", "conference_activity");

                } else {
                    intent8 = new Intent(mRootView.getHostActivity(), ConferenceSettingActivity.class);
                    intent8.putExtra("startFrom", "conference_activity");
                }
                ArmsUtils.startActivity(intent8);
                mRootView.setNoise(true);
                break;
            case R.string.toupiao:
                Intent intent9 = new Intent(mRootView.getHostActivity(), VoteMainForWebActivity.class);
                ArmsUtils.startActivity(intent9);
                break;
            case R.string.shishizhaiyao:
                mRootView.refreshNotice();
                break;
            case R.string.meeting_info:
                mRootView.closeMenu();
                break;
            case R.string.share:
                mRootView.resetLayout();

                break;
        }

    }

    private void showCameraDisconnected() {
        mRootView.showDocuments();
    }

    //按会议中的过滤器删除消息
    public void removeChatRecordsByFilter(String messageCode, String userId) {
        // For PERSON_FILTER_NAMES[0]: records sent by userId are removed (skipped for an empty
        // userId), then chat stays enabled only if a record of that type remains. For
        // PERSON_FILTER_NAMES[1]: every record of that type is removed and the chat flag is left
        // alone. Other codes do nothing. Example: [type0 from u1, type1 from u2] with type0 and u1
        // leaves [type1 from u2] and disables chat.
        try {
            if (Constans.PERSON_FILTER_NAMES[0].equals(messageCode)) {
                if (!TextUtils.isEmpty(userId) && chatRecords != null && chatRecords.size() > 0) {
                    Iterator<ChatRecord> its = chatRecords.iterator();
                    while (its.hasNext()) {
                        ChatRecord item = its.next();
                        if (userId.equals(item.getSendParticipantId())) {
                            its.remove();
                        }
                    }
                }
                boolean isHost = false;
                if (chatRecords != null && chatRecords.size() > 0) {
                    Iterator<ChatRecord> its = chatRecords.iterator();
                    while (its.hasNext()) {
                        ChatRecord item = its.next();
                        if (item != null && Constans.PERSON_FILTER_NAMES[0].equals(item.getMsgType())) {
                            isHost = true;
                            break;
                        }
                    }
                }
                int recordCount = getChatRecordCount();
                if (isHost && recordCount > 0) {
                    mRootView.setChatEnabled(true);
                } else {
                    mRootView.setChatEnabled(false);
                }
            } else if (Constans.PERSON_FILTER_NAMES[1].equals(messageCode)) {
                Iterator<ChatRecord> its = chatRecords.iterator();
                while (its.hasNext()) {
                    ChatRecord item = its.next();
                    if (Constans.PERSON_FILTER_NAMES[1].equals(item.getMsgType())) {
                        its.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearChatRecords() {
        try {
            chatRecords.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MeetPersonBean getLockedPerson() {
        return lockedPerson;
    }

    /**
     * Stores the lock only; nothing is redisplayed here.
     */
    public void setLockedPerson(MeetPersonBean lockedPerson) {
        this.lockedPerson = lockedPerson;
    }

    public MeetPersonBean getFocusPerson() {
        return focusPerson;
    }

    public boolean isFocusMine() {
        if (focusPerson != null) {
            return isMySelf(focusPerson);
        }
        return false;
    }

    /**
     * Local form of onUnFocusUserVideo without the notice: clears focus, calls raiseHand, then
     * shows the locked person or, with no lock and nobody else speaking, the showSpeakingPerson
     * choice.
     */
    public void resetFocus() {
        focusPerson = null;
        mRootView.raiseHand();
        if (lockedPerson != null) {
            mRootView.setBeautyLevel(false);
            mRootView.onPersonRenamed(lockedPerson, lockedPerson.getStreamId());
        } else {
            if (!hasOtherActiveAudio()) {
                showSpeakingPerson();
                mRootView.setBeautyLevel(true);
            } else {
                mRootView.setBeautyLevel(true);
            }
        }
        mRootView.refreshDevices();
    }

    /**
     * Local form of onFocusUserVideo: clearing the lock keeps focus the only override. A focused
     * self is shown at once; for another person raiseHand is called and they are shown, skipping
     * one already shown unless nothing is shared and their stream is active. A null value just
     * clears focus and lock.
     */
    public void setFocusPerson(MeetPersonBean focusPerson) {
        this.focusPerson = focusPerson;
        setLockedPerson(null);
        if (this.focusPerson != null) {
            if (isMySelf(focusPerson)) {
                mRootView.onPersonRenamed(this.focusPerson, this.focusPerson.getStreamId());
            } else {
                mRootView.raiseHand();
                if (isShowingPerson(this.focusPerson)) {//是正在显示的人
                    if (TextUtils.isEmpty(mRootView.getConferenceId()) && KTMeetEngine.remoteStreamStatusIsActive(this.focusPerson.getStreamId())) {
                        LogUtils.debugInfo("跟显示的人一样，但是之前的流没订阅成功");
                        mRootView.onPersonRenamed(this.focusPerson, this.focusPerson.getStreamId());
                    } else {
                        LogUtils.debugInfo("跟显示的人一样，不执行");
                    }

                } else {
                    mRootView.onPersonRenamed(this.focusPerson, this.focusPerson.getStreamId());
                }
            }
        }
        mRootView.refreshDevices();
        mRootView.clearMessages();
    }

    /**
     * Creates the "connecting" HandlerThread and ConnectingHandler once; later calls do nothing
     * while the handler exists. The error callback nulls connectingHandler under connectLock, so
     * the timeout task sees no handler after a task has thrown. The 20 × 1000 = 20 000 ms connect
     * timeout is posted here.
     */
    public void startConnectingHandler() {
        if (connectingHandler == null) {
            HandlerThread handlerThread = new HandlerThread("connecting");
            handlerThread.start();
            connectingHandler = new ConnectingHandler(handlerThread.getLooper(), new Runnable() {
                @Override
                public void run() {
                    synchronized (connectLock) {
                        connectingHandler = null;
                    }
                }
            });

            if (connectTimeoutTask != null) {
                connectingHandler.postDelayed(connectTimeoutTask, 20 * 1000);
            }
        }
    }

    /**
     * Marks LibConstant.isDelayTaskRunning and posts delayTask after delayMills ms on the
     * connecting thread; stopDelayTask undoes both.
     */
    public void startDelayTask(long delayMills) {
        LibConstant.isDelayTaskRunning = true;
        if (connectingHandler != null) {
            if (delayTask != null) {
                connectingHandler.postDelayed(delayTask, delayMills);
            }
        }
    }

    public void stopDelayTask() {
        LibConstant.isDelayTaskRunning = false;
        if (connectingHandler != null) {
            if (delayTask != null) {
                connectingHandler.removeCallbacks(delayTask);
            }
        }
    }

    /**
     * For another participant moved out. While the view reports isRecording(), a mover whose id
     * equals the view's getRoomPassword() value is cleared with setPersonMutedWithReason(null,
     * false, null), and setPersonMuted(null, false) follows either way. Otherwise the person is
     * looked up in the waiting-room list and passed to onMemberLeft, which updates focus, lock and
     * display.
     */
    public void onPersonMovedToWaitingRoom(String userId) {
        try {
            if (TextUtils.isEmpty(userId) || mRootView == null) {
                return;
            }

            LogUtils.debugInfo(" id " + userId + " 被移到等候室了");

            if (mRootView.isRecording()) {
                if (!TextUtils.isEmpty(mRootView.getRoomPassword()) && userId.equals(mRootView.getRoomPassword())) {
                    LogUtils.debugInfo("共享的人被移到等候室了");
                    mRootView.setPersonMutedWithReason(null, false, null);
                }
                mRootView.setPersonMuted(null, false);
            } else {
                MeetPersonBean bean = KTMeetEngine.getWaitingRomePersonBeanById(userId);
                if (bean != null) {
                    onMemberLeft(bean);//该人员需要被清除
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One upload request per selected item, using each item's compressed path; results come back
     * separately through uploadFile.
     */
    public void uploadMedia(String tag, List<LocalMedia> selects) {
        for (LocalMedia localMedia : selects) {
            uploadFile(tag, localMedia.getCompressPath());
        }
    }

    /**
     * Sends one file as multipart part "files" for the cached conference and participant ids,
     * observed on the main thread and bound to the view's lifecycle. A success with a non-empty
     * data list goes to onFilesUploaded with tag and path; a failed or empty response, a stream
     * error, or an exception while building the request each hide loading and call
     * showPasswordPrompt with the same tag and path.
     */
    public void uploadFile(final String tag, final String path) {
        try {
            File file = new File(path);
            RequestBody.create(MediaType.parse("multipart/form-data"), file);
            LogUtils.debugInfo("name:" + file.getName());
            List<MultipartBody.Part> parts = new ArrayList<>();
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("files", file.getName(), fileBody);
            parts.add(fileBodyPart);
            mModel.uploadMeetingFiles(CacheDataUtil.getConfId(), CacheDataUtil.getJoinParticipantId(), parts).subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<UpdateFileResponseBean>>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<List<UpdateFileResponseBean>> mrar) {
                    mRootView.hideLoading();
                    if (mrar.isSuccess() && mrar.getData() != null && mrar.getData().size() > 0) {
                        mRootView.onFilesUploaded(tag, mrar.getData(), path);
                    } else {
                        // Empty data counts as failure even when isSuccess() is true; the response
                        // code then goes to handleErrorCode.
                        mRootView.showPasswordPrompt(tag, path);
                        handleErrorCode(mrar.getCode());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    mRootView.hideLoading();
                    mRootView.showPasswordPrompt(tag, path);
                    // super.onError passes the throwable to the injected errorHandler before the
                    // token check runs on its message.
                    super.onError(t);
                    checkTokenOverdue(t.getMessage());
                }
            });
        } catch (Exception e) {
            mRootView.hideLoading();
            mRootView.showPasswordPrompt(tag, path);
            e.printStackTrace();
        }
    }

    /**
     * Shuts down the connecting thread: both delayed tasks are removed, then quitLooper is posted
     * so the looper quits on its own thread after the messages already ahead of it. After that the
     * listener, task and injected references are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (connectingHandler != null) {
                connectingHandler.removeCallbacks(connectTimeoutTask);
                connectingHandler.removeCallbacks(delayTask);
                Looper looper = connectingHandler.getLooper();
                // The looper is captured before connectingHandler is nulled on the next line.
                connectingHandler.post(() -> quitLooper(looper));
                connectingHandler = null;
            }
            if (chatRecords != null) {
                chatRecords.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        discussListener = null;
        waitingRoomListener = null;
        videoChangeListener = null;
        cameraListener = null;
        audioChangeListener = null;
        meetListener = null;
        connectTimeoutTask = null;
        delayTask = null;
        connectingHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    private static void quitLooper(Looper looper) {
        looper.quit();
    }

    /**
     * Handler that runs errorCallback when a dispatched message throws, then rethrows the same
     * exception so the failure is still raised on the handler thread.
     */
    private static class ConnectingHandler extends Handler {
        private final Runnable errorCallback;

        public ConnectingHandler(Looper looper, Runnable callback) {
            super(looper);
            this.errorCallback = callback;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogUtils.debugErrorInfo("线程异常:" + e.getMessage());
                errorCallback.run();
                throw e;
            }
        }
    }
}
