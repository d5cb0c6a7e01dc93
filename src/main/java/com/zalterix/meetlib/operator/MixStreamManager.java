/*
 * Keeps this client's audio subscription to the conference's common mixed stream, which comes from
 * StreamUtils.getCommonStream. The work is done for a MixStreamHost, which reports connection and
 * audio-disabled state and performs the real subscribe. subscribeWithStream raises the subscribing
 * flag and runs the subscribe on TM's serial queue under mixLock. On success it stops and removes
 * every earlier subscription before adding the new one. audioMuted holds the mute choice and is
 * re-applied to each new subscription. checkAudioQuality, onAccessNodeError and resubscribeMix
 * react to stats and node errors by resubscribing or trimming the list, and release drops the host
 * so later subscribe paths bail out.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.base.ActionCallback;
import com.zalterix.base.MediaConstraints;
import com.zalterix.base.RtcError;
import com.zalterix.conference.RemoteMixedStream;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.SubscribeOptions;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.util.AccessNodeUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.RTCStatsReport;

class MixStreamManager {

    /**
     * Static, so it is shared by every instance. It guards the serialized subscribe task and its
     * success handling.
     */
    public static final Object mixLock = new Object();
    /**
     * True from the start of subscribeWithStream until a result arrives or the 3-second timer
     * fires. While true, subscribeMixStream, subscribeMixStreamIfAbsent, onAccessNodeError and
     * resubscribeMix do not start another subscribe.
     */
    private boolean subscribing;

    /**
     * Lets the manager query connection and audio state and delegate the actual subscribe without
     * holding the conference client itself.
     */
    interface MixStreamHost {
        boolean isConnected();

        void subscribe(RemoteStream stream, SubscribeOptions options, ActionCallback<Subscription> callback);

        boolean isAudioDisabled();
    }

    private final String tag = "mix_stream";

    private MixStreamHost host;
    /**
     * Defaults to false. Only subscribeMixStream checks it, and while it is false that method
     * returns without calling its callback.
     */
    private boolean enabled = false;
    /**
     * Normally holds only the latest mix subscription, because a successful subscribe clears the
     * list first. Index 0 is treated as the current one by the stats and quality checks.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Created lazily by checkAudioQuality, cleared by resetStats and set to null by release.
     */
    private AudioPacketChecker statsAnalyzer;
    /**
     * Remembers that remote mix audio should stay muted. subscribeWithStream reads it to disable
     * audio on the stream and to mute each new subscription.
     */
    private boolean audioMuted;

    MixStreamManager(MixStreamHost host) {
        this.host = host;
    }

    private boolean hasSubscriptions() {
        return subscriptions != null && subscriptions.size() > 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void subscribeMixStream(final MeetCallBack<Void> callback) {
        if (!enabled) {
            return;
        }

        // A null host, a lost connection, a subscribe already in flight or disabled audio all fail
        // with code 1, and no subscribe is started.
        if (host == null || !host.isConnected() || subscribing || host.isAudioDisabled()) {
            callback.onFailed(1, "断网、正在拉mix、断开音频，不处理");
            return;
        }
        RemoteMixedStream stream = StreamUtils.getCommonStream();

        if (stream != null) {
            LogUtils.debugInfo("混合流");
            LogUtils.debugInfo("混合流id：" + stream.id());
            // Video is disabled on the mixed stream before subscribing, so only audio is requested
            // from it.
            if (stream.hasVideo()) {
                stream.disableVideo();
            }
            subscribeWithStream(stream, callback);
        } else {
            callback.onFailed(1, "没有mix流");
        }
    }

    /**
     * Does nothing if any subscription exists. Otherwise it runs the same checks as
     * subscribeMixStream, minus enabled, and ignores the outcome.
     */
    public void subscribeMixStreamIfAbsent() {
        if (hasSubscriptions()) {
            //有订阅流了就不去订阅mix了
            return;
        }

        if (host == null || !host.isConnected() || subscribing || host.isAudioDisabled()) {
            return;
        }
        RemoteMixedStream stream = StreamUtils.getCommonStream();
        if (stream != null) {
            LogUtils.debugInfo("混合流");
            LogUtils.debugInfo("混合流id：" + stream.id());
            if (stream.hasVideo()) {
                stream.disableVideo();
            }
            subscribeWithStream(stream, new MeetCallBack<Void>() {

                @Override
                public void onSuccess(Void audioStats) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    /**
     * Each entry is removed before stop is called. If stop throws, the exception ends the loop:
     * the failing entry is already gone, but later entries stay in the list.
     */
    public void unsubscribeAll() {
        try {
            if (subscriptions != null) {
                Iterator<Subscription> iterator = subscriptions.iterator();
                while (iterator.hasNext()) {
                    Subscription subscription = iterator.next();
                    iterator.remove();
                    if (subscription != null) {
                        subscription.stop();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes and stops every subscription whose id equals streamId; a null or empty streamId
     * matches nothing.
     */
    private void unsubscribeById(String streamId) {
        if (subscriptions != null) {
            Iterator<Subscription> iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription subscription = iterator.next();
                if (!TextUtils.isEmpty(streamId) && subscription != null && streamId.equals(subscription.id)) {
                    iterator.remove();
                    subscription.stop();
                }
            }
        }
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Re-enables audio on the common stream and unmutes only subscriptions that report muted
     * audio. It neither changes audioMuted nor reports a result.
     */
    public void unmuteSubscribedAudio() {
        if (hasSubscriptions()) {
            RemoteMixedStream localStream = StreamUtils.getCommonStream();
            if (localStream != null) {
                localStream.enableAudio();
            }
            for (Subscription subscription : subscriptions) {
                if (subscription != null && subscription.isMuteAudio()) {
                    LogUtils.debugInfo("执行了unmuteMixStreamAudioByCheck");
                    subscription.unmute(MediaConstraints.TrackKind.AUDIO, new ActionCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            LogUtils.debugInfo("开启mix声音");
                        }

                        @Override
                        public void onFailure(RtcError e) {

                        }
                    });
                }
            }
        }
    }

    /**
     * 订阅混流
     */
    public void subscribeWithStream(final RemoteMixedStream stream, final MeetCallBack<Void> callback) {
        try {
            // Turned off before each subscribe attempt.
            MeetFacade.setLogEnabled(false);
            subscribing = true;
            // After 3000 ms this clears subscribing even if the host never answers, so a lost
            // callback cannot block later subscribes. It can also clear the flag while a slow
            // subscribe is still in flight.
            TM.postAsyncDelay(new Runnable() {
                @Override
                public void run() {
                    subscribing = false;
                    LogUtils.debugInfo("----》释放了isSubscribeMixStreaming");
                }
            }, 3000);
            // Queued on the serial "mix_stream" queue and run under mixLock, so subscribe attempts
            // and their result handling run one at a time in queue order.
            TM.executeSerial(new Runnable() {
                public void run() {
                    synchronized (mixLock) {
                        // release sets host to null, so a task queued before release reports
                        // failure instead of subscribing.
                        if (host == null) {
                            callback.onFailed(1, "会议断了");
                            return;
                        }

                        LogUtils.debugInfo("----》执行订阅mix");

                        SubscribeOptions.Constraints builder = SubscribeOptions.Constraints.builder().build();
                        SubscribeOptions subscriptionOptions = SubscribeOptions.builder(true, false).setConstraints(builder).build();

                        // Disabling audio on the stream before subscribing keeps a muted user
                        // silent from the first moment of the new subscription.
                        if (audioMuted) {
                            LogUtils.debugErrorInfo("调用了mix的disableAudio");
                            stream.disableAudio();
                        }

                        host.subscribe(stream, subscriptionOptions, new ActionCallback<Subscription>() {
                            @Override
                            public void onSuccess(final Subscription subscription) {
                                // Success handling goes back onto the same serial queue, so it is
                                // ordered after any unsubscribe or subscribe work queued earlier.
                                TM.executeSerial(new Runnable() {
                                    @Override
                                    public void run() {

                                        synchronized (mixLock) {
                                            try {
                                                // Stops all earlier subscriptions first, so a
                                                // successful subscribe replaces the list instead of
                                                // adding a second mix.
                                                unsubscribeAll();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                            try {
                                                subscribing = false;

                                                LogUtils.debugInfo("订阅的混合流--->：" + subscription.id);

                                                LogUtils.debugInfo("------->混合流 订阅成功");

                                                // If audio was disabled while the subscribe was
                                                // pending, the new subscription is stopped as well.
                                                // The list is then left empty and failure is
                                                // reported.
                                                if (host != null && host.isAudioDisabled()) {
                                                    subscription.stop();
                                                    callback.onFailed(1, "订阅mix失败,因为已经断开音频了");
                                                    return;
                                                }

                                                addSubscription(subscription);
                                                // Re-applies the stored mute to the new
                                                // subscription; the mute result is ignored.
                                                if (subscriptions != null && audioMuted) {
                                                    LogUtils.debugErrorInfo("调用了mix的muteMixStreamAudio");
                                                    muteMixAudio(new MeetCallBack<Void>() {
                                                        @Override
                                                        public void onSuccess(Void audioStats) {

                                                        }

                                                        @Override
                                                        public void onFailed(int code, String msg) {

                                                        }
                                                    });
                                                }

                                                // Only this path checks callback for null. The
                                                // failure paths call it directly, so callers must
                                                // pass a non-null callback.
                                                if (callback != null) {
                                                    callback.onSuccess(null);
                                                }
                                            }
                                            catch (Exception ex) {
                                                ex.printStackTrace();
                                                callback.onFailed(1, "订阅mix失败：" + ex.getMessage());
                                            }

                                        }

                                    }
                                }, tag);
                            }

                            @Override
                            public void onFailure(final RtcError e) {

                                TM.executeSerial(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The failure path also clears subscribing, so the next
                                        // attempt need not wait for the 3-second timer.
                                        subscribing = false;
                                        LogUtils.debugInfo("混合流 订阅失败");
                                        LogUtils.debugInfo("Failed to subscribe :" + e.errorMessage);
                                        callback.onFailed(1, e.errorMessage);
                                    }
                                }, tag);

                            }
                        });
                    }
                }
            }, tag);


        } catch (Exception ex) {
            // Catches exceptions thrown while scheduling the work; the error message is reported
            // with code 1.
            ex.printStackTrace();
            callback.onFailed(1, ex.getMessage());
        }
    }

    /**
     * Clears audioMuted before either branch, so a fresh subscription is not muted again. With no
     * subscriptions it falls back to subscribing, which may fail if the manager is disabled or
     * busy.
     */
    public void unmuteOrSubscribe(MeetCallBack<Void> callback) {
        audioMuted = false;
        if (hasSubscriptions()) {
            unmuteMixAudio(callback);
        } else {//用户只订阅mix流
            subscribeMixStream(callback);
        }
    }

    /**
     * Same decision as unmuteOrSubscribe, but the result of either branch is ignored.
     */
    public void resumeMixAudio() {
        audioMuted = false;
        if (hasSubscriptions()) {
            unmuteMixAudio(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void audioStats) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {//用户只订阅mix流
            subscribeMixStream(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void audioStats) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    /**
     * Stopping runs on the serial queue, after any subscribe already queued there, so an earlier
     * subscribe cannot finish after this cleanup.
     */
    public void unsubscribeAsync() {
        LogUtils.debugInfo("取消订阅混合流-------》666");
        if (subscriptions != null && subscriptions.size() > 0) {

            TM.executeSerial(new Runnable() {
                @Override
                public void run() {
                    try {
                        unsubscribeAll();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, tag);
        }
    }


    public void onAccessNodeError(String text) {
        try {
            // Stats are reset first, so the next quality check does not compare against packets
            // from the failed path.
            resetStats();

            if (host == null || subscribing || host.isAudioDisabled()) {
                //host为空,或者正在订阅mix流，不执行任何操作
                return;
            }

            // A non-ICE error gets a fresh mix subscription. An ICE failure keeps the first
            // subscription, passing its id to StreamStateHelper.handleStreamId, and drops the
            // others by id.
            if (!AccessNodeUtil.isIceFailed(text)) {
                LogUtils.debugInfo("-------》dealAccessNodeError：mix挂了 --->");
                subscribeMixStream(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void audioStats) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            } else {
                if (subscriptions != null) {
                    LogUtils.debugInfo("执行restartPeerConnectionChannel--->mix");
                    for (int i = 0; i < subscriptions.size(); i++) {
                        if (subscriptions.get(i) != null) {
                            if (i == 0) {
                                StreamStateHelper.handleStreamId(subscriptions.get(i).id);
                            } else {
                                unsubscribeById(subscriptions.get(i).id);
                            }
                        }
                    }
                } else {
                    subscribeMixStream(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void audioStats) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 重新拉一路混合流
     */
    public void resubscribeMix() {

        // Skipped while a subscribe is in flight. On success, subscribeWithStream stops the old
        // subscriptions, so this swaps the mix rather than adding one.
        LogUtils.debugInfo("干掉mix，重新拉一路mix--->mix");

        if (subscribing) {
            LogUtils.debugInfo("正在订阅mix，不处理");
            return;
        }

        resetStats();

        subscribeMixStream(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void audioStats) {

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }


    /**
     * Always disables audio on the common stream. audioMuted is set only when subscriptions exist,
     * and the callback fires once per subscription result. For example, two subscriptions can
     * produce two onSuccess calls. With no subscriptions it reports success at once.
     */
    public void muteMixAudio(final MeetCallBack<Void> callback) {
        try {
            RemoteMixedStream commonStream = StreamUtils.getCommonStream();
            if (commonStream != null) {
                commonStream.disableAudio();
            }

            if (subscriptions != null && subscriptions.size() > 0) {

                LogUtils.debugErrorInfo("调用了mix的muteMixStreamAudio");

                audioMuted = true;

                for (Subscription subscription : subscriptions) {
                    if (subscription != null) {
                        subscription.mute(MediaConstraints.TrackKind.AUDIO, new ActionCallback<Void>() {
                            @Override
                            public void onSuccess(Void v) {

                                LogUtils.debugErrorInfo("成功mix给mute了");
                                callback.onSuccess(v);
                            }

                            @Override
                            public void onFailure(RtcError e) {
                                callback.onFailed(6043, "关闭远端音频失败" + e.errorMessage);
                            }
                        });
                    }
                }
            } else {
                callback.onSuccess(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailed(6043, "关闭远端音频失败");
        }
    }

    /**
     * Clears audioMuted even when it then fails. The callback fires once per subscription, and an
     * empty list fails with code 6044.
     */
    public void unmuteMixAudio(final MeetCallBack<Void> callback) {
        audioMuted = false;
        if (hasSubscriptions()) {

            RemoteMixedStream localStream = StreamUtils.getCommonStream();

            if (localStream != null) {
                localStream.enableAudio();
            }

            for (Subscription subscription : subscriptions) {
                subscription.unmute(MediaConstraints.TrackKind.AUDIO, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtils.debugInfo("开启mix声音");
                        callback.onSuccess(v);
                    }

                    @Override
                    public void onFailure(RtcError e) {
                        callback.onFailed(6044, "开启远端音频失败:" + e.errorMessage);
                    }
                });
            }
        } else {
            callback.onFailed(6044, "开启远端音频失败");
        }
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public boolean getAudioMuted() {
        return audioMuted;
    }

    /**
     * 是否订阅了mix流
     */
    public boolean isSubscribed(String streamId) {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (subscription != null && !TextUtils.isEmpty(streamId) && streamId.equals(subscription.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads stats only from the first subscription. An empty list or a null first entry fails with
     * code 6045.
     */
    public void getAudioStats(final MeetCallBack<RTCStatsReport> callback) {
        if (subscriptions != null && subscriptions.size() > 0 && subscriptions.get(0) != null) {
            subscriptions.get(0).getStats(new ActionCallback<RTCStatsReport>() {
                @Override
                public void onSuccess(RTCStatsReport stats) {
                    callback.onSuccess(stats);
                }

                @Override
                public void onFailure(RtcError e) {
                    callback.onFailed(6045, "获取音频状况失败");
                }
            });
        } else {
            callback.onFailed(6045, "当前音频流不存在");
        }
    }

    /**
     * Fails with code 1 if there is no first subscription. When the host is gone, disconnected or
     * has audio disabled, it returns without calling the callback. Otherwise it passes on whether
     * the analyzer sees new audio packets in the first subscription's stats.
     */
    public void checkAudioQuality(final MeetCallBack<Boolean> callback) {
        try {
            if (subscriptions == null || subscriptions.size() == 0 || subscriptions.get(0) == null) {
                callback.onFailed(1, "mix不存在");
                return;
            }

            if (host == null || !host.isConnected() || host.isAudioDisabled()) {
                //会议断了，或者已经断开音频了，不检查
                return;
            }

            final Subscription subscriptionTemp = subscriptions.get(0);

            subscriptionTemp.getStats(new ActionCallback<RTCStatsReport>() {
                @Override
                public void onSuccess(RTCStatsReport stats) {

                    if (statsAnalyzer == null) {
                        statsAnalyzer = new AudioPacketChecker();
                    }

                    callback.onSuccess(statsAnalyzer.hasNewAudioPackets(stats));
                }

                @Override
                public void onFailure(RtcError e) {
                    try {
                        callback.onFailed(1, e.errorMessage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            //remove其他流
            if (subscriptions != null) {
                Iterator<Subscription> iterator = subscriptions.iterator();
                while (iterator.hasNext()) {
                    Subscription subscriptionTemp1 = iterator.next();
                    if (subscriptionTemp1 != null && subscriptionTemp != null && subscriptionTemp1.id != null && !subscriptionTemp1.id.equals(subscriptionTemp.id)) {
                        iterator.remove();
                        subscriptionTemp1.stop();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves the analyzer in place but clears what it has recorded, so the next check starts from
     * a fresh baseline.
     */
    public void resetStats() {
        if (statsAnalyzer != null) {
            statsAnalyzer.clearStats();
        }
    }

    /**
     * Clears the list without calling stop on its entries. A null host makes later subscribe
     * attempts fail or return early.
     */
    public void release() {
        statsAnalyzer = null;

        if (subscriptions != null) {
            subscriptions.clear();
        }

        host = null;
    }
}
