// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A stream of the room as the server describes it, built from its JSON info:
// {"id", "origin" (participant id), "mixed", "video": CAMERA|SCREEN_CAST|MIXED, "audio": MIC|SCREEN_CAST|MIXED,
//  "width", "height", "framerate", "attributes": {...}}. No media runs here: attached sinks get no frames.
package com.zalterix.conference;

import org.json.JSONObject;
import org.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteStream extends ConferenceStream {

    public static class StreamSourceInfo {
        public enum VideoSourceInfo {
            CAMERA, SCREEN_CAST, MIXED
        }

        public enum AudioSourceInfo {
            MIC, SCREEN_CAST, MIXED
        }

        public final VideoSourceInfo a;
        public final AudioSourceInfo b;
        public final VideoSourceInfo videoSource;
        public final AudioSourceInfo audioSource;

        StreamSourceInfo(VideoSourceInfo video, AudioSourceInfo audio) {
            this.a = this.videoSource = video;
            this.b = this.audioSource = audio;
        }
    }

    public static class PublicationSettings {
        /** 视频: a 宽, b 高 */
        public static class Video {
            public final int a;
            public final int b;

            Video(int width, int height) {
                this.a = width;
                this.b = height;
            }
        }

        public final Video a;

        PublicationSettings(Video video) {
            this.a = video;
        }
    }

    public static class SubscriptionCapability {
        /** 视频: a 可订阅的分辨率, b 可订阅的帧率 */
        public static class Video {
            public final List<HashMap<String, Integer>> a = new ArrayList<>();
            public final List<Integer> b = new ArrayList<>();
        }

        public final Video a = new Video();
    }

    public PublicationSettings publicationSettings;
    public SubscriptionCapability subscriptionCapability;

    private JSONObject info;
    private StreamSourceInfo sourceInfo;
    private final HashMap<String, String> attributes = new HashMap<>();
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public RemoteStream(String id, JSONObject info) {
        super(id);
        update(info == null ? new JSONObject() : info);
    }

    static RemoteStream of(JSONObject info) {
        String id = info.optString("id");
        return info.optBoolean("mixed") ? new h(id, info) : new RemoteStream(id, info);
    }

    final void update(JSONObject info) {
        this.info = info;
        String video = info.optString("video", null);
        String audio = info.optString("audio", null);
        sourceInfo = new StreamSourceInfo(video == null ? null : StreamSourceInfo.VideoSourceInfo.valueOf(video),
                audio == null ? null : StreamSourceInfo.AudioSourceInfo.valueOf(audio));
        int width = info.optInt("width");
        int height = info.optInt("height");
        int frameRate = info.optInt("framerate");
        publicationSettings = new PublicationSettings(video == null ? null : new PublicationSettings.Video(width, height));
        subscriptionCapability = new SubscriptionCapability();
        if (video != null && width > 0 && height > 0) {
            // 服务端可转出原始分辨率和它的一半
            for (int scale = 1; scale <= 2; scale++) {
                HashMap<String, Integer> resolution = new HashMap<>();
                resolution.put("width", width / scale);
                resolution.put("height", height / scale);
                subscriptionCapability.a.a.add(resolution);
            }
        }
        if (video != null && frameRate > 0) {
            subscriptionCapability.a.b.add(frameRate);
        }
        attributes.clear();
        JSONObject attrs = info.optJSONObject("attributes");
        if (attrs != null) {
            for (Iterator<String> it = attrs.keys(); it.hasNext(); ) {
                String key = it.next();
                attributes.put(key, attrs.optString(key));
            }
        }
    }

    /** 流在服务端的 id (副本的 id() 是本地 id) */
    public String remoteStreamId() {
        return info.optString("id", id);
    }

    /** 发布者的 participant id */
    public String origin() {
        return info.optString("origin", null);
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public StreamSourceInfo getStreamSourceInfo() {
        return sourceInfo;
    }

    public JSONObject getStreamJsonInfo() {
        return info;
    }

    public boolean hasVideo() {
        return sourceInfo.a != null && videoEnabled;
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void disableAudio() {
        audioEnabled = false;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    public void attach(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void detach(VideoSink sink) {
        sinks.remove(sink);
    }
}
