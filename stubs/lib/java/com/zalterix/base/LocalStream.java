// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// A local stream: an optional audio track (mic) and an optional video track from a LocalVideoCapturer, its
// attributes, and the sinks that render it. No media runs here: the tracks are flags and no frame is produced.
package com.zalterix.base;

import org.webrtc.VideoSink;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalStream {
    public int resolutionWidth;
    public int resolutionHeight;
    public int frameRate;

    private final String id = UUID.randomUUID().toString();
    private final boolean audio;
    private LocalVideoCapturer capturer;
    private boolean audioEnabled = true;
    private boolean micEnabled = true;
    private boolean videoEnabled = true;
    private final HashMap<String, String> attributes = new HashMap<>();
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private boolean disposed;

    public LocalStream(MediaConstraints.a audioConstraints) {
        this(null, audioConstraints);
    }

    public LocalStream(LocalVideoCapturer capturer) {
        this(capturer, null);
    }

    public LocalStream(LocalVideoCapturer capturer, MediaConstraints.a audioConstraints) {
        this.audio = audioConstraints != null;
        setCapturer(capturer);
    }

    private void setCapturer(LocalVideoCapturer capturer) {
        this.capturer = capturer;
        if (capturer != null) {
            resolutionWidth = capturer.getWidth();
            resolutionHeight = capturer.getHeight();
            frameRate = capturer.getFps();
        }
    }

    public String id() {
        return id;
    }

    public boolean hasAudio() {
        return audio && !disposed;
    }

    public boolean hasVideo() {
        return capturer != null && !disposed;
    }

    public boolean isScreencast() {
        return capturer != null && capturer.isScreencast();
    }

    /** 打开/关闭麦克风采集 */
    public void enableMic(boolean enable) {
        micEnabled = enable;
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void disableAudio() {
        audioEnabled = false;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    /** 添加(enable)或移除视频轨 */
    public void enableCamera(boolean enable, LocalVideoCapturer capturer) {
        setCapturer(enable ? capturer : null);
        videoEnabled = enable;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes.clear();
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    public HashMap<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public void attach(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void detach(VideoSink sink) {
        sinks.remove(sink);
    }

    public void dispose() {
        disposed = true;
        sinks.clear();
        capturer = null;
    }
}
