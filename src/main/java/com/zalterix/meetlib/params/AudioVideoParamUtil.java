/*
 * Builds WebRTC RTP encoding lists for publishing: two simulcast layers for the camera and one
 * layer for screen sharing. Bitrates are taken in kbps and converted to bps in encoding(). Any
 * value of 0 or below leaves that field unset, so WebRTC falls back to its own defaults.
 */
package com.zalterix.meetlib.params;

import com.zalterix.meetlib.constans.VideoContants;

import org.webrtc.RtpParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * 推流参数：视频编码层（simulcast），码率单位 kbps
 * 摄像头推大小两层，大流 rid 为 RID_HIGH，小流 RID_LOW（宽高各缩一半）；订阅方按 rid 选层
 */
public class AudioVideoParamUtil {
    public static final String RID_HIGH = "h";
    public static final String RID_LOW = "l";

    /**
     * 摄像头推流；码率没有配置（<=0）时按分辨率取默认，小流默认为大流的四分之一
     */
    public static List<RtpParameters.Encoding> getPublishTrackOptions(VideoContants.VideoProfileType type, int bitrateHigh, int bitrateLow, int fps) {
        int high = bitrateHigh > 0 ? bitrateHigh : getDefaultBitrate(type);
        // Example: HD720P with nothing configured gives a high layer of 1500 and a low layer of
        // 1500/4 = 375, using integer division.
        int low = bitrateLow > 0 ? bitrateLow : high / 4;
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        encodings.add(encoding(RID_HIGH, 1.0, high, 0, fps));
        // A scale of 2.0 is WebRTC's scaleResolutionDownBy, which halves both width and height.
        // Both layers are created active.
        encodings.add(encoding(RID_LOW, 2.0, low, 0, fps));
        return encodings;
    }

    /**
     * 屏幕共享（没有共享参数时）：一层，按分辨率的默认码率
     */
    public static List<RtpParameters.Encoding> getPublishTrackOptions(VideoContants.VideoProfileType type) {
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        // fps 0 leaves maxFramerate unset, and no minimum bitrate is set.
        encodings.add(encoding(RID_HIGH, 1.0, getDefaultBitrate(type), 0, 0));
        return encodings;
    }

    /**
     * 屏幕共享（按共享参数）：一层，帧率、最大和最小码率
     */
    public static List<RtpParameters.Encoding> getPublishTrackOptions(int fps, int maxBitrate, int minBitrate) {
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        // A minBitrate of 0 or below leaves the minimum unset; a maxBitrate of 0 or below does the
        // same for the maximum.
        encodings.add(encoding(RID_HIGH, 1.0, maxBitrate, minBitrate, fps));
        return encodings;
    }

    /**
     * 各分辨率的默认码率 kbps
     */
    public static int getDefaultBitrate(VideoContants.VideoProfileType type) {
        // A null profile, and any profile not listed below, gets 800 kbps.
        if (type == null) {
            return 800;
        }
        switch (type) {
            case LOWER:
                return 300;
            case Low:
                return 500;
            case HD720P:
                return 1500;
            case HD1080P:
                return 2500;
            default:
                return 800;
        }
    }

    private static RtpParameters.Encoding encoding(String rid, double scale, int maxKbps, int minKbps, int fps) {
        RtpParameters.Encoding encoding = new RtpParameters.Encoding(rid, true, scale);
        if (maxKbps > 0) {
            // The kbps-to-bps conversion, for example 1500 to 1500000.
            encoding.maxBitrateBps = maxKbps * 1000;
        }
        if (minKbps > 0) {
            encoding.minBitrateBps = minKbps * 1000;
        }
        if (fps > 0) {
            encoding.maxFramerate = fps;
        }
        return encoding;
    }
}
