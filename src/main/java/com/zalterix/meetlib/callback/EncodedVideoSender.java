/*
 * Accepts one encoded video frame per call in a ByteBuffer, flagged when it is a key frame.
 */
package com.zalterix.meetlib.callback;

import java.nio.ByteBuffer;

public interface EncodedVideoSender {

    void sendFrame(ByteBuffer buffer, boolean keyFrame);

}
