/*
 * Groups the helpers for one conference, all built from a single MeetConferenceManager that also
 * serves as the MixStreamHost for volume-driven subscriptions. release tears them down in a fixed
 * order, stopping the background work before the objects it queries. StatsMonitor polls publish,
 * share, speaker and mix-audio statistics on a daemon timer; it writes the latest results into
 * volatile fields for getters on other threads and keeps audio counters so it can report
 * per-interval rates. VolumeDispatcher reads server volume reports and subscribes to the audio of
 * each remote stream reported with positive energy.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.base.ActionCallback;
import com.zalterix.base.ActionError;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.SubscribeOptions;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.model.AudioNetStatus;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.NumberUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一场会议的各个操作者：人员、自己推流、混音流、订阅、静音控制、本地画面，以及媒体状态统计和音量分发。
 * 会议对象创建时一起创建，会议断开或释放时一起释放
 */
class MeetOperations {
    /**
     * 媒体状态的统计间隔（秒）
     */
    static final int STATS_INTERVAL_SECONDS = 2;

    final MeetPersonManager personManager;
    final StreamPublisher publisher;
    final MixStreamManager mixStream;
    final SubscriptionManager subscriber;
    final ParticipantMuteOperator audioControl;
    final RenderCache localPreview;
    final StatsMonitor statsMonitor;
    final VolumeDispatcher volumeDispatcher;

    /**
     * Order matters here: personManager must exist before publisher and audioControl receive it,
     * and localPreview before subscriber.
     */
    MeetOperations(MeetConferenceManager manager) {
        personManager = new MeetPersonManager(manager);
        publisher = new StreamPublisher(manager, personManager, manager.getConferenceClient());
        mixStream = new MixStreamManager(manager);
        localPreview = new RenderCache();
        subscriber = new SubscriptionManager(manager, localPreview);
        audioControl = new ParticipantMuteOperator(personManager, manager.getConferenceClient());
        statsMonitor = new StatsMonitor();
        volumeDispatcher = new VolumeDispatcher(manager);
    }

    /**
     * 停止统计和推拉流，释放各操作者；可重复调用
     */
    void release() {
        // The timer and volume subscriptions stop first, so no new tick is scheduled against the
        // publisher, mix stream or subscriber while they are released.
        statsMonitor.stop();
        volumeDispatcher.stop();
        // The publication is stopped before the stream is disposed, and both happen before the
        // publisher itself is released.
        publisher.stopPublication();
        publisher.disposeStream();
        publisher.release();
        // Mix subscriptions are ended before the mix manager is released.
        mixStream.unsubscribeAll();
        mixStream.release();
        subscriber.release();
        localPreview.clearRenders();
        audioControl.release();
        personManager.release();
    }

    /**
     * 会中媒体状态：每 STATS_INTERVAL_SECONDS 秒取一次自己推的视频、共享画面、主讲人画面和混音音频的统计
     */
    class StatsMonitor {
        /**
         * One collector instance is reused on every tick, each time with the same interval.
         */
        private final VideoStatsCollector localCollector = new VideoStatsCollector();
        private Timer timer;
        /**
         * Volatile because setSubscribed writes it from any thread while the timer thread reads
         * it. The stats fields are volatile for the same reason: callbacks write them and the
         * getters read them.
         */
        private volatile boolean audioMuted;
        private volatile VideoStats localVideoStats;
        private volatile VideoStats shareVideoStats;
        private volatile VideoStats remoteVideoStats;
        private volatile AudioStats audioStats;
        private volatile AudioNetStatus audioNetStatus = AudioNetStatus.GOOD;
        /**
         * Cumulative counters from the previous audio report, used to turn running totals into
         * per-interval amounts. Only the synchronized onAudioReport and reset change them.
         */
        private long lastAudioBytes;
        private long lastAudioPackets;
        private long lastAudioLost;

        /**
         * A second call while a timer exists does nothing. The first tick comes after 2 s and then
         * every 2 s. While the host is disconnected, ticks skip collection and the last values
         * stay in place.
         */
        synchronized void start(final MixStreamManager.MixStreamHost host) {
            if (timer != null) {
                return;
            }
            timer = new Timer("meet-stats", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (host.isConnected()) {
                        collect();
                    }
                }
            }, STATS_INTERVAL_SECONDS * 1000L, STATS_INTERVAL_SECONDS * 1000L);
        }

        /**
         * Cached stats are not cleared, and a later start creates a fresh timer.
         */
        synchronized void stop() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        /**
         * All four requests are issued without waiting for one another. Each callback writes only
         * its own field, so one failure clears just that value.
         */
        private void collect() {
            publisher.getPublishStats(new MeetCallBack<RTCStatsReport>() {
                @Override
                public void onSuccess(RTCStatsReport report) {
                    localVideoStats = localCollector.collectVideoStats(report, true, STATS_INTERVAL_SECONDS);
                }

                @Override
                public void onFailed(int code, String msg) {
                    localVideoStats = null;
                }
            });
            subscriber.getStatsByShowType(VideoRenderShowType.SHARE, STATS_INTERVAL_SECONDS, new MeetCallBack<VideoStats>() {
                @Override
                public void onSuccess(VideoStats stats) {
                    shareVideoStats = stats;
                }

                @Override
                public void onFailed(int code, String msg) {
                    shareVideoStats = null;
                }
            });
            // Uses the SPERKER show type as declared.
            subscriber.getStatsByShowType(VideoRenderShowType.SPERKER, STATS_INTERVAL_SECONDS, new MeetCallBack<VideoStats>() {
                @Override
                public void onSuccess(VideoStats stats) {
                    remoteVideoStats = stats;
                }

                @Override
                public void onFailed(int code, String msg) {
                    remoteVideoStats = null;
                }
            });
            // While muted, the audio request is skipped and audioStats stays as setSubscribed left
            // it.
            if (audioMuted) {
                return;
            }
            mixStream.getAudioStats(new MeetCallBack<RTCStatsReport>() {
                @Override
                public void onSuccess(RTCStatsReport report) {
                    onAudioReport(report);
                }

                @Override
                public void onFailed(int code, String msg) {
                    audioStats = null;
                }
            });
        }

        /**
         * 混音流收到的音频：码率 kbps、丢包率、抖动 ms；丢包率 5% 以下网络好，20% 以下一般，再高为差
         */
        private synchronized void onAudioReport(RTCStatsReport report) {
            // Scans every stats entry. Codec, bytes, packets, loss and jitter come from the
            // inbound-rtp entry whose mediaType is audio; if there are several, the last one wins.
            // Round-trip time comes from any candidate-pair entry that has currentRoundTripTime.
            if (report == null || report.getStatsMap() == null) {
                return;
            }
            String codec = "";
            String roundTripTime = "";
            long bytes = -1;
            long packets = 0;
            long lost = 0;
            double jitter = 0;
            for (RTCStats stat : report.getStatsMap().values()) {
                Map<String, Object> m = stat.getMembers();
                if (m == null) {
                    continue;
                }
                if ("inbound-rtp".equals(stat.getType()) && "audio".equals(m.get("mediaType"))) {
                    codec = m.get("codecId") == null ? "" : m.get("codecId").toString();
                    bytes = number(m.get("bytesReceived"));
                    packets = number(m.get("packetsReceived"));
                    lost = number(m.get("packetsLost"));
                    // Jitter is taken as seconds and stored in milliseconds; for example, 0.012
                    // becomes 12.0. A missing or non-numeric value gives 0.
                    jitter = m.get("jitter") instanceof Number ? ((Number) m.get("jitter")).doubleValue() * 1000 : 0;
                } else if ("candidate-pair".equals(stat.getType()) && m.get("currentRoundTripTime") instanceof Number) {
                    // Truncated to whole milliseconds; for example, 0.0456 s becomes "45".
                    roundTripTime = String.valueOf((long) (((Number) m.get("currentRoundTripTime")).doubleValue() * 1000));
                }
            }
            // bytes stays -1 when no inbound audio entry was found. Returning here leaves the
            // previous stats and counters untouched.
            if (bytes < 0) {
                return;
            }
            // Example: a baseline of 100000 bytes and a current 150000 give 50000*8/1000/2 = 200
            // kbps. If the counter is below the baseline, Math.max makes the result 0 instead of
            // negative.
            long kbps = Math.max(0, bytes - lastAudioBytes) * 8 / 1000 / STATS_INTERVAL_SECONDS;
            long newPackets = packets - lastAudioPackets;
            long newLost = lost - lastAudioLost;
            // Loss is the share of this interval's packets that were lost: new lost divided by new
            // lost plus new received. For example, 5 lost and 95 received gives 0.05. A new-loss
            // count of zero or below yields 0.
            double lossRate = newLost <= 0 ? 0 : (double) newLost / (newLost + Math.max(0, newPackets));
            lastAudioBytes = bytes;
            lastAudioPackets = packets;
            lastAudioLost = lost;
            audioStats = new AudioStats(codec, String.valueOf(kbps), roundTripTime, NumberUtil.formatDouble(lossRate), NumberUtil.formatDouble(jitter));
            // The GOOD test is strictly below 0.05, so the 0.05 from the example above counts as
            // COMMON; 0.2 and above is BAD.
            audioNetStatus = lossRate < 0.05 ? AudioNetStatus.GOOD : lossRate < 0.2 ? AudioNetStatus.COMMON : AudioNetStatus.BAD;
        }

        /**
         * A missing or non-numeric member counts as 0.
         */
        private long number(Object value) {
            return value instanceof Number ? ((Number) value).longValue() : 0;
        }

        /**
         * 混音流是否静音（静音时不统计音频）
         */
        void setSubscribed(boolean muted) {
            // Not synchronized and does not reset the baselines. A true value clears audioStats
            // and sets the status back to GOOD, so the getters show nothing stale while muted.
            audioMuted = muted;
            if (muted) {
                audioStats = null;
                audioNetStatus = AudioNetStatus.GOOD;
            }
        }

        /**
         * 重新订阅音频后，音频统计从头算
         */
        synchronized void reset() {
            // With the baselines at zero, the next report's cumulative totals are treated as one
            // interval's worth.
            lastAudioBytes = 0;
            lastAudioPackets = 0;
            lastAudioLost = 0;
            audioStats = null;
            audioNetStatus = AudioNetStatus.GOOD;
            // The mix stream's own statistics are reset along with these.
            mixStream.resetStats();
        }

        VideoStats getLocalVideoStats() {
            return localVideoStats;
        }

        VideoStats getRemoteVideoStats() {
            return remoteVideoStats;
        }

        VideoStats getShareVideoStats() {
            return shareVideoStats;
        }

        AudioStats getAudioStats() {
            return audioStats;
        }

        AudioNetStatus getAudioNetStatus() {
            return audioNetStatus;
        }

        MediaStats getMediaStats() {
            // Either part may be null, for example while muted or after a failed request.
            return new MediaStats(audioStats, localVideoStats);
        }
    }

    /**
     * 不用混音流时的音频：按服务端上报的音量 {data:{value:[{streamName_, energy_}]}}，订阅正在说话的人的音频流
     */
    static class VolumeDispatcher {
        private final MixStreamManager.MixStreamHost host;
        /**
         * Maps a stream id to its live audio subscription. pendingSubscriptions marks ids whose
         * subscribe call is still in flight, so repeated volume reports don't start duplicate
         * subscriptions.
         */
        private final Map<String, Subscription> audioSubscriptions = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<String, Boolean> pendingSubscriptions = new ConcurrentHashMap<>();
        private volatile boolean started;

        VolumeDispatcher(MixStreamManager.MixStreamHost host) {
            this.host = host;
        }

        void start() {
            // Only sets the flag; no subscriptions are made until volume reports arrive.
            started = true;
        }

        void stop() {
            // Established subscriptions are stopped and dropped here. Calls still in flight are
            // stopped in their success callback because started is now false.
            started = false;
            for (Subscription subscription : audioSubscriptions.values()) {
                subscription.stop();
            }
            audioSubscriptions.clear();
        }

        void onUserVolume(JSONObject userVolume) {
            JSONObject data = userVolume == null ? null : userVolume.optJSONObject("data");
            JSONArray value = data == null ? null : data.optJSONArray("value");
            // Reports are ignored before start, after stop, or when data.value is missing.
            if (!started || value == null) {
                return;
            }
            for (int i = 0; i < value.length(); i++) {
                JSONObject item = value.optJSONObject(i);
                String streamId = item == null ? null : item.optString("streamName_");
                // Each entry is skipped if its energy_ is not above 0, its name is empty, it is
                // already subscribed, it is this user's own stream, or it is already pending.
                // putIfAbsent is checked last, so it claims an id only after every other test
                // passes, and two concurrent reports for the same stream start just one
                // subscription.
                if (item == null || item.optInt("energy_") <= 0 || TextUtils.isEmpty(streamId)
                        || audioSubscriptions.containsKey(streamId) || StreamUtils.isMySelfStream(streamId)
                        || pendingSubscriptions.putIfAbsent(streamId, Boolean.TRUE) != null) {
                    continue;
                }
                RemoteStream stream = StreamUtils.getStreamById(streamId);
                if (stream != null) {
                    subscribeAudio(streamId, stream);
                } else {
                    // An unknown stream releases its claim, so a later report can try again.
                    pendingSubscriptions.remove(streamId);
                }
            }
        }

        private void subscribeAudio(final String streamId, RemoteStream stream) {
            host.subscribe(stream, SubscribeOptions.builder(true, false).build(), new ActionCallback<Subscription>() {
                @Override
                public void onSuccess(Subscription subscription) {
                    // If stop ran while the call was in flight, the subscription is ended instead
                    // of stored.
                    if (started) {
                        audioSubscriptions.put(streamId, subscription);
                    } else {
                        subscription.stop();
                    }
                    // The pending mark is removed after the put, so at no point is the id neither
                    // pending nor subscribed.
                    pendingSubscriptions.remove(streamId);
                }

                @Override
                public void onFailure(ActionError error) {
                    pendingSubscriptions.remove(streamId);
                    LogUtils.debugInfo("订阅音频失败：" + streamId);
                }
            });
        }
    }
}
