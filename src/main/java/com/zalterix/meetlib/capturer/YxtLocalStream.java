/*
 * Local stream type whose three constructors pass audio constraints, a video capturer, or both
 * straight to LocalStream without adding behavior of their own.
 */
package com.zalterix.meetlib.capturer;

import com.zalterix.base.LocalStream;
import com.zalterix.base.LocalVideoCapturer;
import com.zalterix.base.MediaConstraints;

/**
 * 自己推的本地流：音频轨（音频约束不为空时）加上摄像头采集的视频轨
 */
public class YxtLocalStream extends LocalStream {

    /**
     * 仅音频
     */
    public YxtLocalStream(MediaConstraints.a audioConstraints) {
        super(audioConstraints);
    }

    /**
     * 音频 + 视频
     */
    public YxtLocalStream(LocalVideoCapturer capturer, MediaConstraints.a audioConstraints) {
        super(capturer, audioConstraints);
    }

    /**
     * 仅视频（摄像头预览）
     */
    public YxtLocalStream(LocalVideoCapturer capturer) {
        super(capturer);
    }
}
