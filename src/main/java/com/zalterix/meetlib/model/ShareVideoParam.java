/*
 * Holds video sharing parameters: frame rate, minimum and maximum bit rate and a
 * VideoContants.VideoProfileType, each set and read through plain accessors.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.VideoContants;

public class ShareVideoParam {

    private int fps;

    /**
     * Min and max are set independently; nothing here checks that minbitrate is at most maxbitrate
     * or that either is positive.
     */
    private int minbitrate;

    private int maxbitrate;

    /**
     * Null until set, while the int fields default to 0.
     */
    private VideoContants.VideoProfileType videoProfileType;

    public int getMinbitrate() {
        return minbitrate;
    }

    public void setMinbitrate(int minbitrate) {
        this.minbitrate = minbitrate;
    }

    public VideoContants.VideoProfileType getVideoProfileType() {
        return videoProfileType;
    }

    public void setVideoProfileType(VideoContants.VideoProfileType videoProfileType) {
        this.videoProfileType = videoProfileType;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getMaxbitrate() {
        return maxbitrate;
    }

    public void setMaxbitrate(int maxbitrate) {
        this.maxbitrate = maxbitrate;
    }
}
