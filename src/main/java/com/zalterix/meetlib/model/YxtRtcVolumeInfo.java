/*
 * Pairs a stream name with an integer volume level, set in the constructor and changeable through
 * setters.
 */
package com.zalterix.meetlib.model;

/**
 * @Description: 客户端从混合通道订阅后流的音量大小，streamName为混合通道中的流名字，energy为对应音量
 */
public class YxtRtcVolumeInfo {

    private String streamName;
    /**
     * A plain int with no bounds enforced here, so any value the caller supplies, including a
     * negative one, is kept.
     */
    private int energy;

    public YxtRtcVolumeInfo(String streamName, int energy) {
        this.streamName = streamName;
        this.energy = energy;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }
}
