/*
 * Manages one conference session on ConferenceClient, from join to teardown; most public methods
 * just forward to the publisher, subscriber, personManager, mixStream or statsMonitor held in
 * operations, behind null checks. initConferenceAndJoin joins with a token under a 60-second
 * timeout, and initJoin then loads the roster, registers conferenceListener and starts the mix
 * stream and stats. Roster and stream events are posted with TM.executeSerial under the key "KTY",
 * while command messages pass a sequence check that can queue them and refresh state. A
 * HandlerThread carries the join, socket-loss and message-check timers, and release() nulls the
 * shared fields so most later calls do nothing.
 */
package com.zalterix.meetlib.operator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalterix.base.ActionCallback;
import com.zalterix.base.LocalStream;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.SubscribeOptions;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.JoinConferenceTimeOutCallBack;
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
import com.zalterix.meetlib.constans.ChatType;
import com.zalterix.meetlib.constans.MeetConnectStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.http.HttpUtils;
import com.zalterix.meetlib.http.request.MoveWaitingRoomRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.MyOngoingMeetsResponseBean;
import com.zalterix.meetlib.model.AudioNetStatus;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.MsgBean;
import com.zalterix.meetlib.model.NetworkQosParam;
import com.zalterix.meetlib.model.NewMsgBean;
import com.zalterix.meetlib.model.PstnJoinBean;
import com.zalterix.meetlib.model.ShareVideoParam;
import com.zalterix.meetlib.model.ShareWaterBean;
import com.zalterix.meetlib.model.SubscribeVideoStreamParams;
import com.zalterix.meetlib.model.UserJoinPermissionBean;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.model.YxtRtcVolumeInfo;
import com.zalterix.meetlib.util.Base64Utils;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.MD5;
import com.zalterix.meetlib.util.PeerConnectStatusUtil;
import com.zalterix.meetlib.util.StreamUtil;
import com.zalterix.meetlib.util.TextUtil;
import com.zalterix.meetlib.util.TimeUtil;
import com.zalterix.meetlib.util.YxtAudioUtil;
import com.zalterix.meetlib.widget.BaseVideoRender;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;
import org.qiyi.basecore.taskmanager.TaskManager;
import org.webrtc.KTRtcConfig;
import org.webrtc.PeerConnection;

//管理会议的生命周期等操作：如开启会议，加会，结束，退出，重连等
public class MeetConferenceManager implements StreamPublisher.StreamListener, MixStreamManager.MixStreamHost {
    /**
     * Created in the constructor and set to null only by release(). Nearly every remote action
     * checks it first, so after release those methods return without contacting the server.
     */
    private ConferenceClient conferenceClient;
    /**
     * The in-meeting UI sink. Several handlers fall back to waitingRoomListener only when this is
     * null, so clearing it (clearMeetListener, endMeeting, exitMeeting) routes whiteboard,
     * annotation, focus, end and reconnect events to the waiting-room side instead.
     */
    private MeetListener meetListener;
    private WaitingRoomListener waitingRoomListener;
    private OnAudioChangeListener audioChangeListener;
    private OnVideoChangeListener videoChangeListener;
    private OnCameraListener cameraListener;
    private String conferenceId;
    /**
     * Package-visible bundle of publisher, subscriber, personManager, mixStream, statsMonitor,
     * audioControl, volumeDispatcher and localPreview, built with this object as host. release()
     * sets it to null, which is why almost every method checks both it and the member it needs
     * before use.
     */
    MeetOperations operations;
    private final int connectTimeoutMs = 5 * 1000;

    /**
     * Set through setLeaving by endMeeting, exitMeeting, endGroupRoomLocal and the end-meeting
     * command. Once true, roster and stream callbacks are no longer scheduled, already-scheduled
     * handlers return early, and server-disconnect notices are not passed to the UI.
     */
    private boolean leaving;
    /**
     * Becomes true only after the first successful roster load in initJoin and is cleared by
     * release(); while true, a repeated initJoin skips the roster load and only re-announces an
     * existing video share stream.
     */
    private boolean joinInitialized;
    /**
     * Last accepted server message sequence number. It starts at 0, which isMessageLost treats as
     * unknown, so no gap can be detected until a first value is stored; the client callback, the
     * periodic check and reconnect recovery all overwrite it.
     */
    private int currentSeq;
    /**
     * Counts mix-audio checks that failed since the last passing one; checkAudioFlow resets it to
     * 0 on a pass and release() resets it as well.
     */
    private int audioRetryCount;
    /**
     * When true, initJoin and reconnect recovery both skip subscribeMixStreamIfAbsent, so no mix
     * subscription is created automatically.
     */
    private boolean audioMixForced = false;
    /**
     * Epoch milliseconds of the last accepted active-speaker callback; 0 means none yet, which
     * lets the first callback through the 2000 ms throttle.
     */
    private long lastVoiceIncentiveTime;
    @Nullable
    private Handler workHandler;
    /**
     * Disconnect notifications received since the last recovery; the first one starts the socket
     * timeout and tells the UI the network dropped, later ones only report that reconnecting
     * continues.
     */
    private int reconnectCount;

    /**
     * When true and this participant is host or co-host, removing a share or whiteboard stream
     * asks RecordController to reset the recording.
     */
    private boolean recordingEnabled;
    /**
     * Number of completed reconnect recoveries in this object's life; incremented in
     * onReconnecting before being reported and never reset.
     */
    private int reconnectSeq = 0;
    private MeetingActionListener actionListener;
    private NetworkQosParam networkQos = null;
    /**
     * Gate for turning the per-user volume JSON into YxtRtcVolumeInfo lists for meetListener;
     * toggled by enableVolumeReport and disableVolumeReport.
     */
    private boolean volumeReportEnabled;

    /**
     * True while refreshConferenceData is in flight. New core messages are queued instead of
     * handled while it is set, and a second refresh request is ignored until it clears.
     */
    private boolean refreshing;
    private boolean reconnectRefreshing; // 是否正在断网重连恢复数据
    /**
     * Set by the serial stream and participant-join handlers only while reconnectRefreshing is
     * true; refreshReconnectData reads it to decide whether to ensure the mix subscription before
     * announcing success.
     */
    private boolean hasPendingRefresh; // 是否恢复数据期间发生了其他人员或流的进入

    /**
     * When false, initJoin does not start statsMonitor; nothing else reads it here.
     */
    private boolean autoSubscribe = true;

    /**
     * Chooses how audio levels are handled: true uses mixStream (checked by checkAudioFlow and
     * started or stopped by the record-or-mix methods), false sends raw per-user volume JSON to
     * volumeDispatcher. initConferenceAndJoin overwrites it from the join response.
     */
    private boolean useAudioMixStream = true;
    /**
     * Connected flag from the previous reconnect callback. Recovery runs only when a
     * connected=true call follows a false value; since it starts false, the first connected=true
     * call after construction also runs recovery.
     */
    private boolean reconnectingNow;
    private KTRtcConfig rtcConfig = KTRtcConfig.getInstance();
    private boolean delayMixCheck; //进入会议后2秒内不检查mix流
    /**
     * Set by joinTimeoutTask before it reports the timeout, so a join success that arrives later
     * returns early instead of reporting success as well.
     */
    private boolean joinTimedOut;
    private JoinConferenceTimeOutCallBack joinTimeoutCallback;
    /**
     * null before join, then Connect, Disconnect, ServerDisconnect or EndOrLeave. isConnected,
     * isEndedOrLeft and isConnectionLost all read it, and most handlers in conferenceListener drop
     * their event once it is EndOrLeave.
     */
    private MeetConnectStatus connectStatus = null;

    //1 加入会议的超时时间
    private final int joinTimeoutMs = 60 * 1000;
    //2 socket断开后的最长等待时间
    private final int socketTimeoutMs = 130 * 1000;

    /**
     * Guards workHandler between the three timer tasks and SafeHandler's crash callback; release()
     * writes workHandler without taking it.
     */
    private final Object lock = new Object();
    /**
     * The one callback object registered on the client in initSocketListener and removed in
     * removeClientListener; release() sets it to null. Each override first checks end or leave
     * state, then either updates CacheDataUtil and notifies a listener or hands the work to
     * dealStreamAdded, dealParticipantJoined, handleStreamRemoved or handleParticipantLeft through
     * TM.executeSerial with the key "KTY", which keeps those roster updates in one ordered lane.
     */
    private ConferenceClient.a conferenceListener = new ConferenceClient.a() {
        // Share and whiteboard streams are handled inline (only a video share produces
        // onShareStreamAdd); every other stream goes to dealStreamAdded on the serial lane, where
        // it also updates the roster.
        @Override
        public void a(RemoteStream stream) {
            if (isEndedOrLeft()) {
                return;
            }
            LogUtils.debugInfo("onStreamAdded with id " + stream.id());
            if (stream != null) {
                boolean isVideoShareStream = StreamUtils.isVideoShareStream(stream);
                boolean isWhiteboardStream = StreamUtils.isWhiteboardStream(stream);
                if (isVideoShareStream || isWhiteboardStream) {

                    if (operations != null && operations.personManager != null) {
                        if (operations.personManager.isSelfHostOrCoHost()) {
                            if (!recordingEnabled) {
                            }
                        }
                    }

                    if (videoChangeListener != null) {
                        if (isVideoShareStream) {
                            videoChangeListener.onShareStreamAdd(stream.id());
                        }
                    }
                } else {
                    // Deferred to the serial lane so this stream is applied after any roster
                    // change already queued there.
                    TM.executeSerial(new Runnable() {
                        @Override
                        public void run() {
                            // During reconnect recovery any new stream sets hasPendingRefresh, so
                            // refreshReconnectData knows the roster changed while it was loading
                            // and skips the mix resubscription step.
                            if (reconnectRefreshing) {
                                hasPendingRefresh = true;
                            }
                            dealStreamAdded(stream);
                        }
                    }, "KTY");

                }
            }
        }

        // Participant arrivals are handed to dealParticipantJoined on the same serial lane as
        // stream changes, flagging hasPendingRefresh first if a reconnect refresh is in progress.
        @Override
        public void a(Participant participant) {
            if (isEndedOrLeft()) {
                return;
            }
            LogUtils.debugInfo("有人进来了onParticipantJoined");
            if (!leaving) {
                TM.executeSerial(new Runnable() {
                    @Override
                    public void run() {
                        if (reconnectRefreshing) {
                            hasPendingRefresh = true;
                        }
                        dealParticipantJoined(participant);
                    }
                }, "KTY");

            }
        }

        // Forwards a meeting-end event to meetListener only; unlike several other handlers it has
        // no waiting-room fallback and does not check the end or leave state.
        @Override
        public void e() {
            if (meetListener != null) {
                LogUtils.debugInfo("-->onMeetEnd");
                meetListener.meetingEnded();
            }
        }

        // Stores the reported sequence number as is, even if it is lower than currentSeq;
        // isMessageLost then measures gaps from this value.
        @Override
        public void a(int seq) {
            LogUtils.debugInfo("onUpdateSeq：" + seq);
            currentSeq = seq;
        }

        // Acts only when streamId equals this participant's own id and level is under 400. For
        // example, level 350 tells meetListener the outgoing stream is unstable and asks the
        // publisher to restart the channel for origin; level 400 or any other stream id is
        // ignored.
        @Override
        public void a(String streamId, String origin, int level) {
            if (operations != null && operations.publisher != null && operations.publisher != null) {
                if (MeetConferenceManager.this.getSelfParticipant() != null && !TextUtils.isEmpty(MeetConferenceManager.this.getSelfParticipant().id) && MeetConferenceManager.this.getSelfParticipant().id.equals(streamId)) {
                    //自己的上行流不稳定
                    if (level < 400) {
                        if (meetListener != null) {
                            meetListener.publishStreamNotStable();
                        }
                        operations.publisher.restartChannelFor(origin);
                    }
                }
            }
        }

        // The parsed status is cached before the listener is told, so listener code reading
        // CacheDataUtil sees it. A non-empty string matching none of the four RecordStatus values
        // is cached but produces no callback.
        @Override
        public void c(String status) {
            LogUtils.debugInfo("onRecordStats:" + status);
            if (!TextUtils.isEmpty(status)) {
                CacheDataUtil.setRecordStatus(RecordStatus.getStatus(status));
                if (meetListener != null) {
                    if (RecordStatus.start.value.equals(status)) {
                        meetListener.startRecord();
                    } else if (RecordStatus.stop.value.equals(status)) {
                        meetListener.stopRecord();
                    } else if (RecordStatus.pause.value.equals(status)) {
                        meetListener.pauseRecord();
                    } else if (RecordStatus.resume.value.equals(status)) {
                        meetListener.resumeRecord();
                    }
                }
            }
        }


        // Clears the cached whiteboard URL before notifying, so a reopened whiteboard needs a new
        // URL from an openWhiteboard message.
        @Override
        public void f() {
            LogUtils.debugInfo("关闭白板");
            CacheDataUtil.setWhiteBoardUrl(null);
            if (meetListener != null) {
                meetListener.onCloseWhiteBoard();
            } else if (waitingRoomListener != null) {
                waitingRoomListener.onCloseWhiteBoard();
            }
        }

        // Like the permission toggles that follow, the cached flag is written first and the
        // listener notified second; with no meetListener only the cache changes.
        @Override
        public void b(boolean enable) {
            CacheDataUtil.setAllowShare(enable);
            if (meetListener != null) {
                meetListener.onShareEnable(enable);
            }
        }

        @Override
        public void c(boolean enable) {
            CacheDataUtil.setAllowAnnotation(enable);
            if (meetListener != null) {
                meetListener.onAllowAnnotation(enable);
            }
        }

        @Override
        public void d(boolean enable) {
            CacheDataUtil.setAllowSeizeShare(enable);
            if (meetListener != null) {
                meetListener.onSeizeShare(enable);
            }
        }

        // The countdown callbacks below pass their values straight through; 288 and 296 resolve
        // the participant id to a roster bean, which is null when the id is unknown.
        @Override
        public void a(long delay) {
            if (meetListener != null) {
                meetListener.onDelayCountDown(delay);
            }
        }

        @Override
        public void a(long startTime, boolean pause, long delay, String participantId) {
            if (meetListener != null) {
                MeetPersonBean bean = getPersonByAnyId(participantId);
                meetListener.onStartCountDown(startTime, delay, pause, bean);
            }
        }

        @Override
        public void d(String participantId) {
            if (meetListener != null) {
                MeetPersonBean bean = getPersonByAnyId(participantId);
                meetListener.onEndDownDelay(bean);
            }
        }

        // The roster is updated through setStreamMuted before the listener hears of the call-phone
        // status, so the listener sees the updated person.
        @Override
        public void a(String streamId, boolean status) {
            LogUtils.debugInfo("onUserCallPhoneStatus:" + status);
            if (operations != null && operations.personManager != null) {
                operations.personManager.setStreamMuted(streamId, status);
            }
            if (meetListener != null) {
                meetListener.onUserCallPhoneStatus(streamId, status);
            }
        }

        @Override
        public void e(boolean enable) {
            CacheDataUtil.setAllowUpdateName(enable);
            if (meetListener != null) {
                meetListener.onAllowUpdateName(enable);
            }
        }

        @Override
        public void f(boolean enable) {
            CacheDataUtil.setAllowOpenVideo(enable);
            if (meetListener != null) {
                meetListener.onAllowOpenVideo(enable);
            }
        }

        @Override
        public void g(boolean enable) {
            CacheDataUtil.setAllowChat(enable);
            if (meetListener != null) {
                meetListener.onAllowChat(enable);
            }
        }

        @Override
        public void h(boolean pause) {
            if (meetListener != null) {
                meetListener.onStopCountDown(pause);
            }
        }

        // The six vote handlers forward the vote id and raw JSON unchanged; nothing is cached or
        // checked here.
        @Override
        public void b(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.stopPublicVote(vId, params);
            }
        }

        @Override
        public void c(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.publicVote(vId, params);
            }
        }

        @Override
        public void d(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.stopVote(vId, params);
            }
        }

        @Override
        public void e(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.peerVote(vId, params);
            }
        }

        @Override
        public void f(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.delVote(vId, params);
            }
        }

        @Override
        public void g(String vId, JSONObject params) {
            if (meetListener != null) {
                meetListener.startVote(vId, params);
            }
        }

        // Forces a reload of the invited-user list, bypassing the already-loaded check in
        // loadInvitedUsers.
        @Override
        public void g() {
            loadInvitedUsers(true);
        }

        // Only caches the meeting password; no listener is told.
        @Override
        public void e(String msg) {
            CacheDataUtil.setMeetingPwd(msg);
        }

        @Override
        public void i(boolean enable) {
            CacheDataUtil.setAsrEnable(enable);
            if (meetListener != null) {
                meetListener.onAsrEnable(enable);
            }
        }

        @Override
        public void b(JSONObject params) {
            if (meetListener != null && params != null) {
                LogUtils.debugInfo("onAsrSummary:" + params.toString());
                meetListener.onAsrSummary(params.optString("value", ""), params.optString("todo", ""), params.optJSONObject("keyWords"), params.optLong("startTime"), params.optLong("endTime"));
            }
        }

        @Override
        public void j(boolean enable) {
            CacheDataUtil.onAsrSummaryEnable(enable);
            if (meetListener != null) {
                meetListener.onAsrSummaryEnable(enable);
            }
        }

        // For this participant's own stream the raw level goes to showMyShareScreenBytesDetection;
        // for others it becomes a flag that is true when level is 0 or less, e.g. 0 gives true and
        // 5 gives false, and unknown ids are skipped.
        @Override
        public void b(String streamId, String rid, int level) {
            if (operations != null && operations.publisher != null) {
                if (MeetConferenceManager.this.getSelfParticipant() != null && !TextUtils.isEmpty(MeetConferenceManager.this.getSelfParticipant().id) && MeetConferenceManager.this.getSelfParticipant().id.equals(streamId)) {
                    if (meetListener != null) {
                        meetListener.showMyShareScreenBytesDetection(level);
                    }
                } else {
                    MeetPersonBean bean = operations.personManager.findBeanByAnyId(streamId);
                    if (bean != null && meetListener != null) {
                        meetListener.showShareScreenBytesDetection(bean, level <= 0 ? true : false);
                    }
                }
            }
        }

        // Splits incoming text into two kinds. Text without the core marker becomes a chat message
        // at once; text carrying the marker is a command that goes through sequence checking.
        // Every call, of either kind, cancels and reposts msgCheckTask, so the sequence query only
        // fires after 10 seconds without messages.
        @Override
        public void a(String msg, String userId, String avTag, int seq) {
            if (isEndedOrLeft()) {
                return;
            }
            if (TextUtils.isEmpty(msg) || leaving || operations == null || operations.personManager == null) {
                LogUtils.debugInfo("msg1:消息是null");
                return;
            }

            String participantId = userId;

            // The marker is the MD5 of a fixed word and is matched in both upper and lower case.
            String avTagMd5 = MD5.MD5("core");
            //取消上次的消息计时器
            cancelMsgCheck();

            //开始一次新的计时
            scheduleMsgCheck();
            //普通文本消息
            if (!(msg.contains(avTagMd5.toUpperCase()) || msg.contains(avTagMd5.toLowerCase()))) {
                ConferenceMessage conferenceMessage = new ConferenceMessage();
                conferenceMessage.setId(UUID.randomUUID().toString());
                conferenceMessage.setChatMsg(msg);
                conferenceMessage.setChatTime(TimeUtil.getCurrentDate());
                // An avTag equal to MeetConstans.chatTargets[0] marks a private message
                // (ChatType.Me); any other tag, including null, is ChatType.ALL.
                conferenceMessage.setMessageType(MeetConstans.chatTargets[0].equals(avTag) ? ChatType.Me : ChatType.ALL);
                conferenceMessage.setConferenceId(getConferenceId());
                conferenceMessage.setMsgInfoType(0);
                // The sender id and name are set only when the sender is found in the roster;
                // otherwise the message goes out without sender fields.
                MeetPersonBean bean = operations.personManager.findBeanByAnyId(participantId);
                if (bean != null) {
                    conferenceMessage.setSendUserId(participantId);
                    conferenceMessage.setSendUserName(bean.getUser());
                }
                if (meetListener != null) {
                    meetListener.onMessageReceived(conferenceMessage);
                }
            } else {
                MsgBean msgBean = new MsgBean(msg, participantId, avTag, avTagMd5, seq);
                LogUtils.debugInfo("ccccc  当前消息计数 " + currentSeq + " 收到消息 " + msgBean.toString());
                // A command is handled at once only when no refresh is running and the queue is
                // empty, so a new message can never overtake older queued ones. The queue holds at
                // most 1000 entries, and add throws IllegalStateException when it is full.
                if (!refreshing && pendingMsgQueue.size() <= 0) {
                    handleMessage(msgBean);
                } else {
                    pendingMsgQueue.add(msgBean);
                }
            }
        }

        // Delegates to onServerDisconnectedToConference, which decides from connectStatus whether
        // to release resources and whether to tell the UI.
        @Override
        public void a() {
            LogUtils.debugInfo("onServerDisconnectedToConference");
            onServerDisconnectedToConference();
        }

        // Active-speaker events are throttled to one per 2000 ms; only accepted events move
        // lastVoiceIncentiveTime. Example: accepted at 10000, a call at 11500 is dropped (1500 <
        // 2000), a call at 12100 is accepted and becomes the new reference.
        @Override
        public void a(String streamId) {
            if (isEndedOrLeft()) {
                return;
            }
            LogUtils.debugInfo("----》触发了语音激励：" + streamId);
            //语音激励最快2S一次
            if (lastVoiceIncentiveTime > 0 && (System.currentTimeMillis() - lastVoiceIncentiveTime < 2000)) {
                LogUtils.debugInfo("语音激励太频繁了");
                return;
            }
            //记录这一次的触发时间
            lastVoiceIncentiveTime = System.currentTimeMillis();
            // During the 2 seconds after initJoin, and when no meetListener is set, the mix-audio
            // health check is skipped; the speaker highlight below still runs.
            if (!delayMixCheck) {
                if (meetListener != null) {
                    checkAudioFlow();
                }
            } else {
                LogUtils.debugInfo("现在还需要延迟检查mix");
            }

            // Resolving the speaker uses the roster, so it runs on the serial lane behind pending
            // roster updates.
            TM.executeSerial(new Runnable() {
                @Override
                public void run() {
                    dispatchActiveAudio(streamId);
                }
            }, "KTY");
        }

        // Tracks link state. A drop increments reconnectCount; the first drop starts the 130 s
        // socket timeout and reports onNetworkDisconnect, later drops report onReconnecting. A
        // connected=true following a false resets the counter, cancels the timeout and starts
        // recovery; repeated true calls do nothing.
        @Override
        public void a(boolean connected) {
            LogUtils.debugInfo("onReconnecting重连中：" + connected);
            // connectStatus is updated before the leaving check, so isConnected stays accurate
            // even while leaving, though no timers or recovery are touched then.
            connectStatus = connected ? MeetConnectStatus.Connect : MeetConnectStatus.Disconnect;
            if (leaving) {
                return;
            }
            if (connected) {
                //只在从断开状态恢复时执行
                if (!reconnectingNow) {
                    reconnectCount = 0;
                    LogUtils.debugInfo("重连成功：" + System.currentTimeMillis());
                    cancelSocketTimeout();
                    onReconnecting();
                }
            } else {
                reconnectCount++;
                //断网第一次时
                if (reconnectCount == 1) {
                    //断网超时后强制退出
                    startSocketTimeout();
                    //通知界面断网重连中
                    if (meetListener != null) {
                        meetListener.onNetworkDisconnect();
                    }
                } else {
                    if (meetListener != null) {
                        meetListener.onReconnecting();
                    }
                }
            }
            //记录当前的重连状态
            reconnectingNow = connected;
        }

        // Stream removal runs on the serial lane so it cannot interleave with a pending
        // dealStreamAdded for the same stream.
        @Override
        public void a(String streamId, RemoteStream stream, boolean removeParticipant) {
            if (isEndedOrLeft()) {
                return;
            }
            LogUtils.debugInfo("onStreamRemoved");
            if (!leaving) {
                TM.executeSerial(new Runnable() {
                    @Override
                    public void run() {
                        handleStreamRemoved(streamId, stream, removeParticipant);
                    }
                }, "KTY");

            }
        }

        // A PSTN or SIP arrival is resolved through PstnCallOperator on the serial lane. A
        // joinWait of 0 announces the person found by the returned stream id (possibly null) as a
        // member join; any other value only refreshes the waiting room. Failures are ignored.
        @Override
        public void b(String participantId) {
            if (isEndedOrLeft()) {
                return;
            }
            TM.executeSerial(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(participantId)) {
                            LogUtils.debugInfo("------》pstn或者sip进入：" + participantId);
                            PstnCallOperator.handlePstnJoin(participantId, new MeetCallBack<PstnJoinBean>() {
                                @Override
                                public void onSuccess(PstnJoinBean bean) {
                                    if (bean != null && meetListener != null && operations != null && operations.personManager != null) {
                                        //自己的pstn加入
                                        if (bean.isMySelf()) {
                                            meetListener.onMyPstnJoin();
                                            //他人的pstn加入，但是进入等候室，不显示在界面上
                                        } else {
                                            if (bean.getJoinWait() == 0) {
                                                MeetPersonBean memberBean = operations.personManager.findBeanByStreamId(bean.getStreamId());
                                                if (meetListener != null) {
                                                    meetListener.onMemberJoin(memberBean);
                                                }
                                            } else {
                                                if (waitingRoomListener != null) {
                                                    waitingRoomListener.onMemberChange();
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debugInfo("------》pstn或者sip进入异常:" + e.getMessage());
                    }
                }
            }, "KTY");

        }


        @Override
        public void a(String inviteId, JSONObject msg) {
            if (isEndedOrLeft()) {
                return;
            }
        }


        // Departures go to handleParticipantLeft on the serial lane unless leaving, in which case
        // they are only logged.
        @Override
        public void a(String participantId, Participant participant) {
            if (isEndedOrLeft()) {
                return;
            }
            LogUtils.debugInfo("onParticipantLeft");
            if (!leaving) {
                TM.executeSerial(new Runnable() {
                    @Override
                    public void run() {
                        handleParticipantLeft(participantId, participant);
                    }
                }, "KTY");

            } else {
                LogUtils.debugInfo("有人离开");
            }
        }

        // When mix audio is off, the raw volume JSON goes to volumeDispatcher whatever
        // volumeReportEnabled says. Reporting expects data.value as an array of objects with
        // streamName_ and energy_; a missing data or value key throws inside the try, which only
        // prints it.
        @Override
        public void a(JSONObject userVolume) {
            if (isEndedOrLeft()) {
                return;
            }
            if (!MeetConferenceManager.this.useAudioMixStream) {
                if (MeetConferenceManager.this.operations != null) {
                    if (MeetConferenceManager.this.operations.volumeDispatcher != null) {
                        MeetConferenceManager.this.operations.volumeDispatcher.onUserVolume(userVolume);
                    }
                }
            }
            if (volumeReportEnabled && userVolume != null) {
                try {
                    LogUtils.debugInfo("---》onUserVoiceVolume:" + userVolume.toString());
                    if (meetListener != null) {
                        JSONObject data = userVolume.getJSONObject("data");
                        if (data != null) {
                            JSONArray value = data.getJSONArray("value");
                            if (value != null) {
                                List<YxtRtcVolumeInfo> volumes = new ArrayList<>();
                                for (int i = 0; i < value.length(); i++) {
                                    JSONObject item = value.getJSONObject(i);
                                    YxtRtcVolumeInfo volume = new YxtRtcVolumeInfo(item.optString("streamName_"), item.optInt("energy_"));
                                    volumes.add(volume);
                                }
                                // The second argument is the first entry's energy, or 0 for an
                                // empty array.
                                meetListener.onUserVoiceVolume(volumes, volumes.size() == 0 ? 0 : volumes.get(0).getEnergy());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Routes connection errors by owner: a positive publisher role goes to the publisher, a
        // stream held by the mix subscription goes to mixStream, anything else to the subscriber.
        // Nothing is done while leaving, not connected, or missing any of those three helpers, and
        // an empty stream id is ignored.
        @Override
        public void a(String streamId, int code, String warning) {
            if (isEndedOrLeft()) {
                return;
            }
            try {
                LogUtils.debugInfo("peerconnect出现错误：id:" + streamId + ",错误：" + warning + ",错误码：" + code);
                if (leaving || !isConnected() || operations == null || operations.mixStream == null || operations.publisher == null || operations.subscriber == null) {
                    LogUtils.debugInfo("-----》断网中或者已经离会，ice出错不处理");
                    return;
                }
                if (!TextUtils.isEmpty(streamId)) {
                    int result = operations.publisher.getPublishRole(streamId);
                    if (result > 0) {
                        LogUtils.debugInfo("我的流出现的ice错误：id:" + streamId + ",错误：" + warning + ",错误码：" + code);
                        operations.publisher.onIceStateChanged(result, warning);
                    } else if (operations != null && operations.mixStream != null && operations.mixStream.isSubscribed(streamId)) {
                        LogUtils.debugInfo("mix出现的ice错误：id:" + streamId + ",错误：" + warning + ",错误码：" + code);
                        operations.mixStream.onAccessNodeError(warning);
                    } else {
                        LogUtils.debugInfo("普通流出现的ice错误：id:" + streamId + ",错误：" + warning + ",错误码：" + code);
                        operations.subscriber.handleAccessNodeError(streamId, code, warning);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pauses the publisher's peer connections unless leaving; unlike the resume handler below
        // it does not require a Connect status.
        @Override
        public void c() {
            if (leaving || operations == null || operations.publisher == null) {
                return;
            }
            if (operations.publisher != null) {
                operations.publisher.pausePeerConnect();
            }
        }

        // Resumes the publisher only when connected and not leaving, so a resume during a drop is
        // skipped.
        @Override
        public void d() {
            if (leaving || !isConnected() || operations == null || operations.publisher == null) {
                return;
            }
            if (operations.publisher != null) {
                operations.publisher.resumePeerConnect();
            }
        }

        // The roster bean passed with the first audio frame may be null if the stream id is
        // unknown; the listener is called anyway.
        @Override
        public void b(RemoteStream stream) {
            if (isEndedOrLeft()) {
                return;
            }
            if (operations != null && operations.personManager != null) {

                MeetPersonBean bean = operations.personManager.findBeanByStreamId(stream.id());
                if (meetListener != null) {
                    LogUtils.debugInfo("onReceiveFirstAudioFrame:");
                    meetListener.onReceiveFirstAudioFrame(bean);
                }
            }
        }

        // Looks the person up by remote stream id, matching either the stream or its origin; the
        // first-video-frame callback fires only when a person is found.
        @Override
        public void c(RemoteStream stream) {
            if (isEndedOrLeft()) {
                return;
            }
            if (stream != null && operations != null && operations.personManager != null) {
                LogUtils.debugInfo("onReceiveFirstVideoFrame--->" + stream.remoteStreamId());
                MeetPersonBean bean = operations.personManager.findBeanByStreamOrOrigin(stream.remoteStreamId());
                if (meetListener != null && bean != null) {
                    LogUtils.debugInfo("onReceiveFirstVideoFrame: " + bean.getUser());
                    meetListener.onReceiveFirstVideoFrame(bean);
                }
            }
        }

        // Marks the session EndOrLeave before notifying, so later client callbacks are dropped by
        // their isEndedOrLeft checks.
        @Override
        public void b() {
            connectStatus = MeetConnectStatus.EndOrLeave;
            LogUtils.debugInfo("重连被踢了");
            if (meetListener != null) {
                meetListener.dropMe();
            } else if (waitingRoomListener != null) {
                waitingRoomListener.dropMe();
            }
        }
    };

    // 核心消息累积等待队列
    private LinkedBlockingQueue<MsgBean> pendingMsgQueue = new LinkedBlockingQueue<>(1000);
    // 加入会议超时定时器任务
    private Runnable joinTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs on workHandler 60 s after startJoinTimeout0. joinTimedOut is set before the
            // callback so a join success that arrives in between returns early; j() is called on
            // the client and the callback gets true. Without a stored callback nothing happens.
            synchronized (lock) {
                if (workHandler == null) {
                    return;
                }
                if (joinTimeoutCallback != null) {
                    joinTimedOut = true;
                    if (conferenceClient != null) {
                        LogUtils.debugInfo("超时主动端socket");
                        conferenceClient.j();
                    }
                    joinTimeoutCallback.callback(true);
                    cancelJoinTimeout();
                }
            }
        }
    };

    // 消息序号检查定时任务
    private Runnable msgCheckTask = new Runnable() {
        @Override
        public void run() {
            // Runs 10 s after the last message or the previous check. While connected it reposts
            // itself before querying, so the cycle continues even if the query fails; while not
            // connected it stops, and the next incoming message restarts it.
            synchronized (lock) {
                if (workHandler == null) {
                    return;
                }
                if (conferenceClient != null && isConnected()) {
                    // 无论成功失败都要重置下一个检查轮的定时器
                    scheduleMsgCheck();

                    conferenceClient.e(new com.zalterix.base.a<String>() {

                        @Override
                        public void a(String result) {
                            LogUtils.debugInfo("ccccc 检查消息号结果：  " + result);

                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    // Compares the server's current number with currentSeq.
                                    // Example: current 5, server 9 is a gap of 4, so currentSeq
                                    // jumps to 9, state is refreshed and the queue drained; server
                                    // 6 counts as no loss and nothing happens. Non-numeric text is
                                    // caught and ignored.
                                    int m_seq = Integer.parseInt(result);
                                    if (isMessageLost(m_seq)) {
                                        currentSeq = m_seq;
                                        refreshConferenceData(new MeetCallBack<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // 刷新成功
                                                processQueuedMessage();
                                            }

                                            @Override
                                            public void onFailed(int errorCode, String message) {
                                                processQueuedMessage();
                                            }
                                        });
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void a(com.zalterix.base.q error) {
                            LogUtils.debugInfo("ccccc 检查消息号失败：  " + error.b + " code: " + error.a);
                        }
                    });
                }
            }
        }
    };

    /**
     * Posted 130 s after the first drop and removed by recovery or server disconnect. If it runs,
     * the UI is told the meeting ended through server disconnect; connectStatus is not changed
     * here.
     */
    private Runnable socketTimeoutTask = new Runnable() {
        @Override
        public void run() {

            if (meetListener != null) {
                LogUtils.debugInfo("meetingEndByServerDisconnected88888");
                meetListener.meetingEndByServerDisconnected();
            } else if (waitingRoomListener != null) {
                LogUtils.debugInfo("wait meetingEndByServerDisconnected8888");
                waitingRoomListener.meetingEndByServerDisconnected();
            }
        }
    };
    private AtomicInteger counter = new AtomicInteger();


    /**
     * Builds the client configuration with an empty ICE server list, IPv6 off, TCP candidates off,
     * continual gathering, max bundle and negotiated RTCP mux. Any exception is only printed, so a
     * failure partway can leave conferenceClient or operations null, and the null-guarded methods
     * then do nothing.
     */
    public MeetConferenceManager(Context context, MeetingActionListener actionListener) {
        try {
            this.actionListener = actionListener;
            this.joinTimedOut = false;
            initWorkHandler();
            initTaskManager(context);
            ContextInitializationUtil.init(context);
            List<PeerConnection.IceServer> iceServers = new ArrayList<>();
            PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
            configuration.disableIpv6 = true;
            configuration.disableIPv6OnWifi = true;
            configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE;

            // TLS for the client uses the platform default hostname verifier and the socket
            // factory from HttpUtils' SSL context.
            com.zalterix.conference.a configuration2 = com.zalterix.conference.a.a()//
                    .a(configuration)//
                    .a(HttpsURLConnection.getDefaultHostnameVerifier())//
                    .a(HttpUtils.getSslContext().getSocketFactory())//
                    .a();
            conferenceClient = new ConferenceClient(configuration2);
            // operations receives this object as host, which is how publisher callbacks such as
            // publishStream, subscribe and the camera events reach this class.
            operations = new MeetOperations(this);
            LogUtils.debugInfo("初始化conferenceClient");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The TaskManager library is configured against the application context; a cast failure or
     * init error is printed and initConfig still runs.
     */
    private void initTaskManager(Context context) {

        try {
            TaskManager.config()

                    .enableFullLog(false)
                    .enableObjectReuse(true)
                    .setDefaultTimeOut(3000)
                    .enableMemoryCleanUp(true)
                    .setIdleTaskOffset(100)
                    .setThreadPoolStrategy(1)
                    .initTaskManager((Application) context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initConfig();
    }

    private void initConfig() {
    }

    /**
     * Read at call time by the volume handler, checkAudioFlow and the record-or-mix methods, but
     * applied to mixStream.setEnabled only inside initJoin, so a change after initJoin does not
     * alter the mix subscription itself.
     */
    public void setUseAudioMixStream(boolean useAudioMixStream) {
        LogUtils.debugInfo("setUseAudioMixStream: " + useAudioMixStream);
        this.useAudioMixStream = useAudioMixStream;
    }

    /**
     * Only sets the flag; callers that end the session also set connectStatus themselves.
     */
    public void setLeaving(boolean leaving) {
        this.leaving = leaving;
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    /**
     * 设置等候室事件监听
     *
     * @param waitingRoomListener
     */
    public void setWaitingRoomListener(WaitingRoomListener waitingRoomListener) {
        this.waitingRoomListener = waitingRoomListener;
    }

    /**
     * Also selects the target of the many meetListener-or-waitingRoomListener fallbacks; set this
     * before initJoin so early events are not lost to the waiting-room side.
     */
    public void setMeetListener(MeetListener meetListener) {
        this.meetListener = meetListener;
    }

    public void clearWaitingRoomListener() {
        waitingRoomListener = null;
    }


    public void clearMeetListener() {
        meetListener = null;
    }

    public void clearAudioChangeListener() {
        audioChangeListener = null;
    }

    public void setAudioChangeListener(OnAudioChangeListener audioChangeListener) {
        this.audioChangeListener = audioChangeListener;
    }

    public void clearVideoChangeListener() {
        videoChangeListener = null;
    }

    public void setVideoChangeListener(OnVideoChangeListener onVideoChangeListener) {
        this.videoChangeListener = onVideoChangeListener;
    }

    public void setMixAudio(boolean mixAudio) {
        if (operations != null) {
            if (operations.mixStream != null) {
                operations.mixStream.setAudioMuted(mixAudio);
            }
        }
    }

    /**
     * Must be set before initJoin to have effect, since that is the only place it is read.
     */
    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    /**
     * callback must be non-null. On success the roster is reloaded and null is passed on; if
     * operations is gone the callback fails with code 1.
     */
    private void refreshPersonList(MeetCallBack<Void> callback) {
        LogUtils.debugInfo("--------------->触发了再次更新人员列表loadPersonList");
        if (operations != null && operations.personManager != null) {
            operations.personManager.initPersonList(new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void meetPersonBeans) {
                    callback.onSuccess(null);
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        } else {
            callback.onFailed(1, "会议已断开，meetOperationInstance null");
        }
    }


    /**
     * Expects a completed join. The first call loads the roster and, only on success, finishes
     * setup; later calls only re-announce an existing video share and succeed. With no client the
     * call returns without invoking the callback.
     */
    public void initJoin(MeetCallBack<Void> callback) {
        LogUtils.debugInfo("会议的id：" + getConferenceId());
        if (conferenceClient != null) {
            if (!joinInitialized) {
                LogUtils.debugInfo("---------------》joinInit");
                refreshPersonList(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Set only after the roster loads, so a failed first attempt can be
                        // retried with a fresh initJoin.
                        joinInitialized = true;
                        //语音激励2秒后才检查mix流
                        delayMixCheck = true;
                        // Clears the two-second window again; only active-speaker handling reads
                        // delayMixCheck.
                        TM.postAsyncDelay(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debugInfo("放开了延迟检查mix");
                                delayMixCheck = false;
                            }
                        }, 2 * 1000);


                        // The client listener is registered only now, so no stream, participant or
                        // message events reach this class before the roster exists.
                        initSocketListener();
                        if (operations != null && operations.mixStream != null) {
                            // Applies the current mode flag to the mix helper, then subscribes to
                            // the mix stream unless audioMixForced is set.
                            operations.mixStream.setEnabled(useAudioMixStream);
                            if(!audioMixForced){
                                operations.mixStream.subscribeMixStreamIfAbsent();
                            }
                        }

                        connectStatus = MeetConnectStatus.Connect;
                        // statsMonitor is started only when autoSubscribe is true; otherwise stats
                        // getters return whatever the monitor holds without it running.
                        if (autoSubscribe) {
                            if (operations != null && operations.statsMonitor != null) {
                                operations.statsMonitor.start(MeetConferenceManager.this);
                            }
                        }
                        callback.onSuccess(null);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (callback != null) {
                            callback.onFailed(1, "初始化人员列表出错:" + message);
                        }
                    }
                });
            } else {
                // Repeated call: the UI may have been rebuilt, so an ongoing video share is
                // announced again before reporting success.
                LogUtils.debugInfo("---------------》已经joinInit了");
                if (null != videoChangeListener) {
                    if (StreamUtils.hasVideoShareStream()) {
                        RemoteStream stream = StreamUtils.getScreenCastStream();
                        if (stream != null) {
                            videoChangeListener.onShareStreamAdd(stream.id());
                        }
                    }
                }
                callback.onSuccess(null);
            }
        }
    }

    /**
     * 加入会议后对会议连接添加监听、消息监听
     */
    private void initSocketListener() {

        // Besides registering conferenceListener, starts the first 10-second sequence check and
        // announces any video share stream already present, since that stream's add event cannot
        // be re-delivered to the new listener.
        try {
            conferenceClient.a(conferenceListener);
            scheduleMsgCheck();
            if (operations != null && operations.personManager != null) {
                operations.personManager.isSelfPresenter();
            }
            if (null != videoChangeListener) {
                if (StreamUtils.hasVideoShareStream()) {
                    RemoteStream stream = StreamUtils.getScreenCastStream();
                    if (stream != null) {
                        videoChangeListener.onShareStreamAdd(stream.id());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public ConferenceClient getConferenceClient() {
        return conferenceClient;
    }

    public com.zalterix.conference.b getConferenceSession() {
        if (conferenceClient != null) {
            return conferenceClient.a();
        } else {
            return null;
        }
    }

    public String getConferenceId() {
        return getConferenceSession() != null ? getConferenceSession().a() : "";
    }

    /**
     * 处理最后说话激励标识
     *
     * @param streamId 激励流的id
     */
    private void dispatchActiveAudio(String streamId) {
        // Finds the person behind the speaking stream. For a PSTN stream the person is looked up
        // by the stream and, if that person has a main stream id, the reported stream switches to
        // it; for example a phone stream P owned by a person whose main stream is S is reported as
        // S. Nothing is sent if stream, person or listener is missing.
        try {
            if (operations == null || operations.personManager == null) {
                return;
            }
            RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
            MeetPersonBean bean;
            if (StreamUtils.isPstnStream(remoteStream)) {
                bean = operations.personManager.findBeanByStreamId(remoteStream);
                if (bean != null && !TextUtils.isEmpty(bean.getStreamId())) {
                    remoteStream = StreamUtils.getStreamById(bean.getStreamId());
                }
            } else {
                bean = operations.personManager.findBeanByStreamId(streamId);
            }
            if (remoteStream != null && bean != null && meetListener != null) {
                meetListener.onActiveAudioInputChange(bean, remoteStream.id(), StreamUtils.hasVideoShareStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeClient() {
        // Calls c() on the client and only prints any exception, so callers continue their
        // teardown regardless.
        try {
            if (conferenceClient != null) {
                conferenceClient.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onServerDisconnected() {
        // Unregisters conferenceListener before releasing operations, so no client callback runs
        // against released helpers during the release.
        try {
            LogUtils.debugInfo("-------------》onServerDisconnectedToConference ----》unPublishVideo");
            removeClientListener();
            if (operations != null) {
                operations.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeClientListener() {
        // Safe to call repeatedly; it does nothing once the client or listener field is null.
        if (conferenceClient != null && conferenceListener != null) {
            conferenceClient.b(conferenceListener);
        }
    }

    /**
     * 当有人流移除
     *
     * @param streamId
     */
    private void handleStreamRemoved(String streamId, RemoteStream stream, boolean removeParticipant) {
        try {
            // Rechecks leaving because it may have changed after this work was queued.
            if (leaving || TextUtils.isEmpty(streamId)) {
                return;
            }
            LogUtils.debugInfo("---------------》 onStreamRemoved2 " + streamId);
            dealStreamRemoved(streamId, stream, removeParticipant);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs personManager and mixStream even for removals that do not touch the mix. Handles own
     * phone streams first and returns; then shares and whiteboards get annotation, recording and
     * share-removal handling; other streams get a common removal. A null stream past the first
     * check does nothing.
     */
    private void dealStreamRemoved(String streamId, RemoteStream stream, boolean removeParticipant) {
        if (operations == null || operations.personManager == null || operations.mixStream == null) {
            return;
        }
        //我的pstn
        if (StreamUtils.isMyPstnStream(stream)) {
            // Own phone leg gone: roster updated, listener told, and a mix subscription ensured
            // afterwards.
            operations.personManager.updateByStreamRemove(streamId, StreamUtils.isPstnStream(stream));
            if (meetListener != null) {
                meetListener.onMyPstnLeave();
            }
            LogUtils.debugInfo("我的pstn 流走了");
            //如果是我的pstn退出
            if (operations != null && operations.mixStream != null) {
                operations.mixStream.subscribeMixStreamIfAbsent();
            }
            return;
        }
        if (stream != null) {
            boolean hasVideoShareStream = StreamUtils.isVideoShareStream(stream);
            boolean hasWhiteBoardStream = StreamUtils.isWhiteboardStream(stream);
            if (hasVideoShareStream || hasWhiteBoardStream) {
                //停止批注的时候关闭批注界面
                if (StreamUtils.isScreenPcStream(stream)) {
                    LogUtils.debugInfo("关闭批注2");
                    CacheDataUtil.setAnnotationUrl(null);
                    if (meetListener != null) {
                        meetListener.onCloseAnnotation();
                    } else if (waitingRoomListener != null) {
                        waitingRoomListener.onCloseAnnotation();
                    }
                }

                if (operations != null && operations.personManager != null) {
                    if (operations.personManager.isSelfHostOrCoHost()) {
                        if (recordingEnabled) {
                            LogUtils.debugInfo("dealStreamRemoved 停止录制");
                            RecordController.resetRecord(new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void meetPersonBeans) {
                                }

                                @Override
                                public void onFailed(int code, String msg) {

                                }
                            });
                        }
                    }
                }


                if (videoChangeListener != null) {
                    if (hasVideoShareStream) {
                        // The second argument tells whether this participant owns the share, from
                        // isSelfId on the stream origin.
                        videoChangeListener.onShareStreamRemove(stream.id(), operations.personManager.isSelfId(stream.origin()), removeParticipant);
                    } else {
                        videoChangeListener.onCommonStreamRemove(stream.id());
                    }
                }
                // The roster is updated after the listener call here, but before it in the common
                // branch below.
                operations.personManager.updateByStreamRemove(streamId, StreamUtils.isPstnStream(stream));
            } else {
                if (videoChangeListener != null) {
                    videoChangeListener.onCommonStreamRemove(stream.id());
                }
                operations.personManager.updateByStreamRemove(streamId, StreamUtils.isPstnStream(stream));
                // onPstnRemove is sent after the roster update, so listeners see the phone leg
                // already gone.
                if (StreamUtils.isPstnStream(stream)) {
                    if (videoChangeListener != null) {
                        videoChangeListener.onPstnRemove();
                    }
                }
            }
        }
    }

    /**
     * 有人离开
     *
     * @param participantId
     */
    private void handleParticipantLeft(String participantId, Participant participant) {
        // Participants of type 2 are ignored, matching the join side. A person with a phone stream
        // stays in the roster and is switched to a phone-only entry instead of being removed; a
        // waiting-room person is removed from that list. The whiteboard cleanup below then runs
        // for any departure.
        try {
            if (participant.type == 2) {
                return;
            }
            if (operations == null || operations.personManager == null) {
                return;
            }
            if (leaving || TextUtils.isEmpty(participantId)) {
                return;
            }
            LogUtils.debugInfo("---------------》 onParticipantLeft2:" + participantId);
            MeetPersonBean person = operations.personManager.findBeanByAnyId(participantId);
            MeetPersonBean waitingRoomPerson = operations.personManager.findWaitingBean(participantId);

            if (person != null) {
                if (!TextUtils.isEmpty(person.getPstnStreamId())) {
                    operations.personManager.switchToPstnUser(person);
                } else {
                    operations.personManager.removeParticipant(participantId);
                }
                if (meetListener != null) {
                    meetListener.onMemberLeave(person);
                } else if (waitingRoomListener != null) {
                    waitingRoomListener.onMemberLeave(person);
                }
            } else if (waitingRoomPerson != null) {
                operations.personManager.removeFromWaitingRoom(participantId);
                if (waitingRoomListener != null) {
                    waitingRoomListener.onMemberChange();
                }
            }
            //清理在线白板前后端数据
            LogUtils.debugInfo("主持人id:" + CacheDataUtil.getHostId());
            LogUtils.debugInfo("离开人id:" + participant.userId);
            String[] userIds = participant.userId.split(",");
            if (userIds.length > 0 && !TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
                if (CacheDataUtil.getWhiteBoardUrl().contains(userIds[0])) {
                    WhiteboardHelper.stopWhiteboard(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            CacheDataUtil.setWhiteBoardUrl(null);
                            if (meetListener != null) {
                                meetListener.onCloseWhiteBoard();
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            CacheDataUtil.setWhiteBoardUrl(null);
                            if (meetListener != null) {
                                meetListener.onCloseWhiteBoard();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 处理消息
     *
     * @param msgBean
     */
    private void handleMessage(MsgBean msgBean) {

        // Three outcomes for a command. A gap over one jumps currentSeq and refreshes state
        // instead of applying this message, then drains the queue; an equal or next number is
        // applied; an older one is dropped. With currentSeq 7: 8 and 7 apply, 6 is dropped, 10
        // refreshes. Each path drains the queue recursively, one message per level.
        if (msgBean == null) return;
        if (isMessageLost(msgBean.getM_seq())) {
            currentSeq = msgBean.getM_seq();
            refreshConferenceData(new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void data) {
                    // 刷新成功
                    processQueuedMessage();
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    processQueuedMessage();
                }
            });
        } else if (currentSeq <= msgBean.getM_seq()) {
            currentSeq = msgBean.getM_seq();
            LogUtils.debugInfo("dealAudioAndVideo-->" + currentSeq);
            // 消息正常，处理消息
            dealMessage(msgBean);
            processQueuedMessage();
        } else {
            processQueuedMessage();
        }
    }

    /**
     * 判断消息是否丢失
     *
     * @param msgSeq
     * @return
     */
    private boolean isMessageLost(int msgSeq) {
        // Loss means a jump of more than one with both values positive: 5 to 7 is lost, 5 to 6 is
        // not, and 0 to 9 is not because 0 means no number known yet.
        boolean isLost = currentSeq > 0 && msgSeq > 0 && (msgSeq - currentSeq) > 1;
        if (isLost) {
            LogUtils.debugInfo("消息出现丢失 current " + currentSeq + " 新消息 " + msgSeq);
        }
        return isLost;
    }

    /**
     * 处理队列中的消息
     */
    private void processQueuedMessage() {
        // Takes one queued message and handles it; handleMessage calls back here, so the whole
        // queue empties as a chain. After end or leave the queue is left as is.
        if (isEndedOrLeft()) {
            return;
        }
        if (null != pendingMsgQueue && pendingMsgQueue.size() > 0) {
            LogUtils.debugInfo("cccc 消息队列不为空，处理消息");
            MsgBean queuedMsg = pendingMsgQueue.remove();
            handleMessage(queuedMsg);
        }
    }

    /**
     * 刷新会议信息
     *
     * @param callback 刷新回调
     */
    private void refreshConferenceData(MeetCallBack<Void> callback) {
        // Runs at most one refresh at a time; a call while one is running is ignored and its
        // callback never fires. The chain queries the ongoing meeting, caches the response, calls
        // f() on the client with this participant's id, then reloads the roster; success also
        // reports onReconnectSuccess.
        if (!refreshing) {
            refreshing = true;
            LogUtils.debugInfo("消息出现丢失，开始刷新refrushConferenceAndPersonData");
            ConferenceOperator.queryOngoingMeetRefresh(new MeetCallBack<JoinResponseBean>() {
                @Override
                public void onSuccess(JoinResponseBean data) {

                    if (data != null) {
                        CacheDataUtil.setJoinResponseBean(data);
                    }
                    if (operations != null && operations.personManager != null) {
                        Participant participant = operations.personManager.getSelfParticipant();
                        if (participant != null && !TextUtils.isEmpty(participant.id)) {

                            LogUtils.debugInfo("执行断网重新恢复流数据");
                            // While set, the serial roster and stream handlers mark
                            // hasPendingRefresh; the flags are cleared again in each callback of
                            // the chain below.
                            reconnectRefreshing = true;
                            conferenceClient.f(participant.id, new com.zalterix.base.a<Void>() {
                                @Override
                                public void a(Void result) {
                                    operations.personManager.initPersonListIfReady(new MeetCallBack<Void>() {
                                        @Override
                                        public void onSuccess(Void data) {
                                            refreshing = false;
                                            reconnectRefreshing = false;
                                            hasPendingRefresh = false;
                                            if (meetListener != null) {
                                                LogUtils.debugInfo("从refreshConferenceAndPersonData后成功后出发了onReconnectSuccess");
                                                meetListener.onReconnectSuccess();
                                            }
                                            callback.onSuccess(data);
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            refreshing = false;
                                            reconnectRefreshing = false;
                                            hasPendingRefresh = false;
                                            callback.onFailed(code, msg);
                                        }
                                    });
                                }

                                @Override
                                public void a(com.zalterix.base.q error) {
                                    refreshing = false;
                                    reconnectRefreshing = false;
                                    hasPendingRefresh = false;
                                    callback.onFailed(1, error.b);
                                }
                            });
                        } else {
                            refreshing = false;
                            callback.onFailed(1, "自己的self没了");
                        }
                    } else {
                        callback.onFailed(1, "会议已断开，meetOperationInstance null");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    refreshing = false;
                    callback.onFailed(code, msg);
                }
            });
        } else {
            LogUtils.debugInfo("正在刷新中，不刷了");
        }

    }


    /**
     * base64解析
     *
     * @param bean
     */
    private void dealMessage(MsgBean bean) {

        // Decodes one core command. Messages sent by this participant are skipped, the core marker
        // is stripped, and the rest is either a custom-marked Base64 JSON array of typed events or
        // a Base64 text tested against fixed markers in order, where the first match wins. Each
        // marker begins with the same five-character prefix, so for example allow_unmute does not
        // match inside not_allow_unmute. Any exception ends this message only; currentSeq has
        // already advanced.
        try {
            if (operations == null || operations.personManager == null || operations.publisher == null) {
                return;
            }
            if (isEndedOrLeft()) {
                return;
            }
            String msg = bean.getMsg();
            String participantId = bean.getParticipantId();
            bean.getM_seq();
            String tag = bean.getAvTagMd5();
            String avTag = bean.getMsgType();
            // The negated test reads: sender id non-empty and equal to this participant's id.
            if (!(TextUtils.isEmpty(participantId) || !participantId.equals(operations.personManager.getSelfId()))) {
                LogUtils.debugInfo("我发送的消息");
                return;
            }

            if (!(msg.contains(tag.toUpperCase()) || msg.contains(tag.toLowerCase()))) {
                return;
            }
            msg = msg.replace(tag.toUpperCase(), "").replace(tag.toLowerCase(), "");
            String customMd5 = MD5.MD5("customMsg");
            // Custom payload: marker removed in both cases, Base64 decoded, then parsed with Gson
            // into a NewMsgBean list; unparsable text throws and lands in the outer catch.
            if (msg.contains(customMd5.toUpperCase()) || msg.contains(customMd5.toLowerCase())) {
                String customMsgToJson = Base64Utils.decodeToString(msg.replace(customMd5.toUpperCase(), "").replace(customMd5.toLowerCase(), ""));
                Gson gson = new Gson();
                List<NewMsgBean> newMsgBeans = gson.fromJson(customMsgToJson, new TypeToken<List<NewMsgBean>>() {
                }.getType());
                if (newMsgBeans != null && !newMsgBeans.isEmpty()) {
                    for (NewMsgBean newMsgBean : newMsgBeans) {
                        // An entry without a type stops the loop, so entries after it in the same
                        // array are not processed.
                        if (newMsgBean.getType() == null) {
                            break;
                        }
                        LogUtils.debugInfo("收到的msg:" + newMsgBean.toString());
                        if (newMsgBean.getType().equals("openWhiteboard")) {
                            LogUtils.debugInfo("打开白板");
                            String url = newMsgBean.getData();
                            if (!TextUtils.isEmpty(url)) {
                                CacheDataUtil.setWhiteBoardUrl(url);
                                if (meetListener != null) {
                                    meetListener.onOpenWhiteBoard();
                                }
                            }
                        } else if (newMsgBean.getType().equals("closeWhiteboard")) {

                        }

                        if (newMsgBean.getType().equals("openAnnotation")) {
                            LogUtils.debugInfo("打开批注");
                            String url = newMsgBean.getData();
                            if (!TextUtils.isEmpty(url)) {
                                CacheDataUtil.setAnnotationUrl(url);
                                if (meetListener != null) {
                                    meetListener.onOpenAnnotation();
                                }
                            }
                        } else if (newMsgBean.getType().equals("closeAnnotation")) {
                            LogUtils.debugInfo("关闭批注");
                            CacheDataUtil.setAnnotationUrl(null);
                            if (meetListener != null) {
                                meetListener.onCloseAnnotation();
                            } else if (waitingRoomListener != null) {
                                waitingRoomListener.onCloseAnnotation();
                            }
                        } else if (newMsgBean.getType().equals("connectOct")) {
                            LogUtils.debugInfo("连接oct");
                            if (actionListener != null) {
                                actionListener.onConnectOct();
                            }
                        } else if (newMsgBean.getType().equals("revokeCohost")) {
                            LogUtils.debugInfo("撤销联席主持人");
                            if (operations != null && operations.personManager != null)
                                operations.personManager.removeCoHost(newMsgBean.getData());
                            if (meetListener != null) {
                                meetListener.onRevokeCoHost(newMsgBean.getData());
                            }
                        } else if (newMsgBean.getType().equals("allocateCohost")) {
                            LogUtils.debugInfo("指定联席主持人");
                            if (operations != null && operations.personManager != null)
                                operations.personManager.addCoHost(newMsgBean.getData());
                            // When the new co-host is this participant, the invited-user list is
                            // loaded unless it was loaded before.
                            if (newMsgBean.getData() != null && newMsgBean.getData().equals(CacheDataUtil.getJoinParticipantId())) {
                                LogUtils.debugInfo("我被指定联席主持人，初始化未加会人员");
                                loadInvitedUsers(false);
                            }
                            if (meetListener != null) {
                                meetListener.onAllocateCoHost(newMsgBean.getData());
                            }
                        } else if (newMsgBean.getType().equals("chat")) {
                            try {
                                String content = newMsgBean.getData();
                                if (content == null) {
                                    continue;
                                }
                                // The type field picks the shape: 0, 3 and 5 carry txt; 1 a file
                                // URL; 2 file name, size and URL; 4 txt plus a reply object whose
                                // id and userId are kept; 6 result, sId and txt. A type 4 entry
                                // without reply text fails to parse, and the inner catch drops
                                // just that entry.
                                JSONObject obj = new JSONObject(content);

                                ConferenceMessage conferenceMessage = new ConferenceMessage();
                                conferenceMessage.setId(UUID.randomUUID().toString());
                                conferenceMessage.setChatTime(TimeUtil.getCurrentDate());
                                conferenceMessage.setMessageType(MeetConstans.chatTargets[0].equals(avTag) ? ChatType.Me : ChatType.ALL);
                                conferenceMessage.setConferenceId(getConferenceId());
                                conferenceMessage.setMsgInfoType(obj.optInt("type"));
                                if (obj.optInt("type") == 0) {
                                    conferenceMessage.setChatMsg(obj.optString("txt"));
                                } else if (obj.optInt("type") == 1) {
                                    conferenceMessage.setFileUrl(obj.optString("fileUrl"));
                                } else if (obj.optInt("type") == 2) {
                                    conferenceMessage.setFileName(obj.optString("fileName"));
                                    conferenceMessage.setFileSize(obj.optString("fileSize"));
                                    conferenceMessage.setFileUrl(obj.optString("fileUrl"));
                                } else if (obj.optInt("type") == 3) {
                                    conferenceMessage.setChatMsg(obj.optString("txt"));
                                } else if (obj.optInt("type") == 4) {
                                    conferenceMessage.setChatMsg(obj.optString("txt"));
                                    JSONObject replyObj = new JSONObject(obj.optString("reply"));
                                    conferenceMessage.setReplyMsgId(replyObj.optString("id"));
                                    conferenceMessage.setReplyUserId(replyObj.optString("userId"));
                                } else if (obj.optInt("type") == 5) {
                                    conferenceMessage.setChatMsg(obj.optString("txt"));
                                } else if (obj.optInt("type") == 6) {
                                    conferenceMessage.setChatMsg(obj.optString("result", ""));
                                    conferenceMessage.setFlowSId(obj.optString("sId", ""));
                                    conferenceMessage.setFlowText(obj.optString("txt", ""));
                                }
                                conferenceMessage.setMsgId(obj.optString("id", ""));

                                conferenceMessage.setSendUserId(participantId);
                                MeetPersonBean personBean = operations.personManager.findBeanByAnyId(participantId);
                                if (personBean != null) {
                                    conferenceMessage.setSendUserName(personBean.getUser());
                                }
                                if (meetListener != null) {
                                    meetListener.onMessageReceived(conferenceMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } else {
                    return;
                }
            } else {
                // Non-custom commands are Base64 text; a marker ending in "/" is followed by a
                // payload, recovered by removing the marker, e.g. "!@#$%open&&audio*&^%$/abc"
                // yields user id "abc".
                String decodedMsg = Base64Utils.decodeToString(msg);
                LogUtils.debugInfo("msg：" + decodedMsg);
                if (decodedMsg.contains("!@#$%watermark_share*&^%$/")) {
                    //水印消息处理
                    try {
                        // Takes the text from the first "{" to the first "}" inclusive as JSON, so
                        // only a flat object survives the cut. The settings are applied only while
                        // a join response is cached.
                        int end = decodedMsg.indexOf("}");
                        int start = decodedMsg.indexOf("{");
                        String waterMsg = decodedMsg.substring(start, end + 1);
                        ShareWaterBean shareWaterBean = new Gson().fromJson(waterMsg, new TypeToken<ShareWaterBean>() {
                        }.getType());
                        if (shareWaterBean != null) {
                            if (CacheDataUtil.getJoinResponseBean() != null) {
                                CacheDataUtil.setShareWm(shareWaterBean.isShareWm());
                                CacheDataUtil.setShareWmType(shareWaterBean.getShareWmType());
                                if (meetListener != null) {
                                    meetListener.onShareWmChanged();
                                }
                                if (meetListener != null) {
                                    meetListener.onShareWmChanged();
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%open&&audio*&^%$/")) {
                    //针对不同消息处理
                    String userId = decodedMsg.replace("!@#$%open&&audio*&^%$/", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("开启音频");
                    if (operations.personManager.isSelfId(userId)) {
                        LogUtils.debugInfo("开启自己的音频");
                        operations.personManager.setRaiseHandIn(userId, false);
                        operations.publisher.openAudio(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (audioChangeListener != null) {
                                    audioChangeListener.unmuteSelfAudio();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });

                    } else {
                        operations.personManager.setAudioStatusAndHost(userId, AudioStatus.active);
                        LogUtils.debugInfo("开启其他人的音频");
                        operations.personManager.setRaiseHandIn(userId, false);
                        if (audioChangeListener != null) {
                            audioChangeListener.unmuteOtherAudio(userId);
                        }
                    }
                } else if (decodedMsg.contains("!@#$%close&&audio*&^%$/")) {
                    // An empty user id ends handling of this message. For this participant the
                    // publisher closes audio and muteSelfAudio follows on success; for others the
                    // roster audio becomes inactive before muteOtherAudio.
                    String userId = decodedMsg.replace("!@#$%close&&audio*&^%$/", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("关闭音频");
                    if (TextUtils.isEmpty(userId)) {
                        return;
                    }
                    if (operations.personManager.isSelfId(userId)) {
                        MeetPersonBean person = operations.personManager.findSelfBeanChecked();
                        if (person != null && userId.equals(person.getId())) {
                            if (!TextUtils.isEmpty(person.getPstnStreamId())) {
                                operations.personManager.setAudioStatusAndHost(participantId, YxtAudioUtil.getAudioStatus(true));
                            }
                        }
                        operations.publisher.closeAudio(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                LogUtils.debugInfo("关闭自己的音频");
                                if (audioChangeListener != null) {
                                    audioChangeListener.muteSelfAudio();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                    } else {
                        operations.personManager.setAudioStatusAndHost(userId, AudioStatus.inactive);
                        LogUtils.debugInfo("关闭其他人的音频");
                        if (audioChangeListener != null) {
                            audioChangeListener.muteOtherAudio(userId);
                        }
                    }
                } else if (decodedMsg.contains("!@#$%not_connect_audio*&^%$/")) {
                    // The roster's audio state for the user becomes notConnect, then the looked-up
                    // person, possibly null, is passed on.
                    String userId = decodedMsg.replace("!@#$%not_connect_audio*&^%$/", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("有用户断开音频了");
                    operations.personManager.updateStreamAudio(userId, AudioStatus.notConnect);
                    MeetPersonBean person = operations.personManager.findBeanByAnyId(userId);
                    if (audioChangeListener != null) {
                        audioChangeListener.disConnectAudio(person);
                    }
                } else if (decodedMsg.contains("!@#$%open&&video*&^%$/")) {
                    // Video open and close update the roster mute flag first, then pass the
                    // looked-up person, possibly null, to videoChangeListener.
                    String userId = decodedMsg.replace("!@#$%open&&video*&^%$/", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("其他人的视频开了");
                    operations.personManager.setVideoMuteById(userId, false);
                    MeetPersonBean person = operations.personManager.findBeanByAnyId(userId);
                    if (videoChangeListener != null) {
                        videoChangeListener.onVideoOpen(person);
                    }
                } else if (decodedMsg.contains("!@#$%close&&video*&^%$/")) {
                    String userId = decodedMsg.replace("!@#$%close&&video*&^%$/", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("其他人的视频关了");
                    operations.personManager.setVideoMuteById(userId, true);
                    MeetPersonBean person = operations.personManager.findBeanByAnyId(userId);
                    if (videoChangeListener != null) {
                        videoChangeListener.onVideoClose(person);
                    }
                } else if (decodedMsg.contains("!@#$%open&&all&&audio*&^%$")) {
                    String userId = decodedMsg.replace("!@#$%open&&all&&audio*&^%$", "");
                    LogUtils.debugInfo("音视频用户id：" + userId);
                    LogUtils.debugInfo("开启所有人的音频");
                    // Unmute-all marks every non-host active and resets the roster, then lowers
                    // this participant's hand through HandRaiseOperator if it is still raised;
                    // that request's result is ignored.
                    operations.personManager.setAudioStatusForNonHost(AudioStatus.active);
                    operations.personManager.reset();
                    //自己举着手则放下
                    MeetPersonBean myPerson = operations.personManager.findSelfBeanChecked();
                    if (myPerson != null && !TextUtils.isEmpty(myPerson.getId()) && myPerson.isRaiseHand()) {
                        HandRaiseOperator.lowerHandOfBean(myPerson, new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                    }
                    if (audioChangeListener != null) {
                        audioChangeListener.unmuteAllAudio();
                    }
                } else if (decodedMsg.contains("!@#$%close&&all&&audio*&^%$")) {
                    String userId = decodedMsg.replace("!@#$%close&&all&&audio*&^%$", "");
                    LogUtils.debugInfo("音视频用户id：" + userId + " 静音所有人");
                    operations.personManager.setAllAudioStatus(AudioStatus.inactive);
                    if (audioChangeListener != null) {
                        audioChangeListener.muteAllAudio();
                    }
                } else if (decodedMsg.contains("!@#$%kickoff*&^%$/")) {
                    String kickOffId = decodedMsg.replace("!@#$%kickoff*&^%$/", "");
                    LogUtils.debugInfo("被踢的人id：" + kickOffId);
                    Participant participant = operations.personManager.getSelfParticipant();
                    LogUtils.debugInfo(participant == null ? "我自己的信息为空" : "我的id:" + participant.id);
                    if (TextUtils.isEmpty(kickOffId) || participant == null || !kickOffId.equals(participant.id)) {
                        LogUtils.debugInfo("不是我被踢");
                        return;
                    }
                    LogUtils.debugInfo("我被踢了");
                    connectStatus = MeetConnectStatus.EndOrLeave;
                    if (meetListener != null) {
                        meetListener.dropMe();
                    }
                } else if (decodedMsg.contains("!@#$%endmeeting*&^%$")) {
                    connectStatus = MeetConnectStatus.EndOrLeave;
                    setLeaving(true);
                    if (actionListener != null) {
                        actionListener.onEndMeetingRequested();
                    } else {
                        if (meetListener != null) {
                            meetListener.meetingEnded();
                        } else if (waitingRoomListener != null) {
                            waitingRoomListener.meetingEnded();
                        }
                    }
                } else if (decodedMsg.contains("!@#$%assign_host*&^%$/")) {
                } else if (decodedMsg.contains("!@#$%assign_host_type*&^%$/")) {
                    String userIds = decodedMsg.replace("!@#$%assign_host_type*&^%$/", "");
                    LogUtils.debugInfo("当前主持人的id数据：" + userIds);
                    // The payload is reduced to a user id by TextUtil and passed to changeHost,
                    // which ignores an unchanged host.
                    changeHost(TextUtil.getUserIdByMessage(userIds));
                } else if (decodedMsg.contains("!@#$%raiseHand*&^%$/")) {
                    String userId = decodedMsg.replace("!@#$%raiseHand*&^%$/", "");
                    LogUtils.debugInfo("有人举手了" + userId);
                    operations.personManager.setRaiseHandIn(userId, true);
                    //刷新举手列表
                    if (meetListener != null) {
                        meetListener.showPersonRaiseHand(operations.personManager.findBeanByAnyId(userId), true);
                    }
                } else if (decodedMsg.contains("!@#$%lowerHand*&^%$/")) {
                    String userId = decodedMsg.replace("!@#$%lowerHand*&^%$/", "");
                    operations.personManager.setRaiseHandIn(userId, false);
                    //刷新举手列表
                    if (meetListener != null) {
                        meetListener.showPersonRaiseHand(operations.personManager.findBeanByAnyId(userId), false);
                    }
                } else if (decodedMsg.contains("!@#$%refuse_unmute*&^%$/")) {
                    //一种是针对某一个人拒绝，一种是针对所有人拒绝
                    String userId = decodedMsg.replace("!@#$%refuse_unmute*&^%$/", "");
                    if (!TextUtils.isEmpty(userId)) {
                        LogUtils.debugInfo("拒绝举手" + userId);
                        operations.personManager.setStreamMuted(userId, false);
                        if (userId.contains(operations.personManager.getSelfId())) {
                            if (meetListener != null) {
                                meetListener.refuseHand(true);
                            }
                        } else {
                            if (meetListener != null) {
                                meetListener.refuseHand(false);
                            }
                        }
                    } else {
                        MeetPersonBean me = operations.personManager.findSelfInMeet();
                        boolean lower = false;
                        if (me != null) {
                            lower = me.isRaiseHand();
                        }
                        operations.personManager.reset();
                        if (meetListener != null) {
                            meetListener.refuseHand(lower);
                        }
                    }
                } else if (decodedMsg.contains("!@#$%agree_unmute*&^%$/")) {
                    String userId = decodedMsg.replace("!@#$%agree_unmute*&^%$/", "");
                    LogUtils.debugInfo("同意举手" + userId);
                    operations.personManager.setRaiseHandIn(userId, false);

                    if (operations.personManager.isSelfId(userId)) {
                        LogUtils.debugInfo("开启自己的音频");
                        operations.personManager.setRaiseHandIn(userId, false);
                        operations.publisher.openAudio(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (audioChangeListener != null) {
                                    audioChangeListener.unmuteSelfAudio();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                        if (meetListener != null) {
                            meetListener.agreeHand();
                        }
                    }
                } else if (decodedMsg.contains("!@#$%allow_unmute*&^%$")) {
                    if (meetListener != null) {
                        CacheDataUtil.setIsAllowParticipantUnmute(true);
                        meetListener.updateAllowParticipantUnmuteOrNotAllow(true);
                    }
                    operations.personManager.reset();
                } else if (decodedMsg.contains("!@#$%not_allow_unmute*&^%$")) {
                    if (meetListener != null) {
                        CacheDataUtil.setIsAllowParticipantUnmute(false);
                        meetListener.updateAllowParticipantUnmuteOrNotAllow(false);
                    }
                    operations.personManager.reset();
                } else if (decodedMsg.contains("!@#$%allHandDown*&^%$")) {
                    operations.personManager.reset();
                    if (meetListener != null) {
                        meetListener.lowerAllHand();
                    }
                } else if (decodedMsg.contains("!@#$%lock_conference*&^%$")) {
                    CacheDataUtil.setIsMeetLocking(true);
                    if (meetListener != null) {
                        meetListener.onLockOrUnlockMeet(true);
                    }
                } else if (decodedMsg.contains("!@#$%unLock_conference*&^%$")) {
                    CacheDataUtil.setIsMeetLocking(false);
                    if (meetListener != null) {
                        meetListener.onLockOrUnlockMeet(false);
                    }
                } else if (decodedMsg.contains("!@#$%focus_Someone*&^%$/")) {
                    String userId = decodedMsg.replace("!@#$%focus_Someone*&^%$/", "");
                    if (TextUtils.isEmpty(userId)) {
                        CacheDataUtil.setFocusUserId("");
                        if (meetListener != null) {
                            meetListener.onUnFocusUserVideo();
                        } else if (waitingRoomListener != null) {
                            waitingRoomListener.onUnFocusUserVideo();
                        }
                    } else {
                        MeetPersonBean person = operations.personManager.findBeanByAnyId(userId);
                        if (person != null) {
                            CacheDataUtil.setFocusUserId(person.getParticipantId());
                            if (meetListener != null) {
                                meetListener.onFocusUserVideo(person);
                            } else if (waitingRoomListener != null) {
                                waitingRoomListener.onFocusUserVideo(person);
                            }
                        }
                    }
                } else if (decodedMsg.contains("!@#$%enter_mute_audio*&^%$")) {
                    CacheDataUtil.setIsJoinMuteAudio(true);
                } else if (decodedMsg.contains("!@#$%enter_unmute_audio*&^%$")) {
                    CacheDataUtil.setIsJoinMuteAudio(false);
                } else if (decodedMsg.contains("!@#$%rename*&^%$/")) {
                    LogUtils.debugInfo("----》有人改名了");
                    String newNameMsg = decodedMsg.replace("!@#$%rename*&^%$/", "");
                    String userId = TextUtil.getUserIdByMessage(newNameMsg);
                    String name = TextUtil.getUserNameByMessage(newNameMsg);
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(name)) {
                        operations.personManager.setUserName(userId, name);
                        if (meetListener != null) {
                            meetListener.onChangeName(operations.personManager.findBeanByAnyId(userId));
                        }
                    }

                } else if (decodedMsg.contains("!@#$%open_white_board*&^%$/")) {
                } else if (decodedMsg.contains("!@#$%close_white_board*&^%$")) {
                } else if (decodedMsg.contains("!@#$%record_id*&^%$/")) {
                } else if (decodedMsg.contains("!@#$%move_to_meeting_room*&^%$")) {
                    //等候室人员移动到会议室
                    LogUtils.debugInfo("移到会议室");
                    try {
                        if (TextUtils.isEmpty(MeetFacade.getOwnerId())) {
                            return;
                        }
                        String userId = decodedMsg.replace("!@#$%move_to_meeting_room*&^%$/", "");
                        if (userId.contains(MeetFacade.getOwnerId())) {
                            if (actionListener != null) {
                                Participant participant = getSelfParticipant();
                                if (participant != null && !TextUtils.isEmpty(participant.id)) {
                                    participant.joinMeetWait = 0;
                                }
                                actionListener.onMovedToMeetingRoom();
                            }
                        }
                        String[] userIds = userId.split(",");
                        if (userIds != null && userIds.length > 0 && waitingRoomListener != null) {
                            operations.personManager.moveListToMeetRoom(userIds);
                            waitingRoomListener.onRefreshWaitingRoomBean();
                        }
                        if (userId.contains(MeetFacade.getOwnerId())) {
                            if (waitingRoomListener != null) {
                                waitingRoomListener.onMoveToMeetingRoom();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%move_to_waiting_room*&^%$")) {
                    //会议室人员移动到等候室
                    LogUtils.debugInfo("移到等候室");
                    try {
                        if (TextUtils.isEmpty(MeetFacade.getOwnerId())) {
                            return;
                        }
                        String userId = decodedMsg.replace("!@#$%move_to_waiting_room*&^%$/", "");
                        if (userId.contains(MeetFacade.getOwnerId())) {
                            if (actionListener != null) {
                                actionListener.onMovedToWaitingRoom();
                                Participant participant = getSelfParticipant();
                                if (participant != null && !TextUtils.isEmpty(participant.id)) {
                                    participant.joinMeetWait = 1;
                                }
                            }
                        }
                        String[] userIds = userId.split(",");
                        if (userIds != null && userIds.length > 0 && waitingRoomListener != null) {
                            operations.personManager.moveListToWaitingRoom(userIds);
                            waitingRoomListener.onRefreshWaitingRoomBean();
                            waitingRoomListener.onMoveToWaitingRoom(userIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%remove_to_waiting_room*&^%$")) {
                    //从等候室人员移除
                    LogUtils.debugInfo("从等候室移除");
                    // The waiting-room list is trimmed only when waitingRoomListener is set;
                    // onRemoveToWaitingRoom fires only if the list contains the owner id.
                    try {
                        if (TextUtils.isEmpty(MeetFacade.getOwnerId())) {
                            return;
                        }
                        String userId = decodedMsg.replace("!@#$%remove_to_waiting_room*&^%$/", "");
                        String[] userIds = userId.split(",");
                        if (userIds != null && userIds.length > 0 && waitingRoomListener != null) {
                            operations.personManager.removeListFromWaitingRoom(userIds);
                            waitingRoomListener.onRefreshWaitingRoomBean();
                        }
                        if (userId.contains(MeetFacade.getOwnerId())) {
                            if (waitingRoomListener != null) {
                                waitingRoomListener.onRemoveToWaitingRoom();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%open_waiting_room*&^%$")) {
                    LogUtils.debugInfo("打开等候室");
                    CacheDataUtil.setOpenWaitingRoom(true);

                } else if (decodedMsg.contains("!@#$%close_waiting_room*&^%$")) {
                    LogUtils.debugInfo("关闭等候室");
                    CacheDataUtil.setOpenWaitingRoom(false);
                } else if (decodedMsg.contains("!@#$%allow_participant_upload*&^%$")) {
                    LogUtils.debugInfo("允许参会人上传文件");
                    CacheDataUtil.setAllowParticipantUpload(true);
                    if (meetListener != null) {
                        meetListener.onDocumentUploadRoleChange();
                    }
                } else if (decodedMsg.contains("!@#$%not_allow_participant_upload*&^%$")) {
                    LogUtils.debugInfo("不允许参会人上传文件");
                    CacheDataUtil.setAllowParticipantUpload(false);
                    if (meetListener != null) {
                        meetListener.onDocumentUploadRoleChange();
                    }
                } else if (decodedMsg.contains("!@#$%upload_meeting_file*&^%$")) {
                    LogUtils.debugInfo("新加了文件");
                    // The document count is adjusted locally on each add or delete message rather
                    // than reloaded, and the remaining text after the fixed prefix is passed on as
                    // the document reference.
                    String document = decodedMsg.replace("!@#$%upload_meeting_file*&^%$1/?file=", "");
                    CacheDataUtil.setDocumentsSize(CacheDataUtil.getDocumentsSize() + 1);
                    try {
                        if (meetListener != null) {
                            meetListener.onDocumentAdd(document);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%delete_meeting_files*&^%$")) {
                    LogUtils.debugInfo("删除了了文件");
                    String docId = decodedMsg.replace("!@#$%delete_meeting_files*&^%$-1/?ids=", "");
                    try {
                        CacheDataUtil.setDocumentsSize(CacheDataUtil.getDocumentsSize() - 1);
                        if (meetListener != null) {
                            meetListener.onDocumentDelete(docId);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (decodedMsg.contains("!@#$%disallow_participant_share*&^%$")) {
                    LogUtils.debugInfo("关闭共享功能");
                    CacheDataUtil.setAllowShare(false);
                    if (meetListener != null) {
                        meetListener.onShareEnable(false);
                    }
                } else if (decodedMsg.contains("!@#$%allow_participant_share*&^%$")) {
                    LogUtils.debugInfo("打开共享功能");
                    CacheDataUtil.setAllowShare(true);
                    if (meetListener != null) {
                        meetListener.onShareEnable(true);
                    }
                } else if (decodedMsg.contains("!@#$%startLocalRecord*&^%$")) {
                    String userId = decodedMsg.replace("!@#$%startLocalRecord*&^%$/", "");
                    LogUtils.debugInfo("打开了本地录制：" + userId);
                    // Local recording state is stored per user as 1 for on and 0 for off; the
                    // stop-by-host message uses the same 0.
                    operations.personManager.setLocalRecord(userId, 1);
                    if (meetListener != null) {
                        meetListener.onLocalRecordStatusChanged();
                    }
                } else if (decodedMsg.contains("!@#$%stopLocalRecord*&^%$")) {
                    String userId = decodedMsg.replace("!@#$%stopLocalRecord*&^%$/", "");
                    LogUtils.debugInfo("关闭了本地录制：" + userId);
                    operations.personManager.setLocalRecord(userId, 0);
                    if (meetListener != null) {
                        meetListener.onLocalRecordStatusChanged();
                    }
                } else if (decodedMsg.contains("!@#$%stopParticipantRecord*&^%$")) {
                    String userId = decodedMsg.replace("!@#$%stopParticipantRecord*&^%$/", "");
                    LogUtils.debugInfo("主持人关闭了某人本地录制：" + userId);
                    operations.personManager.setLocalRecord(userId, 0);
                    if (meetListener != null) {
                        meetListener.onLocalRecordStatusChanged();
                    }
                } else if (decodedMsg.contains("!@#$%replyAnnotation*&^%$")) {
                    LogUtils.debugInfo("批注 ready");
                    if (meetListener != null) {
                        meetListener.onReadyWhiteBoardOrAnnotation();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("收到消息异常：" + e.getMessage());
        }
    }


    /**
     * 改变主持人
     *
     * @param hostId
     */
    public void changeHost(String hostId) {
        // Ignores an empty id or one equal to the cached host; because onReconnecting clears the
        // cache to an empty string, the first host message after a reconnect always applies. When
        // the new host is this participant, invited users are loaded if not loaded yet.
        if (TextUtils.isEmpty(hostId) || CacheDataUtil.getHostId().equals(hostId)) {
            return;
        }
        CacheDataUtil.setHostId(hostId);
        operations.personManager.updateHost(hostId);
        String joinId = CacheDataUtil.getJoinParticipantId();
        if (hostId.equals(joinId)) {
            LogUtils.debugInfo("我被指定未主持人，初始化未加会人员");
            loadInvitedUsers(false);
        }
        if (meetListener != null) {
            meetListener.changeHost(hostId, AssignHostType.hostPassToParticipant);
        }
    }


    /**
     * 主持人改变
     *
     * @param conferenceClient
     * @param isParticant
     */
    public void onHostChanged(ConferenceClient conferenceClient, boolean isParticant, String oldHost, String newHost) {
        // If this participant holds the main participant id that was the old host, host is
        // reclaimed through assignHost with getbackHost, and only on success are cache, roster and
        // UI moved to this participant's join id. Otherwise a non-empty newHost differing from the
        // conference id may lead to changeHost.
        if (isParticant && CacheDataUtil.getMainParticipantId().equals(oldHost)) {
            assignHost(conferenceClient, CacheDataUtil.getJoinParticipantId(), AssignHostType.getbackHost, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void msg) {
                    CacheDataUtil.setHostId(CacheDataUtil.getJoinParticipantId());
                    operations.personManager.updateHost(CacheDataUtil.getJoinParticipantId());
                    if (meetListener != null) {
                        meetListener.changeHost(CacheDataUtil.getJoinParticipantId(), AssignHostType.hostPassToParticipant);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        } else if (!TextUtils.isEmpty(newHost)) {
            if (!CacheDataUtil.getConfId().equals(newHost)) {
                changeHost(oldHost);
            }
        }
    }

    /**
     * Replays the cached recording state to meetListener, e.g. after a UI rebuild; a null or
     * unknown status sends nothing.
     */
    public void notifyRecordStatus() {
        if (meetListener != null) {
            if (RecordStatus.start == CacheDataUtil.getRecordStatus()) {
                meetListener.startRecord();
            } else if (RecordStatus.stop == CacheDataUtil.getRecordStatus()) {
                meetListener.stopRecord();
            } else if (RecordStatus.pause == CacheDataUtil.getRecordStatus()) {
                meetListener.pauseRecord();
            } else if (RecordStatus.resume == CacheDataUtil.getRecordStatus()) {
                meetListener.resumeRecord();
            }
        }
    }


    /**
     * 有人进来
     *
     * @param participant
     */
    private void dealParticipantJoined(Participant participant) {
        // Skips type 2 participants and PSTN or SIP users, which the phone handler covers. A true
        // result from addParticipant is announced as a member join with the stored bean; false is
        // treated as a waiting-room change.
        try {
            if (leaving) {
                return;
            }
            if (operations == null || operations.personManager == null) {
                return;
            }
            LogUtils.debugInfo("---------------》 dealOnParticipantJoined2");
            if (participant.type == 2) {
                return;
            }
            if (StreamUtil.isPstnUserJoin(participant)) {
                LogUtils.debugInfo("是sip或者pstn的人进入了，不处理");
                return;
            }

            boolean isMemberJoin = operations.personManager.addParticipant(participant, true, AudioStatus.inactive);
            if (isMemberJoin) {
                //有人进入
                MeetPersonBean memberBean = operations.personManager.findBeanByAnyId(participant.id);
                if (meetListener != null) {
                    meetListener.onMemberJoin(memberBean);
                }
            } else {
                if (waitingRoomListener != null) {
                    waitingRoomListener.onMemberChange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dealStreamAdded(RemoteStream stream) {
        try {
            if (leaving) {
                return;
            }
            if (operations == null || operations.personManager == null) {
                return;
            }
            LogUtils.debugInfo("---------------》 onStreamAdded2");
            LogUtils.debugInfo("进来的流id：" + stream.id() + ",origin:" + stream.origin());
            // Video shares are left to the listener path. With no attributes video counts as off
            // and audio inactive; otherwise video is on only when videoStatus equals the active
            // value, and audioStatus is mapped through YxtAudioUtil.
            if (!StreamUtils.isVideoShareStream(stream)) {
                boolean closeVideo = true;
                AudioStatus audioStatus = AudioStatus.inactive;
                if (stream.getAttributes() != null) {
                    String videoValue = (String) stream.getAttributes().get("videoStatus");
                    String audioValue = (String) stream.getAttributes().get("audioStatus");
                    closeVideo = VideoStatus.active.value.equals(videoValue) ? false : true;
                    audioStatus = YxtAudioUtil.getAudioStatus(audioValue);
                }
                //增加一个成员
                operations.personManager.updatePersonStatus(stream.origin(), stream.id(), closeVideo, audioStatus);
                if (null != videoChangeListener) {
                    if (stream != null) {
                        videoChangeListener.onCommonStreamAdd(stream.id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放会议对象
     */
    public void release() {
        // Teardown order: unregister the listener, release operations, drop the join and socket
        // timers, then post quitLooper so work already queued up to that point still runs while
        // delayed timers are discarded by Looper.quit. The client then gets j(), m() and f(), the
        // RTC config is released and the fields are nulled. Not reusable afterwards.
        LogUtils.debugInfo("释放会议release1");
        try {
            removeClientListener();
            if (operations != null) {
                operations.release();
            }
            LogUtils.debugInfo("释放会议release2");
            if (workHandler != null) {
                workHandler.removeCallbacks(joinTimeoutTask);
                workHandler.removeCallbacks(socketTimeoutTask);
                final Looper threadLooper = workHandler.getLooper();
                workHandler.post(() -> quitLooper(threadLooper));
                workHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("释放会议release1：" + e.getMessage());
        }
        try {
            if (conferenceClient != null) {
                LogUtils.debugInfo("主动断socket");
                conferenceClient.j();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (conferenceClient != null) {
            conferenceClient.m();
            conferenceClient.f();
        }
        if (rtcConfig != null) {
            rtcConfig.release();
        }
        operations = null;
        joinTimeoutTask = null;
        socketTimeoutTask = null;
        workHandler = null;
        meetListener = null;
        audioChangeListener = null;
        videoChangeListener = null;
        joinTimeoutCallback = null;
        joinInitialized = false;
        audioRetryCount = 0;
        conferenceId = null;
        connectStatus = null;
        networkQos = null;
        conferenceListener = null;
        conferenceClient = null;
        LogUtils.debugInfo("释放会议release3");
    }

    /**
     * Static so the posted lambda keeps only the Looper, not this manager.
     */
    private static void quitLooper(Looper threadLooper) {
        threadLooper.quit();
    }


    /**
     * 断网重连成功后刷新数据
     */
    private void onReconnecting() {

        // Clearing the cached host makes the next host message apply in changeHost. The reconnect
        // count is incremented and reported, then off the caller's thread the UI hears
        // onReconnectBefore, the client is asked for the current sequence via e(), and
        // refreshReconnectData starts without waiting for that answer.
        CacheDataUtil.setHostId("");
        LogUtils.debugInfo("onReconnecting---->执行重连的所有操作");
        reconnectSeq++;
        //上报断网重连次数
        ConferenceOperator.reportReconnectCount(reconnectSeq);
        TM.postAsync(new Runnable() {
            @Override
            public void run() {

                if (meetListener != null) {
                    meetListener.onReconnectBefore();
                } else {
                    LogUtils.debugInfo("ccccc 在等候室中，不做断网重连");
                }
                if (conferenceClient != null) {
                    conferenceClient.e(new com.zalterix.base.a<String>() {

                        @Override
                        public void a(String result) {
                            LogUtils.debugInfo("ccccc 断网重连更新消息号：  " + result);
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    int m_seq = Integer.parseInt(result);
                                    currentSeq = m_seq;
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void a(com.zalterix.base.q error) {
                            LogUtils.debugInfo("ccccc 断网重连更新消息号失败：  " + error.b + " code: " + error.a);
                        }
                    });
                    refreshReconnectData();
                }
            }
        });

    }


    /**
     * 语音激励时检查音频混流是否正常
     */
    private void checkAudioFlow() {
        // Skipped when mix audio is off, not connected, own audio disconnected or mix audio muted.
        // Otherwise a good quality result resets the retry count and mix stats; a bad result or a
        // failed check counts one more retry and resubscribes the mix.
        if (!useAudioMixStream) {
            return;
        }

        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() || (operations == null || operations.publisher == null || operations.mixStream == null) || (operations.publisher.audioDisconnected || operations.mixStream.getAudioMuted())) {
                    LogUtils.debugInfo("----》检测当前的音频是否已经断开:会议连接正在重连中或者断开音频，不处理");
                    return;
                }
                operations.mixStream.checkAudioQuality(new MeetCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean mixOk) {
                        if (mixOk == true) {
                            LogUtils.debugInfo("音频流正常，不处理");
                            audioRetryCount = 0;
                            if (operations != null && operations.mixStream != null) {
                                operations.mixStream.resetStats();
                            }
                        } else {
                            audioRetryCount++;
                            retryAudio();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        audioRetryCount++;
                        retryAudio();
                    }
                });
            }
        });
    }


    private void retryAudio() {
        // Resubscribes the mix on every failed check; audioRetryCount is not consulted here.
        if (operations != null && operations.mixStream != null) {
            operations.mixStream.resubscribeMix();
        }
    }


    /**
     * 断网重连后刷新会议信息，包含自己信息
     */
    private void refreshReconnectData() {
        // Same chain as refreshConferenceData without the refreshing guard, and any failure,
        // exception or missing self entry is reported as the meeting ending through server
        // disconnect. A grouping response also informs actionListener. The mix subscription is
        // ensured only when no roster change arrived during loading.
        LogUtils.debugInfo("刷新数据refrushReconnectData");

        ConferenceOperator.queryOngoingMeetRefresh(new MeetCallBack<JoinResponseBean>() {
            @Override
            public void onSuccess(JoinResponseBean data) {
                if (data != null) {
                    CacheDataUtil.setJoinResponseBean(data);
                    CacheDataUtil.setIsGroupDiscussGoing(data.isGrouping());
                    //当前为分组房间
                    if (actionListener != null && data.isGrouping()) {
                        actionListener.onGroupDiscussing();
                    }
                }
                if (operations != null && operations.personManager != null) {
                    Participant participant = operations.personManager.getSelfParticipant();
                    if (participant != null && !TextUtils.isEmpty(participant.id)) {
                        LogUtils.debugInfo("执行断网重新恢复流数据");
                        reconnectRefreshing = true;
                        conferenceClient.f(participant.id, new com.zalterix.base.a<Void>() {
                            @Override
                            public void a(Void result) {
                                LogUtils.debugInfo("refrushConferenceInfoByReconnect 成功");
                                if (operations != null && operations.personManager != null) {
                                    operations.personManager.initPersonListIfReady(new MeetCallBack<Void>() {
                                        @Override
                                        public void onSuccess(Void data) {
                                            try {
                                                if (hasPendingRefresh) {
                                                    LogUtils.debugInfo("refrushConferenceInfoByReconnect 成功,有其他人员进出等操作，重新刷新数据");
                                                    reconnectRefreshing = false;
                                                    hasPendingRefresh = false;
                                                    if (meetListener != null) {
                                                        LogUtils.debugInfo("从refrushConferenceInfoByReconnect后成功后出发了onReconnectSuccess");
                                                        meetListener.onReconnectSuccess();
                                                    } else if (waitingRoomListener != null) {
                                                        LogUtils.debugInfo("waitingRoomListener onReconnectSuccess 11");
                                                        waitingRoomListener.onReconnectSuccess();
                                                    }
                                                } else {
                                                    LogUtils.debugInfo("refrushConferenceInfoByReconnect 成功2:");
                                                    if (!audioMixForced) {
                                                        if (operations != null && operations.mixStream != null) {
                                                            operations.mixStream.subscribeMixStreamIfAbsent();
                                                        }
                                                    }
                                                    reconnectRefreshing = false;
                                                    hasPendingRefresh = false;
                                                    if (meetListener != null) {
                                                        LogUtils.debugInfo("从refrushConferenceInfoByReconnect后成功后出发了onReconnectSuccess");
                                                        meetListener.onReconnectSuccess();
                                                    } else if (waitingRoomListener != null) {
                                                        LogUtils.debugInfo("waitingRoomListener onReconnectSuccess 22");
                                                        waitingRoomListener.onReconnectSuccess();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (meetListener != null) {
                                                    LogUtils.debugInfo("meetingEndByServerDisconnected3333");
                                                    meetListener.meetingEndByServerDisconnected();
                                                } else if (waitingRoomListener != null) {
                                                    LogUtils.debugInfo("wait meetingEndByServerDisconnected3333");
                                                    waitingRoomListener.meetingEndByServerDisconnected();
                                                }
                                                LogUtils.debugInfo("refrushConferenceInfoByReconnect1：" + e.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            if (meetListener != null) {
                                                LogUtils.debugInfo("meetingEndByServerDisconnected66666");
                                                meetListener.meetingEndByServerDisconnected();
                                            } else if (waitingRoomListener != null) {
                                                LogUtils.debugInfo("wait meetingEndByServerDisconnected6666");
                                                waitingRoomListener.meetingEndByServerDisconnected();
                                            }
                                        }
                                    });
                                }

                            }

                            @Override
                            public void a(com.zalterix.base.q error) {
                                reconnectRefreshing = false;
                                hasPendingRefresh = false;
                                //调用者退出会议
                                if (meetListener != null) {
                                    LogUtils.debugInfo("meetingEndByServerDisconnected44444");
                                    meetListener.meetingEndByServerDisconnected();
                                } else if (waitingRoomListener != null) {
                                    LogUtils.debugInfo("wait meetingEndByServerDisconnected4444");
                                    waitingRoomListener.meetingEndByServerDisconnected();
                                }
                                LogUtils.debugInfo("refrushConferenceInfoByReconnect2：" + error.b);
                            }
                        });
                    } else {
                        if (meetListener != null) {
                            LogUtils.debugInfo("meetingEndByServerDisconnected55555");
                            meetListener.meetingEndByServerDisconnected();
                        } else if (waitingRoomListener != null) {
                            LogUtils.debugInfo("wait meetingEndByServerDisconnected5555");
                            waitingRoomListener.meetingEndByServerDisconnected();
                        }

                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (meetListener != null) {
                    LogUtils.debugInfo("meetingEndByServerDisconnected77777");
                    meetListener.meetingEndByServerDisconnected();
                } else if (waitingRoomListener != null) {
                    LogUtils.debugInfo("wait meetingEndByServerDisconnected7777");
                    waitingRoomListener.meetingEndByServerDisconnected();
                }
            }
        });

    }

    //工作者线程的开启和销毁
    public void initWorkHandler() {
        // Does nothing if a handler exists. The crash callback nulls workHandler under lock, so
        // timer tasks and scheduling helpers stop using a thread whose looper has died.
        if (workHandler == null) {
            HandlerThread workThread = new HandlerThread("kty_OnReconnect");
            workThread.start();
            workHandler = new SafeHandler(workThread.getLooper(), new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        workHandler = null;
                    }
                }
            });

        }
    }


    /**
     * Runs the callback and then rethrows, so the exception still reaches the looper and ends the
     * thread, but workHandler is already null by then.
     */
    private static class SafeHandler extends Handler {
        private final Runnable crashCallback;

        public SafeHandler(Looper looper, Runnable callback) {
            super(looper);
            this.crashCallback = callback;
        }

        @Override
        public void dispatchMessage(Message message) {
            try {
                super.dispatchMessage(message);
            } catch (Exception e) {
                //线程出现异常时先执行回调，再抛出
                LogUtils.debugInfo("线程异常:" + e.getMessage());
                crashCallback.run();
                throw e;
            }

        }
    }


    public boolean isJoinTimedOut() {
        return joinTimedOut;
    }

    /**
     * 加入会议的超时检测线程
     *
     * @param callback
     */
    void startJoinTimeout0(JoinConferenceTimeOutCallBack callback) {
        // Stores the callback and posts joinTimeoutTask for 60 s; with no handler neither happens.
        // Repeated calls post the task again, and cancelJoinTimeout removes all copies.
        try {
            if (workHandler != null) {
                joinTimeoutCallback = callback;
                workHandler.postDelayed(joinTimeoutTask, joinTimeoutMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放加入会议
     */
    void cancelJoinTimeout() {
        // Removes every pending copy of joinTimeoutTask; the stored callback stays until
        // release().
        try {
            if (workHandler != null) {
                LogUtils.debugInfo("释放join线程");
                workHandler.removeCallbacks(joinTimeoutTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启消息检查计时器
     */
    private void scheduleMsgCheck() {
        // Posts msgCheckTask after 1000 * 5 * 2 = 10000 ms. Posting without cancelling stacks
        // copies, which is why the message handler cancels first; removeCallbacks then clears all
        // copies at once.
        int checkTimeMsg = 1000 * 5 * 2;
        try {
            if (workHandler != null && msgCheckTask != null) {
                workHandler.postDelayed(msgCheckTask, checkTimeMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放消息检查计时器
     */
    private void cancelMsgCheck() {

        // Removes all pending copies of msgCheckTask; one already running still reposts itself.
        try {
            if (workHandler != null && msgCheckTask != null) {
                LogUtils.debugInfo("ccccc 取消上一次的检查消息号");
                workHandler.removeCallbacks(msgCheckTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts socketTimeoutTask for 130 seconds; only the first drop of a sequence calls this.
     */
    private void startSocketTimeout() {
        try {
            if (workHandler != null) {
                LogUtils.debugInfo("開啟SocketTimeout线程");
                workHandler.postDelayed(socketTimeoutTask, socketTimeoutMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the socket timeout; called on recovery and on server disconnect.
     */
    private void cancelSocketTimeout() {
        try {
            if (workHandler != null) {
                LogUtils.debugInfo("释放SocketTimeout线程");
                workHandler.removeCallbacks(socketTimeoutTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setNetworkQos(NetworkQosParam qos) {
        networkQos = qos;
    }

    /**
     * Reporting starts with the next volume callback; nothing is replayed.
     */
    public void enableVolumeReport() {
        volumeReportEnabled = true;
    }

    public void disableVolumeReport() {
        volumeReportEnabled = false;
    }

    public void setAudioSubscribed(boolean muted) {
        if (operations != null && operations.statsMonitor != null) {
            operations.statsMonitor.setSubscribed(muted);
        }
    }


    public void resetAudioState() {
        if (operations != null && operations.statsMonitor != null) {
            operations.statsMonitor.reset();
        }
    }

    /**
     * These snapshot getters return null when operations or statsMonitor is gone, so callers must
     * handle null.
     */
    public VideoStats getLocalVideoStats2() {
        return operations != null && operations.statsMonitor != null ? operations.statsMonitor.getLocalVideoStats() : null;
    }

    public VideoStats getRemoteVideoStats2() {
        return operations != null && operations.statsMonitor != null ? operations.statsMonitor.getRemoteVideoStats() : null;
    }

    public VideoStats getShareVideoStats2() {
        return operations != null && operations.statsMonitor != null ? operations.statsMonitor.getShareVideoStats() : null;
    }

    public MediaStats getMediaStatsSnapshot() {
        return operations != null && operations.statsMonitor != null ? operations.statsMonitor.getMediaStats() : null;
    }

    /**
     * The mix controls below do nothing, and never call the callback, when operations or mixStream
     * is missing.
     */
    public void muteMixAudio(MeetCallBack<Void> callback) {
        if (operations != null && operations.mixStream != null) {
            operations.mixStream.muteMixAudio(callback);
        }
    }

    public void unmuteMixAudio(MeetCallBack<Void> callback) {
        if (operations != null && operations.mixStream != null) {
            operations.mixStream.unmuteMixAudio(callback);
        }
    }

    public void subscribeMixStream(MeetCallBack<Void> callback) {
        if (operations != null && operations.mixStream != null) {
            operations.mixStream.subscribeMixStream(callback);
        }
    }

    public void unmuteOrSubscribe(MeetCallBack<Void> callback) {
        if (operations != null && operations.mixStream != null) {
            operations.mixStream.unmuteOrSubscribe(callback);
        }
    }

    /**
     * Camera events from the publisher are forwarded to cameraListener only if one is set;
     * otherwise they are dropped.
     */
    @Override
    public void onCameraError(String cameraId) {
        if (cameraListener != null) {
            cameraListener.onCameraError(cameraId);
        }
    }

    @Override
    public void onCameraDisconnected() {
        if (cameraListener != null) {
            cameraListener.onCameraDisconnected();
        }
    }

    @Override
    public void onCameraOpening(String cameraId) {
        if (cameraListener != null) {
            cameraListener.onCameraOpening(cameraId);
        }
    }

    @Override
    public void onFirstFrameAvailable() {
        if (cameraListener != null) {
            cameraListener.onFirstFrameAvailable();
        }
    }

    @Override
    public void onCameraClosed() {
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * Returns null when no publisher exists.
     */
    public YxtLocalStream getLocalStream() {
        return operations != null && operations.publisher != null ? operations.publisher.getLocalStream() : null;
    }

    public void disposeLocalStream() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.disposeStream();
        }
    }

    public void enableLocalAudio() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.enableLocalAudio();
        }
    }

    public void disableLocalAudio() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.disableLocalAudio();
        }
    }

    public void startPublish(Context ctx, AudioVideoParam videoParam, MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.startPublish(ctx, videoParam, callback);
        }
    }

    public void startCameraCapture() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.startCameraCapture();
        }
    }

    public void openAudio(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.openAudio(callback);
        }
    }

    /**
     * callback must be non-null. If closing fails the local audio track is also disabled before
     * the failure is reported.
     */
    public void closeAudio(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.closeAudio(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailed(int code, String msg) {
                    operations.publisher.disableLocalAudio();
                    callback.onFailed(code, msg);
                }
            });
        }
    }

    public void openVideo(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.openVideo(callback);
        }
    }

    public void closeVideo(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.closeVideo(callback);
        }
    }

    public void switchCamera() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.switchCamera();
        }
    }

    public void startScreenShare(int id, Activity activity, MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.startScreenShare(id, activity, callback);
        }
    }

    public void prepareScreenShare(int id, Activity activity, MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.prepareScreenShare(id, activity, callback);
        }
    }

    public void startScreenCapture(int id, boolean mute, Intent intent, ShareVideoParam config, MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.startScreenCapture(id, mute, intent, config, callback);
        }
    }

    public MeetPersonBean getWhiteBoardPerson() {
        return operations != null && operations.publisher != null ? operations.publisher.getWhiteBoardPerson() : null;
    }

    public void stopShareScreen(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.stopShareScreen(callback);
        }
    }

    public void stopLocalShareScreen(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.stopLocalShareScreen(callback);
        }
    }

    public void getMediaStats(int id, MeetCallBack<MediaStats> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.getMediaStats(id, callback);
        }
    }

    public void getVideoStats(int id, MeetCallBack<VideoStats> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.getVideoStats(id, callback);
        }
    }

    public void getShareVideoStats(int id, MeetCallBack<VideoStats> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.getShareVideoStats(id, callback);
        }
    }

    public void unpublishVideo(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.unpublishVideo(callback);
        }
    }

    public void stopCameraCapture() {
        if (operations != null && operations.publisher != null) {
            operations.publisher.stopCameraCapture();
        }
    }

    public void leaveAudio(MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.leaveAudio(callback);
        }
    }

    public void changeShareOrientation(boolean landscape) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.changeShareOrientation(landscape);
        }
    }

    public void changeShareFormat(boolean lowLatency, ShareVideoParam config) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.changeShareFormat(lowLatency, config);
        }
    }

    /**
     * Reports true when there is no publisher.
     */
    public boolean isStreamAlive(int status) {
        return operations != null && operations.publisher != null ? operations.publisher.isStreamAlive(status) : true;
    }

    public void setAudioAllowed(boolean allowed) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.setAudioAllowed(allowed);
        }
    }

    public AudioStatus getAudioStatus() {
        return operations != null && operations.publisher != null ? operations.publisher.getAudioStatus() : null;
    }

    public VideoStatus getVideoStatus() {
        return operations != null && operations.publisher != null ? operations.publisher.getVideoStatus() : null;
    }

    /**
     * Reports false when there is no publisher.
     */
    public boolean isPublished() {
        return operations != null && operations.publisher != null ? operations.publisher.isPublished() : false;
    }

    public void setMediaState(boolean audio, boolean video, boolean stream, MeetCallBack<Void> callback) {
        if (operations != null && operations.publisher != null) {
            operations.publisher.setMediaState(audio, video, stream, callback);
        }
    }

    public void getVideoStatsForUser(String streamId, int subscriptionId, MeetCallBack<VideoStats> callback) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.getStatsByViewId(streamId, subscriptionId, callback);
        }
    }

    public void setRenderView(BaseVideoRender render) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.releaseRender(render);
        }
    }

    public RemoteStream getRemoteStream(String streamId) {
        return operations != null && operations.subscriber != null ? operations.subscriber.getRemoteStream(streamId) : null;
    }

    public com.zalterix.base.k getPeerConnectInfo(String streamId) {
        return operations != null && operations.subscriber != null ? operations.subscriber.getPeerConnectInfo(streamId) : null;
    }

    public boolean isStreamMissing(String streamId) {
        return operations != null && operations.subscriber != null ? operations.subscriber.isVideoMuted(streamId) : true;
    }

    public void setStreamAttribute(String streamId, String attr) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.setProportion(streamId, attr);
        }
    }

    public Subscription getSubscription(String streamId) {
        return operations != null && operations.subscriber != null ? operations.subscriber.getViewSubscription(streamId) : null;
    }

    public MeetPersonBean getSelfInMeet() {
        return operations != null && operations.personManager != null ? operations.personManager.findSelfInMeet() : null;
    }

    public boolean isSelfHostOrCoHost() {
        return operations != null && operations.personManager != null ? operations.personManager.isSelfHostOrCoHost() : false;
    }

    public boolean isSelfPresenter() {
        return operations != null && operations.personManager != null ? operations.personManager.isSelfPresenter() : false;
    }

    public boolean isSelfCoHost() {
        return operations != null && operations.personManager != null ? operations.personManager.isSelfCoHost() : false;
    }

    public MeetPersonBean getPersonByAnyId(String participantId) {
        return operations != null && operations.personManager != null ? operations.personManager.findBeanByAnyId(participantId) : null;
    }

    public MeetPersonBean getSelfBean() {
        return operations != null && operations.personManager != null ? operations.personManager.findSelfBeanChecked() : null;
    }

    public Participant getSelfParticipant() {
        return operations != null && operations.personManager != null ? operations.personManager.getSelfParticipant() : null;
    }

    public void addPerson(String streamId, String name, String participantId, String userId, boolean isHost, AudioStatus audioStatus, String originStreamId, int joinWaiting) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.addPerson(streamId, name, participantId, userId, isHost, audioStatus, originStreamId, joinWaiting);
        }
    }

    public void setPstnInfo(String streamId, String type, boolean isSip, AudioStatus audioStatus, String d4, String pstnStreamId, String originStreamId) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.setPstnInfo(streamId, type, isSip, audioStatus, d4, pstnStreamId, originStreamId);
        }
    }

    /**
     * Returns a new empty list, never null, when the roster is gone; getRaisedHandList below
     * returns null in the same case.
     */
    public List<MeetPersonBean> getParticipants() {
        return operations != null && operations.personManager != null ? operations.personManager.getParticipants() : new ArrayList<>();
    }

    public void resetPersons() {
        if (operations != null && operations.personManager != null) {
            operations.personManager.reset();
        }
    }

    /**
     * Clears the roster first, then calls f() on the client with a callback that ignores both
     * result and error.
     */
    public void resetAndRefresh() {
        resetPersons();
        if (conferenceClient != null) {
            conferenceClient.f(new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                }

                @Override
                public void a(com.zalterix.base.q error) {
                }
            });
        }
    }

    /**
     * The person is found by any id, and the request sends both that person's participant id and
     * id. On success the raise-hand flag is set to the mute value before the optional callback; an
     * unknown person fails with -1.
     */
    public void setParticipantAudio(String participantId, boolean mute, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null && conferenceClient != null) {
            MeetPersonBean personBean = operations.personManager.findBeanByAnyId(participantId);
            if (personBean != null) {
                conferenceClient.a(mute, personBean.getParticipantId(), personBean.getId(), new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        if (operations != null && operations.personManager != null) {
                            operations.personManager.setRaiseHandIn(personBean.getId(), mute);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onFailed(-1, "person null");
                }
            }
        }
    }

    /**
     * Same request as setParticipantAudio, but on success it also sends agreeUnmute for the
     * person, whose result is ignored, and keys the raise-hand update by the raw id passed in.
     */
    public void setParticipantUnmute(String participantId, boolean mute, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null && conferenceClient != null) {
            MeetPersonBean personBean = operations.personManager.findBeanByAnyId(participantId);
            if (personBean != null) {
                conferenceClient.a(mute, personBean.getParticipantId(), personBean.getId(), new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        if (operations != null && operations.personManager != null) {
                            MeetCommands.agreeUnmute(personBean.getParticipantId(), new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                }
                            });
                            operations.personManager.setRaiseHandIn(participantId, mute);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onFailed(-1, "person null");
                }
            }
        }
    }

    /**
     * Stores 1 or 0 per participant, the same values the local-record commands use.
     */
    public void setLocalRecord(String participantId, int status) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.setLocalRecord(participantId, status);
        }
    }

    public void removeListFromWaitingRoom(String[] participantIds) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.moveListToWaitingRoom(participantIds);
        }
    }

    public void moveListToMeetRoom(String[] participantIds) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.moveListToMeetRoom(participantIds);
        }
    }

    public void moveListToWaitingRoom(String[] participantIds) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.removeListFromWaitingRoom(participantIds);
        }
    }

    /**
     * callback must be non-null: without a subscriber it receives onFailure immediately.
     */
    public void subscribeVideo(SubscribeVideoStreamParams params, SubscriptionVideoCallback callback) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.subscribe(params, callback);
            return;
        }
        callback.onFailure("会议断开了");
    }

    public void unsubscribeStream(String streamId) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.unsubscribe(streamId);
        }
    }

    public void pauseStream(String streamId) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.muteVideo(streamId);
        }
    }

    public void releaseStream(String streamId) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.unsubscribe(streamId);
        }
    }

    public void unpinParticipant(String streamId) {
        if (operations != null && operations.subscriber != null) {
            operations.subscriber.unmuteVideo(streamId);
        }
    }

    public MeetPersonBean getWaitingPerson(String participantId) {
        return operations != null && operations.personManager != null ? operations.personManager.findWaitingBean(participantId) : null;
    }

    public MeetPersonBean getHostPerson() {
        return operations != null && operations.personManager != null ? operations.personManager.findHostBean() : null;
    }

    public MeetPersonBean getPersonByStreamId(String streamId) {
        return operations != null && operations.personManager != null ? operations.personManager.findBeanByStreamId(streamId) : null;
    }

    public MeetPersonBean getSpeakerPerson() {
        return operations != null && operations.personManager != null ? operations.personManager.findSelfBean() : null;
    }

    public MeetPersonBean getSharingPerson() {
        return operations != null && operations.publisher != null ? operations.publisher.getWhiteBoardPerson() : null;
    }

    public String getSelfParticipantId() {
        return operations != null && operations.personManager != null ? operations.personManager.getSelfId() : null;
    }

    public List<MeetPersonBean> getWaitingPersons() {
        return operations != null && operations.personManager != null ? operations.personManager.getWaitingList() : new ArrayList<>();
    }

    public void renameParticipant(String streamId, String newName, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null) {
            operations.personManager.renameParticipant(streamId, newName, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public boolean isSelfWaiting() {
        return operations != null && operations.personManager != null ? operations.personManager.isSelfWaiting() : false;
    }

    public boolean hasParticipant(String id) {
        return operations != null && operations.personManager != null ? operations.personManager.isSelfId(id) : false;
    }

    public List<MeetPersonBean> getRaisedHandList() {
        return operations != null && operations.personManager != null ? operations.personManager.getRaisedHandList() : null;
    }

    /**
     * The audioControl forwards below fail with code 1 when operations or audioControl is gone, so
     * callback must be non-null.
     */
    public void setAllowUnmute(boolean allow, MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.setAllowUnmute(allow, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void muteParticipant(MeetPersonBean person, MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.muteParticipant(person, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void unmuteParticipant(MeetPersonBean person, MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.unmuteParticipant(person, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void toggleAllowUnmute(MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.toggleAllowUnmute(callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void muteAll(MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.muteAll(callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void unmuteAll(MeetCallBack<Void> callback) {
        if (operations != null && operations.audioControl != null) {
            operations.audioControl.unmuteAll(callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * Uses the client passed in rather than the field; fails with code 1 when the roster or that
     * client is missing.
     */
    public void assignHost(ConferenceClient conferenceClient, String hostId, AssignHostType assignHostType, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null && conferenceClient != null) {
            HostAssigner.assignHost(conferenceClient, hostId, assignHostType, operations.personManager, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * An unknown user id makes this return without calling the callback. On success the raw id is
     * added to the co-host set.
     */
    public void assignCoHost(String userId, MeetCallBack<Void> callback) {
        LogUtils.debugInfo("assginCoHost 1");
        if (operations != null && operations.personManager != null && conferenceClient != null) {
            MeetPersonBean bean = getPersonByAnyId(userId);
            LogUtils.debugInfo("assginCoHost 2");
            if (bean != null) {
                LogUtils.debugInfo("assginCoHost 3");
                conferenceClient.c(bean.getId(), bean.getParticipantId(), new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        LogUtils.debugInfo("assginCoHost 4");
                        operations.personManager.addCoHost(userId);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            }
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void revokeCoHost(String userId, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null) {
            MeetPersonBean bean = getPersonByAnyId(userId);
            if (bean != null) {
                conferenceClient.d(bean.getId(), bean.getParticipantId(), new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        operations.personManager.removeCoHost(userId);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            }
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * On success the invited-user list is reloaded in full before the caller hears success.
     */
    public void assignSelfAsHost(ConferenceClient conferenceClient, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null && conferenceClient != null) {
            HostAssigner.restoreHost(conferenceClient, CacheDataUtil.getJoinParticipantId(), operations.personManager, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    loadInvitedUsers(true);
                    callback.onSuccess(null);
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * Fails with code 1 when the roster is gone.
     */
    public void kickParticipant(String participantId, MeetCallBack<Void> callback) {
        if (operations != null && operations.personManager != null) {
            ParticipantControl.kickParticipant(participantId, operations.personManager, callback);
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * Hangs up this participant's phone leg quietly; no other state changes.
     */
    public void endSession() {
        if (operations != null && operations.personManager != null) {
            ParticipantControl.hangUpSelfPstnQuiet(operations.personManager);
        }
    }

    /**
     * When not connected: hang up the phone leg and fail with 6010. Otherwise mark leaving and
     * EndOrLeave, call c() on the client, unregister the listener, clear meetListener, hang up the
     * phone leg and report success without waiting for the server.
     */
    public void endMeeting(MeetCallBack<Void> callback) {
        if (!isConnected()) {
            if (operations != null && operations.personManager != null) {
                ParticipantControl.hangUpSelfPstnQuiet(operations.personManager);
            }
            callback.onFailed(6010, "当前的网络已经断开");
            return;
        }
        if (!isConnectionLost()) {
            setLeaving(true);
            setConnectStatus(MeetConnectStatus.EndOrLeave);
            closeClient();
            removeClientListener();
            clearMeetListener();
        }
        if (operations != null && operations.personManager != null) {
            ParticipantControl.hangUpSelfPstnQuiet(operations.personManager);
        }
        callback.onSuccess(null);
    }

    /**
     * Requires Connect status (else 6010) and presenter role (else 6040). leaving and EndOrLeave
     * are set before the end command is sent, so events are ignored even if the command fails; its
     * failure is reported as 6010. On success the UI thread unregisters the listener, clears
     * meetListener, requests endConference ignoring its result, then reports success.
     */
    public void exitMeeting(MeetCallBack<Void> callback) {
        if (!isConnected()) {
            callback.onFailed(6010, "当前的网络已经断开，无法结束会议");
            return;
        }
        if (!(operations != null && operations.personManager != null && operations.personManager.isSelfPresenter())) {
            callback.onFailed(6040, "不是主持人，没有结束权限");
            return;
        }
        setLeaving(true);
        setConnectStatus(MeetConnectStatus.EndOrLeave);
        if (operations != null && operations.personManager != null) {
            ParticipantControl.hangUpSelfPstnQuiet(operations.personManager);
        }
        MeetCommands.endMeeting(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        removeClientListener();
                        clearMeetListener();
                        ConferenceOperator.endConference(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                        callback.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(6010, msg);
            }
        });
    }

    /**
     * Errors are reported with code 6013 and the client's message; callback may be null.
     */
    public void setParticipantName(String id, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.b(id, new com.zalterix.base.a<Void>() {
                @Override
                public void a(Void result) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(6013, error.b);
                    }
                }
            });
        }
    }

    /**
     * When s equals the fixed literal checked here it is sent as is; otherwise s is resolved
     * through the roster and the person's id is sent. Errors use code 6013; without a client or
     * person the callback is not called.
     */
    public void setSomeName(String s, String name, MeetCallBack<Void> callback) {
        if ("yxt001".equals(s)) {
            if (conferenceClient != null) {
                conferenceClient.a(s, name, new com.zalterix.base.a<Void>() {
                    @Override
                    public void a(Void result) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        callback.onFailed(6013, error.b);
                    }
                });
            }
        } else {
            MeetPersonBean bean = getPersonByAnyId(s);
            if (conferenceClient != null && bean != null) {
                conferenceClient.a(bean.getId(), name, new com.zalterix.base.a<Void>() {
                    @Override
                    public void a(Void result) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        callback.onFailed(6013, error.b);
                    }
                });
            }
        }
    }

    /**
     * Local-only end: marks the session ended and leaving and notifies the UI, without telling the
     * server.
     */
    public void endGroupRoomLocal() {
        setConnectStatus(MeetConnectStatus.EndOrLeave);
        setLeaving(true);
        if (meetListener != null) {
            meetListener.meetingEnded();
        } else if (waitingRoomListener != null) {
            waitingRoomListener.meetingEnded();
        }
    }

    /**
     * Refreshes the cached join response; failures are ignored.
     */
    public void loadGroupInfo() {
        ConferenceOperator.queryOngoingMeetRefresh(new MeetCallBack<JoinResponseBean>() {
            @Override
            public void onSuccess(JoinResponseBean data) {
                if (data != null) {
                    CacheDataUtil.setJoinResponseBean(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * A false result from the server is reported as failure code 1.
     */
    public void startRecordStatus(RecordStatus status, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.e(status.value, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    if (result) {
                        LogUtils.debugInfo("开启录制成功");
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(1, "开启录制失败");
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(error.a, error.b);
                }
            });
        }
    }

    /**
     * Requires Connect status. Landscape maps to type 0 and portrait to 1; the cache and UI are
     * updated only after the server accepts.
     */
    public void setWatermark(boolean enable, boolean landscape, MeetCallBack<Void> callback) {
        if (isConnected()) {
            conferenceClient.a(enable, CacheDataUtil.getJoinParticipantId(), landscape ? 0 : 1, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setShareWm(enable);
                    CacheDataUtil.setShareWmType(landscape ? 0 : 1);
                    if (meetListener != null) {
                        meetListener.onShareWmChanged();
                    }
                    callback.onSuccess(null);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(error.a, error.b);
                }
            });
        } else {
            callback.onFailed(1, "会议断了");
        }
    }

    public void stopAllVoiceRecord(MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.b(new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    callback.onSuccess(null);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(-1, error.b);
                }
            });
        }
    }

    /**
     * Duration is sent in seconds: hours * 3600 + minutes * 60, e.g. 1 hour 30 minutes gives 5400.
     * Errors use code -1.
     */
    public void startTimedRecord(int hours, int minutes, boolean showCountdown, boolean autoPause, int delay, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.a(true, showCountdown, hours * 60 * 60 + minutes * 60, delay, autoPause, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    callback.onSuccess(null);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(-1, error.b);
                }
            });
        }
    }

    public void stopTimedRecord(MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.c(new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    callback.onSuccess(null);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(-1, error.b);
                }
            });
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty.
     */
    public void setPauseCountdownRemote(boolean autoPause) {
        if (conferenceClient != null) {
            conferenceClient.a(CacheDataUtil.getJoinParticipantId(), autoPause, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(com.zalterix.base.q error) {
                }

                @Override
                public void a(Boolean result) {
                }
            });
        }
    }

    /**
     * Returns false when there is no client.
     */
    public boolean isUserMutedRemote(String id) {
        return conferenceClient != null ? conferenceClient.j(id) : false;
    }

    /**
     * The permission setters below cache the new value only after the server accepts and report
     * failures with code 1.
     */
    public void setOpenVideoAllowed(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.e(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowOpenVideo(allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    public void setChatAllowed(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.f(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowChat(allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    public void setUpdateNameAllowed(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.g(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowUpdateName(allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    /**
     * The cached pause flag changes only on success; failures are ignored silently.
     */
    public void setPauseCountdown(boolean enabled) {
        if (conferenceClient != null) {
            conferenceClient.c(enabled, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(com.zalterix.base.q error) {
                }

                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setPauseCountdown(enabled);
                }
            });
        }
    }

    /**
     * Same seconds arithmetic as startTimedRecord, sent through b() instead of a().
     */
    public void startTimedRecordLocal(int hours, int minutes, boolean showCountdown, boolean autoPause, int delay, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.b(true, showCountdown, hours * 60 * 60 + minutes * 60, delay, autoPause, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    callback.onSuccess(null);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(-1, error.b);
                }
            });
        }
    }

    /**
     * Cache is updated only after the server accepts; errors keep the server's code.
     */
    public void setMeetingLocked(boolean locked, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.h(locked, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setIsMeetLocking(locked);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    public void setJoinMuteLocked(boolean locked, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.i(locked, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setIsJoinMuteAudio(locked);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    /**
     * An empty id sends an empty person id; on success the given id is cached as the focus, so an
     * empty id clears it as the focus command handler does.
     */
    public void pinParticipant(String participantId, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            MeetPersonBean person = null;
            if (!TextUtils.isEmpty(participantId)) {
                person = operations.personManager.findBeanByAnyId(participantId);
            }
            conferenceClient.b(person == null ? "" : person.getId(), participantId, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setFocusUserId(participantId);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    public void setSpeakAllowed(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.j(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    public void setLayoutAllowed(boolean allowed1, boolean allowed2, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.a(allowed1, allowed2, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    /**
     * The request bean is serialised with Gson into a JSONObject. On success the ids are removed
     * from MeetingFacade's roster before the callback; a serialisation error is printed and the
     * callback is not called.
     */
    public void moveToWaitingRoom(MoveWaitingRoomRequestBean requestBean, List<String> ids, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            try {
                JSONObject json = new JSONObject(new Gson().toJson(requestBean));
                conferenceClient.a(json, new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        try {
                            String[] array = new String[ids.size()];
                            ids.toArray(array);
                            MeetingFacade.getInstance().removeParticipants(array);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of moveToWaitingRoom, but a successful move passes the ids to inviteParticipants.
     */
    public void moveOutOfWaitingRoom(MoveWaitingRoomRequestBean requestBean, List<String> ids, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            try {
                JSONObject json = new JSONObject(new Gson().toJson(requestBean));
                conferenceClient.b(json, new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        try {
                            String[] array = new String[ids.size()];
                            ids.toArray(array);
                            MeetingFacade.getInstance().inviteParticipants(array);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setHostLocked(boolean locked, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            try {
                conferenceClient.b(CacheDataUtil.getJoinParticipantId(), locked, new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        CacheDataUtil.setAllowParticipantUpload(locked);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server result is passed through unchanged; callback may be null.
     */
    public void sendCustomMessage(String key, JSONObject json, MeetCallBack<Object> callback) {
        if (conferenceClient != null) {
            try {
                conferenceClient.a(key, json, new com.zalterix.base.a<Object>() {
                    @Override
                    public void a(Object result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送文本消息(聊天和命令)，participantId为空时发给所有人
     */
    public void sendChatMessage(String participantId, String message, MeetCallBack<Void> callback) {
        // The callback is optional; with no client nothing is sent and nothing is reported.
        if (conferenceClient != null) {
            conferenceClient.send(participantId, message, new com.zalterix.base.a<Void>() {
                @Override
                public void a(Void result) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(error.a, error.b);
                    }
                }
            });
        }
    }

    /**
     * 分组讨论socket的连接地址，地址由设置meet.oct.url给出
     */
    public void fetchOctToken(MeetCallBack<String> callback) {
        // Builds the link as base URL + "?token=" + the cached websocket token, taking the base
        // from system property meet.oct.url with a built-in default; no cached response or empty
        // token fails with 6069.
        JoinResponseBean responseBean = CacheDataUtil.getJoinResponseBean();
        if (responseBean != null && !TextUtils.isEmpty(responseBean.getWsToken())) {
            callback.onSuccess(System.getProperty("meet.oct.url", "https://meet.acme.example") + "?token=" + responseBean.getWsToken());
        } else {
            callback.onFailed(6069, "oct token获取失败");
        }
    }

    public List<MeetPersonBean> getNotJoinMeetBeans() {
        return operations != null && operations.personManager != null ? operations.personManager.findNotJoinMeetBeans() : new ArrayList<>();
    }

    public void setMeetingIdRemote(String conferenceId) {
        if (conferenceClient != null) {
            conferenceClient.i(conferenceId);
        }
    }

    /**
     * Reports GOOD when no monitor exists.
     */
    public AudioNetStatus getAudioNetStatus() {
        return operations != null && operations.statsMonitor != null ? operations.statsMonitor.getAudioNetStatus() : AudioNetStatus.GOOD;
    }

    /**
     * Publishing goes through this client; without one the error callback fires at once with a q
     * error.
     */
    @Override
    public void publishStream(LocalStream lstream, com.zalterix.conference.g opts, com.zalterix.base.a<com.zalterix.conference.e> callback) {
        if (conferenceClient != null) {
            conferenceClient.a(lstream, opts, callback);
        } else {
            callback.a(new com.zalterix.base.q("conferenceClient null 会议断了"));
        }
    }

    @Override
    public boolean isAudioDisabled() {
        return operations != null && operations.publisher != null ? operations.publisher.audioDisconnected : false;
    }

    /**
     * Only Connect counts; null, Disconnect, ServerDisconnect and EndOrLeave all return false.
     */
    @Override
    public boolean isConnected() {
        return connectStatus != null && connectStatus == MeetConnectStatus.Connect;
    }

    public boolean isEndedOrLeft() {
        return connectStatus != null && connectStatus == MeetConnectStatus.EndOrLeave;
    }

    @Override
    public void subscribe(RemoteStream stream, SubscribeOptions options, ActionCallback<Subscription> callback) {
        if (conferenceClient != null) {
            conferenceClient.a(stream, options, callback);
        } else {
            callback.a(new com.zalterix.base.q("会议断了"));
        }
    }

    @Override
    public void onMicEnabled(String streamId) {
        if (conferenceClient != null) {
            conferenceClient.a(streamId, (LocalStream) null);
        }
    }

    @Override
    public void onMicDisabled(String streamId) {
        if (conferenceClient != null) {
            conferenceClient.h(streamId);
        }
    }

    @Override
    public MediaStats getMediaStats() {
        return getMediaStatsSnapshot();
    }

    @Override
    public VideoStats getVideoStats() {
        return getLocalVideoStats2();
    }

    /**
     * Returns PeerConnectStatusUtil.isPeerDisconnect for the stream's peer state, and true when
     * the client or its peer info is missing.
     */
    @Override
    public boolean isStreamPublishing(String streamId) {
        if (conferenceClient != null) {
            com.zalterix.base.k peerInfo = conferenceClient.b(streamId);
            if (peerInfo != null && peerInfo.e() != null) {
                return PeerConnectStatusUtil.isPeerDisconnect(peerInfo.e());
            }
        }
        return true;
    }

    /**
     * Asks localPreview to restore local renders once publishing has recovered.
     */
    @Override
    public void onPublishRecovered() {
        if (operations != null && operations.localPreview != null) {
            operations.localPreview.recoverLocalStreams();
        }
    }

    public void setRenderViewLocal(BaseVideoRender render) {
        if (operations != null && operations.localPreview != null) {
            operations.localPreview.addRender(render);
        }
    }

    /**
     * True only after onServerDisconnectedToConference has set ServerDisconnect.
     */
    public boolean isConnectionLost() {
        return connectStatus == MeetConnectStatus.ServerDisconnect;
    }

    public void setConnectStatus(MeetConnectStatus meetConnectStatus) {
        connectStatus = meetConnectStatus;
    }

    public void setCameraListener(OnCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setAudioMixForced(boolean audioMixForced) {
        this.audioMixForced = audioMixForced;
    }

    public KTRtcConfig getRtcConfig() {
        return rtcConfig;
    }

    public void startAudioRecordOrMix() {
        // Both helpers must exist even though only the one matching useAudioMixStream is used.
        if (operations == null || operations.mixStream == null || operations.volumeDispatcher == null) {
            return;
        }
        if (useAudioMixStream) {
            operations.mixStream.resumeMixAudio();
        } else {
            operations.volumeDispatcher.start();
        }
    }

    public void stopAudioRecordOrMix() {
        if (operations == null || operations.mixStream == null || operations.volumeDispatcher == null) {
            return;
        }
        if (useAudioMixStream) {
            operations.mixStream.unsubscribeAsync();
        } else {
            operations.volumeDispatcher.stop();
        }
    }

    /**
     * Fails with 6068 when the monitor is missing or returns no stats.
     */
    public void getAudioStats(MeetCallBack<AudioStats> callback) {
        if (operations != null && operations.statsMonitor != null) {
            AudioStats stats = operations.statsMonitor.getAudioStats();
            if (stats != null) {
                callback.onSuccess(stats);
            } else {
                callback.onFailed(6068, "获取音频状态失败");
            }
            return;
        }
        callback.onFailed(6068, "获取音频状态失败");
    }

    public void initConferenceAndJoin(String name, final JoinResponseBean responseBean, String meetingID, MyOngoingMeetsResponseBean ongoingMeetsResponseBean, final MeetCallBack<Boolean> callback) {
        // An empty token returns without calling the callback. The response is cached, then
        // asynchronously a 60 s timeout is armed (reporting 6008 and clearing the cache) and the
        // client joins with the token.
        if (TextUtils.isEmpty(responseBean.getToken())) {
            return;
        }
        CacheDataUtil.setJoinResponseBean(responseBean);
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                MeetConferenceManager.this.startJoinTimeout0(new JoinConferenceTimeOutCallBack() {
                    @Override
                    public void callback(boolean timeout) {
                        if (timeout) {
                            try {
                                LogUtils.debugInfo("加会失败超时");
                                callback.onFailed(6008, "超时");
                                ConferenceOperator.reportFailedMessage(false, "加会超时");
                                CacheDataUtil.setJoinResponseBean(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                if (MeetConferenceManager.this.conferenceClient == null) {
                    callback.onFailed(6008, "会议断了");
                    return;
                }
                MeetConferenceManager.this.conferenceClient.a(responseBean.getToken(), new com.zalterix.base.a<com.zalterix.conference.b>() {
                    @Override
                    public void a(com.zalterix.conference.b result) {
                        List<String> ids;
                        if (ongoingMeetsResponseBean != null && (ids = ongoingMeetsResponseBean.getIds()) != null && ids.size() > 0) {
                            LogUtils.debugInfo("-----start------drop-------mine------");
                            // Other sessions of this user listed in ongoingMeetsResponseBean are
                            // kicked quietly; this runs before the timeout check, so it happens
                            // even after a timeout.
                            for (String id : ids) {
                                ParticipantControl.kickParticipantQuiet(ongoingMeetsResponseBean.getConfId(), id);
                            }
                        }
                        if (MeetConferenceManager.this.joinTimedOut) {
                            return;
                        }
                        LogUtils.debugInfo("加会成功");
                        try {
                            // On success the status becomes Connect, the timeout is cancelled, the
                            // mix mode follows the response, and join name, key, permissions, host
                            // and grouping are cached before the callback gets the host flag.
                            MeetConferenceManager.this.setConnectStatus(MeetConnectStatus.Connect);
                            MeetConferenceManager.this.cancelJoinTimeout();
                            MeetConferenceManager.this.setUseAudioMixStream(responseBean.isEnableMixStream());
                            if (result != null && result.b() != null) {
                                CacheDataUtil.setOwtId(result.b().id);
                                CacheDataUtil.setRoomId(result.a());
                                LogUtils.debugInfo("加会成功,room:" + result.a() + ",id:" + result.b().id);
                            }
                            CacheDataUtil.setJoinName(name);
                            CacheDataUtil.setJoinResponseBean(responseBean);
                            CacheDataUtil.setMeetingKey(meetingID);
                            CacheDataUtil.setUserJoinPermissionBean(new UserJoinPermissionBean(responseBean));
                            CacheDataUtil.setHostId(responseBean.getHostId());
                            //当前为分组房间
                            CacheDataUtil.setIsGroupDiscussGoing(responseBean.isGrouping());
                            if (actionListener != null && !responseBean.isOpenWaitingRoom() && responseBean.isGrouping()) {
                                actionListener.onConnectOct();
                            }
                            if (responseBean.isHost() && operations != null && operations.personManager != null) {
                                //主持人初始化邀请入会人员
                                LogUtils.debugInfo("初始化邀请入会人员列表");
                                MeetConferenceManager.this.loadInvitedUsers(true);
                            }
                            callback.onSuccess(responseBean.isHost());
                            ConferenceOperator.reportFailedMessage(true, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        LogUtils.debugInfo("加会失败8");
                        String errorMsg = error.b;
                        int code = 6008;
                        try {
                            MeetConferenceManager.this.cancelJoinTimeout();
                            // An error text containing "code" is parsed as a BaseResponse whose
                            // code and message replace the defaults; other text keeps 6008 with
                            // the raw message, and the cached response is cleared.
                            if (errorMsg != null && errorMsg.contains("code")) {
                                BaseResponse baseResponse = new Gson().fromJson(errorMsg, BaseResponse.class);
                                if (baseResponse != null) {
                                    code = baseResponse.getCode();
                                    errorMsg = baseResponse.getMessage();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFailed(code, errorMsg);
                        ConferenceOperator.reportFailedMessage(false, errorMsg);
                        CacheDataUtil.setJoinResponseBean(null);
                    }
                });
            }
        });
    }

    public void queryStreamInfo(MeetCallBack<String> callback) {
        if (conferenceClient != null) {
            conferenceClient.d(new com.zalterix.base.a<String>() {
                @Override
                public void a(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    callback.onFailed(1, error.b);
                }
            });
        }
    }

    public void onServerDisconnectedToConference() {
        // Unless already ended, the status becomes ServerDisconnect and resources are released.
        // The socket timer is removed and j() called on the client in every case, but the UI is
        // told only when not leaving.
        if (connectStatus != MeetConnectStatus.EndOrLeave) {
            connectStatus = MeetConnectStatus.ServerDisconnect;
        }
        if (connectStatus == MeetConnectStatus.ServerDisconnect) {
            onServerDisconnected();
        }
        cancelSocketTimeout();
        if (conferenceClient != null) {
            conferenceClient.j();
        }
        if (meetListener != null && !leaving) {
            LogUtils.debugInfo("meetingEndByServerDisconnected2222");
            meetListener.meetingEndByServerDisconnected();
        } else if (waitingRoomListener != null && !leaving) {
            LogUtils.debugInfo("wait meetingEndByServerDisconnected2222");
            waitingRoomListener.meetingEndByServerDisconnected();
        }
    }

    public void setAllowShare(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.d(!allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowShare(!allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    public void setAllowAnnotation(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.b(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowAnnotation(!allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    public void setAllowSeizeShare(boolean allowed, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            conferenceClient.a(allowed, new com.zalterix.base.a<Boolean>() {
                @Override
                public void a(Boolean result) {
                    CacheDataUtil.setAllowSeizeShare(!allowed);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                    if (callback != null) {
                        callback.onFailed(1, error.b);
                    }
                }
            });
        }
    }

    /**
     * 加载邀请入会人员列表
     *
     * @param isInit 为true时强制刷新，否则只在尚未加载过时加载
     */
    public void loadInvitedUsers(boolean isInit) {
        // With isInit false the list loads only if none was loaded yet; true always reloads. The
        // result is cast to JSONArray and stored before hostUpdateInvitedUser; errors are ignored.
        if (conferenceClient != null) {
            if (operations == null || operations.personManager == null) {
                return;
            }
            //已经加载过且不要求强制刷新，则不执行
            if (operations.personManager.getNotJoinMeetList() != null && !isInit) {
                return;
            }
            conferenceClient.g(new com.zalterix.base.a<Object>() {
                @Override
                public void a(Object result) {
                    try {
                        JSONArray array = (JSONArray) result;
                        operations.personManager.setNotJoinMeetList(array);
                        if (meetListener != null) {
                            meetListener.hostUpdateInvitedUser();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void a(com.zalterix.base.q error) {
                }
            });
        }
    }

    public void inviteByPhoneList(List<InviteMobilePhoneBean> invites, boolean needMobileUserToConfirm, MeetCallBack<Void> callback) {
        if (conferenceClient != null) {
            try {
                // Sends the existing invited-user JSON together with one object per new invitee
                // holding userId, name, phone and mail; JSON errors are printed and the callback
                // is not called.
                JSONArray array = operations.personManager.getInvitedUsersJson();
                JSONArray newInvite = new JSONArray();
                for (InviteMobilePhoneBean mobilePhoneBean : invites) {
                    JSONObject object = new JSONObject();
                    object.put("userId", mobilePhoneBean.getId());
                    object.put("name", mobilePhoneBean.getName());
                    object.put("phone", mobilePhoneBean.getTelPhone());
                    object.put("mail", mobilePhoneBean.getMail());
                    newInvite.put(object);
                }
                conferenceClient.a(array, newInvite, needMobileUserToConfirm, new com.zalterix.base.a<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q error) {
                        if (callback != null) {
                            callback.onFailed(error.a, error.b);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the object passed to the constructor; command handling, join and reconnect
     * paths call it for end, room moves and grouping.
     */
    interface MeetingActionListener {
        void onEndMeetingRequested();//结束会议

        void onMovedToMeetingRoom();//移到会议室

        void onMovedToWaitingRoom();//移到等候室

        void onGroupDiscussing();//正在分组讨论

        void onConnectOct();//连接oct
    }

    public void reserved(){
    }
}
