/*
 * Detects whether inbound audio is still arriving by comparing the cumulative bytesReceived of the
 * audio inbound-rtp entry in a WebRTC stats report with the total stored from the previous call.
 * That stored total is the only state used between calls. After clearStats, the next report is
 * compared against zero, so it counts as new audio whenever any audio bytes have been received at
 * all.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.util.LogUtils;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

public class AudioPacketChecker {
    private BigInteger lastBytesSent = BigInteger.valueOf(0);
    private Long lastLostCount = 0L;
    private Long lastReceivedCount = 0L;
    private double lastPacketLossRate = 0;
    private double lastJitter = 0;
    private BigInteger lastAudioBytesReceived = BigInteger.valueOf(0);

    public AudioPacketChecker() {
    }

    /**
     * Zeroes the stored baselines so the next report's totals are measured from zero.
     */
    public void clearStats() {
        lastAudioBytesReceived = BigInteger.valueOf(0);
        lastBytesSent = BigInteger.valueOf(0);  //发送的总字节数
        lastLostCount = 0L;
        lastReceivedCount = 0L;
    }

    //根据收到的音频字节数的变化监测声音是否断开
    public boolean hasNewAudioPackets(RTCStatsReport report) {
        boolean result = false;

        // A missing report or stats map counts as no new audio.
        if (report == null || report.getStatsMap() == null) {
            return result;
        }

        try {
            Iterator<RTCStats> it = report.getStatsMap().values().iterator();
            // Stays 0 when no audio inbound-rtp entry with bytesReceived is found, so such a
            // report yields false.
            long audioBytesReceived = 0;

            while (it.hasNext()) {
                RTCStats stat = it.next();
                if (TextUtils.isEmpty(stat.getType())) continue;

                try {
                    if ("inbound-rtp".equals(stat.getType())) {
                        Map<String, Object> m = stat.getMembers();
                        if (m == null) continue;

                        //接收的音频字节数
                        if ("audio".equals(m.get("mediaType"))) {
                            // The cast expects bytesReceived as BigInteger; any other type throws
                            // ClassCastException, which the inner catch logs before moving to the
                            // next entry.
                            BigInteger curBytesReceived = (BigInteger) m.get("bytesReceived");
                            if (curBytesReceived != null && lastAudioBytesReceived != null) {
                                // Example: stored 12000 and current 12640 give a delta of 640, and
                                // 12640 becomes the new baseline. With several audio entries, each
                                // is compared with the total stored by the one before it, and only
                                // the last delta is kept.
                                audioBytesReceived = curBytesReceived.longValue() - lastAudioBytesReceived.longValue();
                                lastAudioBytesReceived = curBytesReceived;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.debugInfo("\u6536\u5230\u7684\u97f3\u9891\u5305\uff1a" + audioBytesReceived);
            // Any nonzero change counts as new audio, including a negative one.
            result = audioBytesReceived != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }
}
