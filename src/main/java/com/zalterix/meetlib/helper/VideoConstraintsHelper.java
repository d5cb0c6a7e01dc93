/*
 * Builds video subscription constraints that name exactly one codec, chosen from how many H264
 * subscriptions the SubscriptionManager already holds.
 */
package com.zalterix.meetlib.helper;

import com.zalterix.base.MediaCodecs;
import com.zalterix.base.VideoCodecParameter;
import com.zalterix.conference.SubscribeOptions;
import com.zalterix.meetlib.operator.SubscriptionManager;

/**
 * 订阅视频时可接受的编码：硬解 H264 的路数有限，已有 MAX_H264_SUBSCRIPTIONS 路 H264 订阅后，新的订阅改用 VP8
 */
public class VideoConstraintsHelper {
    public static final int MAX_H264_SUBSCRIPTIONS = 4;

    public static SubscribeOptions.VideoSubscriptionConstraints create(SubscriptionManager subscriptionManager) {
        MediaCodecs.VideoCodec codec = MediaCodecs.VideoCodec.H264;
        // A null manager means H264. For example, 3 existing H264 subscriptions still give H264,
        // while 4 or more give VP8.
        if (subscriptionManager != null && subscriptionManager.countVideoCodec(MediaCodecs.VideoCodec.H264) >= MAX_H264_SUBSCRIPTIONS) {
            codec = MediaCodecs.VideoCodec.VP8;
        }
        return SubscribeOptions.VideoSubscriptionConstraints.builder()
                .addCodec(new VideoCodecParameter(codec))
                .build();
    }
}
