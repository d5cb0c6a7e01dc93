// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Video codec parameter under its obfuscated name; VideoCodecParameter is the readable name.
package com.zalterix.base;

public class o {
    public final MediaCodecs.VideoCodec codec;

    public o(MediaCodecs.VideoCodec codec) {
        this.codec = codec;
    }
}
