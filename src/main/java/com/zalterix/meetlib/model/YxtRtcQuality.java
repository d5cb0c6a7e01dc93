/*
 * Holds one user's network-quality sample: identity, uplink and downlink bitrates, and three
 * Quality ratings for uplink, downlink and the overall connection. All seven values arrive through
 * the constructor and stay mutable through setters. No field is validated or derived from another,
 * so the overall rating is whatever the caller passes, not a combination of the two directional
 * ones.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.Quality;

/**
 * @Description:  用户网络质量
 */
public class YxtRtcQuality {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 上行码率
     */
    private double uplinkBitrate;
    /**
     * 下行码率
     */
    private double downlinkBitrate;
    /**
     * 上行网络质量
     */
    private Quality uplinkQuality;
    /**
     * 下行网络质量
     */
    private Quality downlinkQuality;
    /**
     * 网络质量
     */
    private Quality rtcQuality;

    /**
     * Argument order matters because the two doubles share a type, as do the three Quality values.
     * Swapping the uplink and downlink arguments compiles silently and stores them reversed.
     */
    public YxtRtcQuality(String userId, String userName, double uplinkBitrate, double downlinkBitrate,Quality uplinkQuality, Quality downlinkQuality, Quality rtcQuality) {
        this.userId = userId;
        this.userName = userName;
        this.uplinkBitrate = uplinkBitrate;
        this.downlinkBitrate = downlinkBitrate;
        this.uplinkQuality = uplinkQuality;
        this.downlinkQuality = downlinkQuality;
        this.rtcQuality = rtcQuality;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public double getUplinkBitrate() {
        return uplinkBitrate;
    }


    /**
     * No range check is made, so a negative or NaN bitrate is stored as given.
     */
    public void setUplinkBitrate(double uplinkBitrate) {
        this.uplinkBitrate = uplinkBitrate;
    }

    public double getDownlinkBitrate() {
        return downlinkBitrate;
    }


    public void setDownlinkBitrate(double downlinkBitrate) {
        this.downlinkBitrate = downlinkBitrate;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Quality getUplinkQuality() {
        return uplinkQuality;
    }

    public void setUplinkQuality(Quality uplinkQuality) {
        this.uplinkQuality = uplinkQuality;
    }

    public Quality getDownlinkQuality() {
        return downlinkQuality;
    }

    public void setDownlinkQuality(Quality downlinkQuality) {
        this.downlinkQuality = downlinkQuality;
    }

    public Quality getRtcQuality() {
        return rtcQuality;
    }

    public void setRtcQuality(Quality rtcQuality) {
        this.rtcQuality = rtcQuality;
    }

    @Override
    public String toString() {
        // Prints only the id, the name and the two bitrates. The three Quality fields are left out
        // of the text, so logs built from this string will not show the ratings.
        return "KtyRtcQuality{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", uplinkBitrate=" + uplinkBitrate +
                ", downlinkBitrate=" + downlinkBitrate +
                '}';
    }
}
