// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// GL helpers. No GL runs here, so there is never a GL error to report.
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlUtil {
    private static final AtomicInteger NAMES = new AtomicInteger();

    private GlUtil() {
    }

    /**
     * Never throws here; WebRTC's throws on a pending GL error.
     */
    public static void checkNoGLES2Error(String message) {
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }

    /** 分配一个不重复的 GL 对象名 (纹理、帧缓冲、程序) */
    public static int generateName() {
        return NAMES.incrementAndGet();
    }
}
