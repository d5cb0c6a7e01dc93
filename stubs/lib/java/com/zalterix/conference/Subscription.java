// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A subscription to a room stream. Its observers hear when the publisher mutes/unmutes a track and when the stream
// ends. No media runs here: the stats count no bytes.
package com.zalterix.conference;

import com.zalterix.base.MediaConstraints;

import org.webrtc.RTCStatsReport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Subscription {

    public interface SubscriptionObserver {
        void onEnded();

        void onMute(MediaConstraints.TrackKind kind);

        void onUnmute(MediaConstraints.TrackKind kind);
    }

    public static class ApplyOptions {
        public int frameRate;
        public double bitrate;
        public int width;
        public int height;
        public boolean audio = true;
        public boolean video = true;
    }

    public final String id;
    final String streamId;
    final boolean audio;
    final ConferenceClient client;
    ApplyOptions options = new ApplyOptions();
    boolean ended;
    private boolean muteAudio;
    private boolean muteVideo;
    private String proportion;
    final List<SubscriptionObserver> observers = new CopyOnWriteArrayList<>();

    Subscription(String id, String streamId, boolean audio, ConferenceClient client) {
        this.id = id;
        this.streamId = streamId;
        this.audio = audio;
        this.client = client;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void addObserver(SubscriptionObserver observer) {
        observers.add(observer);
    }

    public void mute(MediaConstraints.TrackKind kind, com.zalterix.base.a<Void> callback) {
        setMuted(kind, true, callback);
    }

    public void unmute(MediaConstraints.TrackKind kind, com.zalterix.base.a<Void> callback) {
        setMuted(kind, false, callback);
    }

    private void setMuted(MediaConstraints.TrackKind kind, boolean muted, com.zalterix.base.a<Void> callback) {
        if (ended) {
            callback.a(new com.zalterix.base.q("Subscription does NOT exist"));
            return;
        }
        if (kind == MediaConstraints.TrackKind.AUDIO) {
            muteAudio = muted;
        } else {
            muteVideo = muted;
        }
        callback.a((Void) null);
    }

    /** 更新订阅参数 (分辨率、帧率、码率) */
    public void applyOptions(ApplyOptions options, String streamId, com.zalterix.base.a<Void> callback) {
        if (ended || !client.hasStream(streamId)) {
            callback.a(new com.zalterix.base.q("Subscription does NOT exist"));
            return;
        }
        this.options = options;
        callback.a((Void) null);
    }

    /** 设置画面比例 */
    public void setPcProportion(String proportion, com.zalterix.base.a<Void> callback) {
        if (ended) {
            callback.a(new com.zalterix.base.q("Subscription does NOT exist"));
            return;
        }
        this.proportion = proportion;
        callback.a((Void) null);
    }

    public void getStats(com.zalterix.base.a<RTCStatsReport> callback) {
        client.subscriptionStats(this, callback);
    }

    public void stop() {
        client.unsubscribe(this);
    }
}
