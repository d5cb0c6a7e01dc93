// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Readable name of the video codec parameter o.
package com.zalterix.base;

public class VideoCodecParameter extends o {

    public VideoCodecParameter(MediaCodecs.VideoCodec codec) {
        super(codec);
    }
}
