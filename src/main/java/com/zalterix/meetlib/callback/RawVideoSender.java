/*
 * Sends one raw video frame per call with its size and rotation; format takes one of the FMT_
 * constants below.
 */
package com.zalterix.meetlib.callback;

import java.nio.ByteBuffer;

public interface RawVideoSender {
    int FMT_I420 = 1;
    int FMT_NV12 = 2;
    int FMT_NV21 = 3;

    void sendRawVideo(ByteBuffer data, int dataSize, int rotation, int format);
}
