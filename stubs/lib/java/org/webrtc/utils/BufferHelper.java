// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Direct float buffers for vertex and texture coordinates.
package org.webrtc.utils;

import org.webrtc.GlUtil;

import java.nio.FloatBuffer;

public final class BufferHelper {

    private BufferHelper() {
    }

    public static FloatBuffer getFloatBuffer(float[] coords) {
        return GlUtil.createFloatBuffer(coords);
    }
}
