/*
 * Hands the implementer a WebRTC VideoFrame.Buffer as it is, without converting it to another
 * format.
 */
package com.zalterix.meetlib.callback;

import org.webrtc.VideoFrame;

public interface YuvBufferCallBack {
    /**
     * 从流中取到数据
     *
     * @param data
     */
    void onFrame(VideoFrame.Buffer data);
}
