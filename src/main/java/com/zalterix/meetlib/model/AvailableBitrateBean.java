/*
 * Holds the available incoming and outgoing bitrates as doubles, set through the constructor or
 * the setters, and formats them as readable text.
 */
package com.zalterix.meetlib.model;

import java.math.BigDecimal;

/**
 * 网络状况实体类
 */

public class AvailableBitrateBean {

    private double availableIncomingBitrate;// 下行可用码率
    private double availableOutgoingBitrate;// 上行可用码率


    public double getAvailableIncomingBitrate() {
        return availableIncomingBitrate;
    }

    public AvailableBitrateBean(double availableIncomingBitrate, double availableOutgoingBitrate) {
        this.availableIncomingBitrate = availableIncomingBitrate;
        this.availableOutgoingBitrate = availableOutgoingBitrate;
    }

    public void setAvailableIncomingBitrate(double availableIncomingBitrate) {
        this.availableIncomingBitrate = availableIncomingBitrate;
    }

    public double getAvailableOutgoingBitrate() {
        return availableOutgoingBitrate;
    }

    public void setAvailableOutgoingBitrate(double availableOutgoingBitrate) {
        this.availableOutgoingBitrate = availableOutgoingBitrate;
    }


    /**
     * Passes each value through String.valueOf and BigDecimal so that large values print without
     * an exponent: 1.5E7 becomes "1.5E7", and toPlainString then gives "15000000".
     */
    @Override
    public String toString() {
        try {
            return "网络状况{" +
                    "下行Bitrate=" + new BigDecimal(String.valueOf(availableIncomingBitrate)).toPlainString() +
                    ", 上行Bitrate=" + new BigDecimal(String.valueOf(availableOutgoingBitrate)).toPlainString() +
                    '}';
        } catch (Exception e) {
            // new BigDecimal throws NumberFormatException for "NaN" or "Infinity", so a NaN or
            // infinite bitrate lands here and the fixed fallback text is returned instead.
            e.printStackTrace();
            return "网络状况:转化错误";
        }
    }
}
