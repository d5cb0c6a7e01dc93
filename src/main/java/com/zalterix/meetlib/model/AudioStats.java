/*
 * Snapshot of audio transport figures: codec, bitrate and round-trip time as strings, jitter and
 * packet loss as doubles, plus a volume level. All of them except volume come in through the only
 * constructor.
 */
package com.zalterix.meetlib.model;

public class AudioStats {
    /**
     * roundTripTime and jitter have getters but no setters, so they are fixed once the object is
     * constructed.
     */
    private String roundTripTime;
    private String audioCodec;
    private String bitrate;
    private double jitter;
    private double packeLossRate;
    private int volume;

    public String getRoundTripTime() {
        return roundTripTime;
    }

    /**
     * The parameter order (codec, bitrate, round-trip time, loss, jitter) differs from the field
     * order, and the three Strings or the two doubles can be swapped without a compile error.
     * volume is not taken here and stays 0 until setVolume runs.
     */
    public AudioStats(String audioCodec, String bitrate, String roundTripTime, double packeLossRate, double jitter) {
        this.audioCodec = audioCodec;
        this.bitrate = bitrate;
        this.roundTripTime = roundTripTime;
        this.packeLossRate = packeLossRate;
        this.jitter = jitter;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getPackeLossRate() {
        return packeLossRate;
    }

    public void setPackeLossRate(double packeLossRate) {
        this.packeLossRate = packeLossRate;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public double getJitter() {
        return jitter;
    }

    /**
     * Prints jitter inside quotes, e.g. jitter='2.5', and packeLossRate without them, e.g.
     * packeLossRate=0.01.
     */
    @Override
    public String toString() {
        return "AudioStats{" +
            "audioCodec='" + audioCodec + '\'' +
            ", bitrate='" + bitrate + '\'' +
            ", roundTripTime='" + roundTripTime + '\'' +
            ", jitter='" + jitter + '\'' +
            ", packeLossRate=" + packeLossRate +
            ", volume=" + volume +
            '}';
    }
}
