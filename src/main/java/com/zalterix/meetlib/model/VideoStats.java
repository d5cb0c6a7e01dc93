/*
 * An immutable snapshot of one video stream's statistics, filled once through the constructor.
 * Most values are preformatted strings; loss rate and jitter are doubles. videoCodec and shortSide
 * have no getters, and only the codec appears in toString.
 */
package com.zalterix.meetlib.model;

/**
 * 视频统计信息
 */
public class VideoStats {
    private String videoCodec;
    private String resolution;
    /** 分辨率的短边 */
    private long shortSide;
    private String bitrate;
    private String frameRate;
    private String roundTripTime;
    /**
     * The field name is spelled this way, and the getter follows it.
     */
    private double packeLossRate;
    private double jitter;

    public VideoStats(String videoCodec, String resolution, long shortSide, String bitrate, String frameRate,
                      String roundTripTime, double packeLossRate, double jitter) {
        this.videoCodec = videoCodec;
        this.resolution = resolution;
        this.shortSide = shortSide;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.roundTripTime = roundTripTime;
        this.packeLossRate = packeLossRate;
        this.jitter = jitter;
    }

    public String getResolution() {
        return resolution;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public String getRoundTripTime() {
        return roundTripTime;
    }

    public double getPackeLossRate() {
        return packeLossRate;
    }

    public double getJitter() {
        return jitter;
    }

    @Override
    public String toString() {
        // Lists every field except shortSide. Jitter is wrapped in quotes like the string fields,
        // even though it is a double.
        return "VideoStats{" +
            "videoCodec='" + videoCodec + '\'' +
            ", resolution='" + resolution + '\'' +
            ", bitrate='" + bitrate + '\'' +
            ", frameRate='" + frameRate + '\'' +
            ", roundTripTime='" + roundTripTime + '\'' +
            ", jitter='" + jitter + '\'' +
            ", packeLossRate=" + packeLossRate +
            '}';
    }
}
