// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project: the codec names.
package com.zalterix.base;

public final class MediaCodecs {

    public enum VideoCodec {
        VP8, VP9, H264, H265
    }

    private MediaCodecs() {
    }
}
