// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Copies of I420 planes between buffers of different strides.
package org.webrtc;

import java.nio.ByteBuffer;

public final class YuvHelper {

    private YuvHelper() {
    }

    /** 拷贝一个平面: 每行 width 字节, 共 height 行 */
    public static void copyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(row * dstStride + col, src.get(src.position() + row * srcStride + col));
            }
        }
    }

    /** 把 I420 的三个平面紧密拷贝到 dst (Y, U, V 依次排列) */
    public static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        ByteBuffer dstY = slice(dst, 0, width * height);
        ByteBuffer dstU = slice(dst, width * height, chromaWidth * chromaHeight);
        ByteBuffer dstV = slice(dst, width * height + chromaWidth * chromaHeight, chromaWidth * chromaHeight);
        copyPlane(srcY, srcStrideY, dstY, width, width, height);
        copyPlane(srcU, srcStrideU, dstU, chromaWidth, chromaWidth, chromaHeight);
        copyPlane(srcV, srcStrideV, dstV, chromaWidth, chromaWidth, chromaHeight);
    }

    private static ByteBuffer slice(ByteBuffer buffer, int offset, int length) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(offset);
        copy.limit(offset + length);
        return copy.slice();
    }
}
