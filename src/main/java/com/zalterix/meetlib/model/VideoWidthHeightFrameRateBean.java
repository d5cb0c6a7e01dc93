/*
 * Mutable settings for one remote subscription: the requested width, height and frame rate, a
 * bitrate, and the stream's actual size. Only the requested size and frame rate come from the
 * constructor; the rest are filled in through setters.
 */
package com.zalterix.meetlib.model;

/**
 * 订阅远程流时 apply 的宽、高、帧率、码率，以及流的真实宽高
 */
public class VideoWidthHeightFrameRateBean {
    private int width;
    private int height;
    private int framerate;
    /**
     * A double, unlike the int sizes; no unit is set here.
     */
    private double bitrate;
    private int realWidth;
    private int realHeight;

    /**
     * Bitrate, realWidth and realHeight start at 0 until their setters run, so a 0 means not known
     * yet.
     */
    public VideoWidthHeightFrameRateBean(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public double getBitrate() {
        return bitrate;
    }

    public void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }
}
