/*
 * Turns one WebRTC stats report into a VideoStats summary for either the sending or the receiving
 * video direction. Most figures are deltas of cumulative counters against totals stored by the
 * previous call. Bytes give bitrate, frame counts give fps, packet counters give a loss rate, and
 * jitter-buffer totals give the delay per frame. Resolution and jitter come from the video track
 * entry, round-trip time from the candidate-pair entry, and the codec name from the codec entry
 * that the video RTP stats point to. The rates are only meaningful if calls come at the interval
 * passed in; clearStats resets every stored total.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.NumberUtil;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

public class VideoStatsCollector {
    /**
     * A value of 0 means no receive baseline yet, so the next report only stores its total.
     */
    private BigInteger lastBytesReceived = BigInteger.valueOf(0);
    //上次从远程接收到的视频总帧数
    private Long lastFramesDecoded = 0L;
    //上次发送的视频流总字节数
    private BigInteger lastBytesSent = BigInteger.valueOf(0);
    //上次编码的视频帧总数
    private Long lastFramesEncoded = 0L;

    /**
     * Totals from the video track entry; both at 0 means no baseline yet.
     */
    private double lastJitterBufferDelay = 0;
    private double lastJitterBufferEmittedCount = 0;

    /**
     * Totals from the inbound video entry; both at 0 means no baseline yet.
     */
    private Long lastPacketsLost = 0L;
    private Long lastPacketsReceived = 0L;

    public VideoStatsCollector() {
        clearStats();
    }

    public void clearStats() {
        LogUtils.debugInfo("clearStats");
        lastBytesSent = BigInteger.valueOf(0);  //发送的总字节数
        lastFramesEncoded = 0L; //编码的总帧数
        lastBytesReceived = BigInteger.valueOf(0);  //接收的总字节数
        lastFramesDecoded = 0L; //接收的总帧数
        lastPacketsLost = 0L;   //丢包
        lastPacketsReceived = 0L;
        lastJitterBufferDelay = 0;
        lastJitterBufferEmittedCount = 0;
    }

    /**
     * isSend picks outbound-rtp for the local sender or inbound-rtp for the remote receiver, and
     * only the matching direction's stored totals change. intervalSeconds must be positive: with
     * 0, the divisions by the interval throw ArithmeticException and the outer catch returns null.
     */
    public VideoStats collectVideoStats(RTCStatsReport report, boolean isSend, int intervalSeconds) {
        if (report == null || report.getStatsMap() == null) {
            return null;
        }

        // The interval in milliseconds; deltas are divided by it to get per-second rates.
        int interval = 1000 * intervalSeconds;

        String videoCodec = null;
        int rtt = 0;
        // Every figure stays 0 when its stats entry or member is absent.
        long fps = 0, bitrate = 0, width = 0, height = 0;
        double fractionLost = 0;
        double packetLossRate = 0;
        double jitter = 0;

        try {
            Iterator<RTCStats> it = report.getStatsMap().values().iterator();
            while (it.hasNext()) {
                RTCStats stat = it.next();
                if (TextUtils.isEmpty(stat.getType())) continue;

                try {
                    // type 'outbound-rtp' for sender
                    // type 'inbound-rtp' for receiver
                    if ((isSend && stat.getType().equals("outbound-rtp"))
                            || (!isSend && stat.getType().equals("inbound-rtp"))) {
                        Map<String, Object> m = stat.getMembers();
                        if (m == null) continue;

                        // inbound-rtp（”remote-audio”或”remote-video”）
                        if ("video".equals(m.get("mediaType"))) { // video
                            //取编解码器id
                            videoCodec = (String) m.get("codecId");

                            try {
                                //本端发送视频bit率
                                if (isSend) {
                                    BigInteger curBytesSent = (BigInteger) m.get("bytesSent");
                                    if (curBytesSent != null) {
                                        // Unlike the receive side, there is no first-report check
                                        // here, so the first report after clearStats yields the
                                        // whole cumulative byte total as its delta.
                                        bitrate = curBytesSent.longValue() - lastBytesSent.longValue();

                                        lastBytesSent = curBytesSent;
                                    }
                                }
                                //远端视频接收bit率
                                else {
                                    BigInteger curBytesReceived = (BigInteger) m.get("bytesReceived");
                                    if (curBytesReceived != null) {
                                        // The first report only records the baseline and yields
                                        // bitrate 0.
                                        if (lastBytesReceived.longValue() == 0) {
                                            lastBytesReceived = curBytesReceived;
                                            bitrate = 0;
                                        } else {
                                            bitrate = curBytesReceived.longValue() - lastBytesReceived.longValue();

                                            lastBytesReceived = curBytesReceived;
                                        }

                                    }
                                    /**
                                     * packetsReceived packetsLost：仅适用于接收的RTP视频流。自呼叫开始以来接收到的RTP数据包总数。
                                     */
                                    if (m.get("packetsLost") != null && m.get("packetsReceived") != null
                                            && m.get("fractionLost") != null) {
                                        long curPacketsLost = 0, curPacketsReceived = 0;
                                        try {
                                            // Values are parsed through toString, so any numeric
                                            // member type works. A parse failure leaves the values
                                            // not yet parsed at 0.
                                            fractionLost = Double.valueOf(m.get("fractionLost").toString());
                                            curPacketsLost = Long.valueOf(m.get("packetsLost").toString());
                                            curPacketsReceived = Long.valueOf(m.get("packetsReceived").toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.debugInfo("\u89e3\u6790\u4e22\u5305\u5931\u8d25\uff1a" + e.getMessage());
                                        }

                                        // The first report with counters only stores them and
                                        // yields a rate of 0.
                                        if (lastPacketsLost == 0L && lastPacketsReceived == 0L) {
                                            LogUtils.debugInfo("\u7b2c\u4e00\u6b21\u7ed9lsot\u8d4b\u503c");
                                            lastPacketsLost = curPacketsLost;
                                            lastPacketsReceived = curPacketsReceived;
                                            packetLossRate = 0;
                                        } else {
                                            // A rate is computed only when the lost count grew.
                                            // Example: lost 10→15 with received 1000→1100 gives
                                            // 5/100 = 0.05, and if the received count did not grow
                                            // the rate is 1. Baselines move only on that path:
                                            // with an unchanged lost count the rate is 0, and with
                                            // a lower one the rate stays 0 as initialised.
                                            if (lastPacketsLost != curPacketsLost) {
                                                if (lastPacketsLost < curPacketsLost) {
                                                    if (curPacketsReceived - lastPacketsReceived > 0) {
                                                        packetLossRate = (1.0 * (curPacketsLost - lastPacketsLost)) / (curPacketsReceived - lastPacketsReceived);
                                                    } else {
                                                        packetLossRate = 1;
                                                    }


                                                    lastPacketsLost = curPacketsLost;
                                                    lastPacketsReceived = curPacketsReceived;
                                                }
                                            } else {
                                                packetLossRate = 0;
                                            }
                                        }
                                        // The rate is clamped to the range 0 to 1 and then passed
                                        // through NumberUtil.formatDouble.
                                        if (packetLossRate < 0) {
                                            packetLossRate = 0;
                                        } else if (packetLossRate > 1) {
                                            packetLossRate = 1;
                                        }
                                        packetLossRate = NumberUtil.formatDouble(packetLossRate);

                                    }
                                }
                                /**
                                 * 视频帧率：根据自通话开始以来编码（发送）或解码（接收）的帧总数计算
                                 */
                                long curFrames = (Long) m.get(isSend ? "framesEncoded" : "framesDecoded");
                                // Example: 300 more frames with intervalSeconds 2 gives
                                // 300*1000/2000 = 150, which is later capped at 30. A missing
                                // frame count throws on unboxing, the catch logs it, and fps stays
                                // 0 while the bitrate already computed is kept.
                                fps = (curFrames - (isSend ? lastFramesEncoded : lastFramesDecoded)) * 1000 / interval;

                                if (isSend) lastFramesEncoded = curFrames;
                                else lastFramesDecoded = curFrames;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("audio".equals(m.get("mediaType"))) { // audio
                            String audioCodec = (String) m.get("codecId");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //type ‘track’
                    if (stat.getType().equals("track")) {
                        Map<String, Object> m = stat.getMembers();
                        // A track entry without kind throws NullPointerException here, and the
                        // catch below skips it.
                        if (m != null && m.get("kind").equals("video")) {
                            // A missing width or height becomes 0.
                            width = (m.get("frameWidth") == null) ? BigInteger.valueOf(0).longValue() : (Long) m.get("frameWidth");
                            height = (m.get("frameHeight") == null) ? BigInteger.valueOf(0).longValue() : (Long) m.get("frameHeight");
                            if (m.get("jitterBufferDelay") != null && m.get("jitterBufferEmittedCount") != null) {
                                double curJitterBufferDelay = 0, curJitterBufferEmittedCount = 0;
                                try {
                                    curJitterBufferDelay = Double.valueOf(m.get("jitterBufferDelay").toString());
                                    curJitterBufferEmittedCount = Double.valueOf(m.get("jitterBufferEmittedCount").toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.debugInfo("\u89e3\u6790\u6296\u52a8\u6570\u636e\uff1a" + e.getMessage());
                                }

                                // The first report only stores the totals and yields a jitter of
                                // 0.
                                if (lastJitterBufferDelay == 0 && lastJitterBufferEmittedCount == 0) {
                                    lastJitterBufferDelay = curJitterBufferDelay;
                                    lastJitterBufferEmittedCount = curJitterBufferEmittedCount;
                                    jitter = 0;
                                } else {
                                    // Example: delay 4.0→4.5 and emitted count 100→150 give
                                    // 0.5*1000/50 = 10 per frame. If the emitted count did not
                                    // grow, jitter stays 0. Unlike the packet counters, the
                                    // baselines below are updated on every report after the first.
                                    if (lastJitterBufferDelay != curJitterBufferDelay) {
                                        if (lastJitterBufferEmittedCount < curJitterBufferEmittedCount) {
                                            if (curJitterBufferDelay - lastJitterBufferDelay > 0) {
                                                jitter = (curJitterBufferDelay - lastJitterBufferDelay) * 1000 / (curJitterBufferEmittedCount - lastJitterBufferEmittedCount);
                                            } else {
                                                jitter = 0;
                                            }
                                        }
                                    } else {
                                        jitter = 0;
                                    }
                                    lastJitterBufferDelay = curJitterBufferDelay;
                                    lastJitterBufferEmittedCount = curJitterBufferEmittedCount;
                                }
                                jitter = NumberUtil.formatDouble(jitter);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    /**
                     Local/remote candidate pair stats ("candidate-pair")

                     currentRoundTripTime 当前RTT
                     */
                    if ("candidate-pair".equals(stat.getType())) {
                        Map<String, Object> m = stat.getMembers();
                        if (m != null && m.get("currentRoundTripTime") != null) {
                            try {
                                // currentRoundTripTime is in seconds and is turned into whole
                                // milliseconds, truncated: 0.0425 becomes 42.
                                rtt = (int) (Double.valueOf(m.get("currentRoundTripTime").toString()) * 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //解码
            String codec = "";
            if (videoCodec != null) {
                try {
                    // videoCodec holds the id of another entry in the same report, whose mimeType,
                    // such as "video/VP8", becomes "VP8". If that entry has no mimeType, codec
                    // ends up null.
                    if (report.getStatsMap().get(videoCodec) != null
                            && report.getStatsMap().get(videoCodec).getMembers() != null) {
                        codec = (String) report.getStatsMap().get(videoCodec).getMembers().get("mimeType");
                        if (codec != null) {
                            if (codec.contains("video/")) {
                                codec = codec.replace("video/", "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // fps is capped at 30, which also bounds the large first delta taken against a zero
            // frame baseline.
            fps = fps > 30 ? 30 : fps;
            // Bytes times 8 per millisecond equals kilobits per second. Example: 250000 bytes over
            // 2 s gives 2000000/2000 = 1000 Kb/s. Negative deltas are then raised to 0.
            bitrate = bitrate * 8 / interval;
            bitrate = bitrate < 0 ? 0 : bitrate;

            int packetLossStatus = packetLossRate < 0 ? -1 : (packetLossRate == 0 ? 0 : 1);
            // A negative fractionLost is raised to 0.
            fractionLost = fractionLost < 0 ? 0 : fractionLost;

            // The third argument is the smaller side of the frame, so a 1280x720 frame gives 720.
            VideoStats stats = new VideoStats(codec, width + "x" + height, width < height ? width : height, bitrate + " Kb/s", String.valueOf(fps), String.valueOf(rtt), fractionLost, jitter);
            return stats;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
