/*
 * Maps a stream's measured size to a remote profile tier by comparing each tier's height with the
 * shorter side of the real width and height.
 */
package com.zalterix.meetlib.helper;

import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.model.VideoWidthHeightFrameRateBean;

/**
 * 订阅算出的分辨率对应的远端分辨率档位
 */
public class ProfileTypeHelper {

    /**
     * 按流的真实宽高的短边，取不超过它的最高档；算不出宽高时为 FORWARDP（不指定）
     */
    public static VideoContants.RemoteVideoProfileType toProfileType(VideoWidthHeightFrameRateBean bean) {
        VideoContants.RemoteVideoProfileType result = VideoContants.RemoteVideoProfileType.FORWARDP;
        if (bean == null) {
            return result;
        }
        int shortSide = Math.min(bean.getRealWidth(), bean.getRealHeight());
        for (VideoContants.RemoteVideoProfileType type : VideoContants.RemoteVideoProfileType.values()) {
            // Keeps the tier with the largest height not above the short side, and skips FORWARDP.
            // Among equal heights the first in enum order wins. If every tier is too tall,
            // FORWARDP stays; with tiers of height 360 and 720, a short side of 500 would pick
            // 360.
            if (type != VideoContants.RemoteVideoProfileType.FORWARDP && type.height <= shortSide
                    && (result == VideoContants.RemoteVideoProfileType.FORWARDP || type.height > result.height)) {
                result = type;
            }
        }
        return result;
    }
}
