/*
 * Carries the settings for subscribing to one remote video stream: the view id to render into,
 * whether to apply automatically, the RemoteStream itself, a rate given as a string, a remote
 * profile type and an active flag. Callers build it with one of two constructors and can change
 * any field afterwards through the setters, since no field is final and no value is checked here.
 */
package com.zalterix.meetlib.model;

import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.constans.VideoContants;

public class SubscribeVideoStreamParams {

    private String surfaceViewId;
    private boolean isAutoApply;
    private RemoteStream remoteStream;
    /**
     * Kept as a String; nothing here parses or validates it, so any format check falls to the code
     * that reads it.
     */
    private String videoRate;
    private VideoContants.RemoteVideoProfileType remoteVideoProfileType;
    private boolean isActive;//是否是被选中的主讲人，用于指定的码率
    /**
     * Leaves isActive at Java's default of false, so streams built this way are not marked active
     * unless setActive(true) is called later.
     */
    public SubscribeVideoStreamParams(String surfaceViewId, boolean isAutoApply, RemoteStream remoteStream, String videoRate, VideoContants.RemoteVideoProfileType remoteVideoProfileType) {
        this.surfaceViewId = surfaceViewId;
        this.isAutoApply = isAutoApply;
        this.remoteStream = remoteStream;
        this.videoRate = videoRate;
        this.remoteVideoProfileType = remoteVideoProfileType;
    }

    /**
     * Same assignments as the five-argument constructor, plus the active flag.
     */
    public SubscribeVideoStreamParams(String surfaceViewId, boolean isAutoApply, RemoteStream remoteStream, String videoRate, VideoContants.RemoteVideoProfileType remoteVideoProfileType, boolean isActive) {
        this.surfaceViewId = surfaceViewId;
        this.isAutoApply = isAutoApply;
        this.remoteStream = remoteStream;
        this.videoRate = videoRate;
        this.remoteVideoProfileType = remoteVideoProfileType;
        this.isActive = isActive;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getSurfaceViewId() {
        return surfaceViewId;
    }

    public void setSurfaceViewId(String surfaceViewId) {
        this.surfaceViewId = surfaceViewId;
    }

    public boolean isAutoApply() {
        return isAutoApply;
    }

    public void setAutoApply(boolean autoApply) {
        isAutoApply = autoApply;
    }

    public RemoteStream getRemoteStream() {
        return remoteStream;
    }

    public void setRemoteStream(RemoteStream remoteStream) {
        this.remoteStream = remoteStream;
    }

    public VideoContants.RemoteVideoProfileType getRemoteVideoProfileType() {
        return remoteVideoProfileType;
    }

    public void setRemoteVideoProfileType(VideoContants.RemoteVideoProfileType remoteVideoProfileType) {
        this.remoteVideoProfileType = remoteVideoProfileType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
