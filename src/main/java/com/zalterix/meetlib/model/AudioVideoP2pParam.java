/*
 * Holds media settings: whether audio and video are on, the frame rate, the orientation, which
 * camera to use, and a video profile. No constructor is declared, so a new instance has both
 * switches false, frameRate 0 and videoProfileType null until the setters run. Nothing here checks
 * the values.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.VideoContants;

public class AudioVideoP2pParam {
    /**
     * These boolean fields keep an is prefix that the accessors drop: isOpenAudio() reads the
     * field isOpenAudio, and setOpenAudio(true) writes it.
     */
    private boolean isOpenAudio;// 是否开启音频
    private boolean isOpenVideo;// 是否开启视频

    private int frameRate; // 视频帧率

    private boolean isLandscape; // 是否使用横屏
    private boolean isCameraFront; // 使用前置摄像头还是后置摄像头
    private VideoContants.VideoProfileType videoProfileType;// 视频质量

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean openAudio) {
        isOpenAudio = openAudio;
    }

    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        isOpenVideo = openVideo;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public boolean isCameraFront() {
        return isCameraFront;
    }

    public void setCameraFront(boolean cameraFront) {
        isCameraFront = cameraFront;
    }



    public VideoContants.VideoProfileType getVideoProfileType() {
        return videoProfileType;
    }

    public void setVideoProfileType(VideoContants.VideoProfileType videoProfileType) {
        this.videoProfileType = videoProfileType;
    }
}
