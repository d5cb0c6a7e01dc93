/*
 * Holds capture and encoding settings for local media: audio and video switches, camera choice,
 * frame rate, two bitrate values, three capture-path flags, a Camera2 switch and a video profile.
 * No constructor is declared, so every flag starts false, fps and both bitrates start at 0, and
 * videoProfileType is null. Each setter stores its value with no validation and no interplay
 * between fields.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.VideoContants;

public class AudioVideoParam {
    private boolean isOpenAudio;
    private boolean isOpenVideo;
    private boolean isCameraFront;
    private int fps; // 视频帧率
    /**
     * bitrateHigh and bitrateLow are set independently, and nothing here keeps bitrateLow at or
     * below bitrateHigh. A caller that sets bitrateHigh to 800 and bitrateLow to 1200 gets both
     * stored exactly as given.
     */
    private int bitrateHigh; // 视频码率
    private int bitrateLow; // 视频码率
    /**
     * isEncodedVideo, isTextureVideo and isRawVideo are separate booleans, so any two or all three
     * can be true at once; this class does not choose between them.
     */
    private boolean isEncodedVideo; // 是否硬编码
    private boolean isTextureVideo; // 是否使用TextureView 视频采集
    private boolean isRawVideo; // 是否使用非opengl 回调,视频采集框架使用的视频回调方式
    private boolean isUseCamera2; // 是否使用camera2，默认false

    private VideoContants.VideoProfileType videoProfileType;

    public int getBitrateLow() {
        return bitrateLow;
    }

    public void setBitrateLow(int bitrateLow) {
        this.bitrateLow = bitrateLow;
    }

    public boolean isUseCamera2() {
        return isUseCamera2;
    }

    public void setUseCamera2(boolean useCamera2) {
        isUseCamera2 = useCamera2;
    }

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

    public void setEncodedVideo(boolean encodedVideo) {
        isEncodedVideo = encodedVideo;
    }

    public boolean isEncodedVideo() {
        return isEncodedVideo;
    }

    public void setTextureVideo(boolean textureVideo) {
        isTextureVideo = textureVideo;
    }

    public boolean isTextureVideo() {
        return isTextureVideo;
    }

    public void setRawVideo(boolean rawVideo) {
        isRawVideo = rawVideo;
    }

    public boolean isRawVideo() {
        return isRawVideo;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitrateHigh() {
        return bitrateHigh;
    }

    public void setBitrateHigh(int bitrateHigh) {
        this.bitrateHigh = bitrateHigh;
    }
}
