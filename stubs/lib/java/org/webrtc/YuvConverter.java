// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Converts a texture buffer to I420. No GL runs here, so the texture cannot be read back: the I420 buffer has the
// texture's size and black content.
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvConverter {

    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer textureBuffer) {
        JavaI420Buffer buffer = JavaI420Buffer.allocate(textureBuffer.getWidth(), textureBuffer.getHeight());
        fill(buffer.getDataY(), (byte) 16);
        fill(buffer.getDataU(), (byte) 128);
        fill(buffer.getDataV(), (byte) 128);
        return buffer;
    }

    private static void fill(ByteBuffer plane, byte value) {
        while (plane.hasRemaining()) {
            plane.put(value);
        }
    }

    /**
     * Empty here, unlike WebRTC, which frees GL resources.
     */
    public void release() {
    }
}
