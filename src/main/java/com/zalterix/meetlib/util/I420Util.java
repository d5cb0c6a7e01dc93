package com.zalterix.meetlib.util;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

public class I420Util {

    /**
     * Returns the Y, U and V planes of 'buffer'. Planes whose stride differs from the plane width are
     * copied into tightly packed buffers.
     */
    public ByteBuffer[] uploadFromBuffer(VideoFrame.I420Buffer buffer) {
        int[] strides = {buffer.getStrideY(), buffer.getStrideU(), buffer.getStrideV()};
        ByteBuffer[] planes = {buffer.getDataY(), buffer.getDataU(), buffer.getDataV()};
        return uploadYuvData(buffer.getWidth(), buffer.getHeight(), strides, planes);
    }

    private ByteBuffer[] uploadYuvData(int width, int height, int[] strides, ByteBuffer[] planes) {
        ByteBuffer[] mByteBuffer = new ByteBuffer[3];
        try {
            final int[] srcWidth = new int[]{width, width / 2, width / 2};
            final int[] srcHeight = new int[]{height, height / 2, height / 2};
            // Make a first pass to see if we need a temporary copy buffer.
            int copyCapacityNeeded = 0;
            for (int i = 0; i < 3; ++i) {
                if (strides[i] > srcWidth[i]) {
                    copyCapacityNeeded = Math.max(copyCapacityNeeded, srcWidth[i] * srcHeight[i]);
                }
            }
            // Copy the incoming planes into buffers with the proper dimensions.
            for (int i = 0; i < 3; ++i) {
                if (strides[i] == srcWidth[i]) {
                    // Input and destination dimensions match, use directly.
                    mByteBuffer[i] = planes[i];
                } else {
                    // Input dimensions don't match the destination dimensions.  We
                    // need to copy into a temp buffer.
                    ByteBuffer tmpBuffer = null;
                    if (copyCapacityNeeded > 0) {
                        tmpBuffer = ByteBuffer.allocateDirect(copyCapacityNeeded);
                    }
                    YuvHelper.copyPlane(planes[i], strides[i], tmpBuffer, srcWidth[i], srcWidth[i], srcHeight[i]);
                    mByteBuffer[i] = tmpBuffer;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugErrorInfo("uploadYuvData出现错误：" + e.getMessage());
        }
        return mByteBuffer;
    }

    public ByteBuffer getDataYuv(int width, int height, int strides, ByteBuffer planes) {
        ByteBuffer data = null;
        try {
            final int srcWidth = width;
            final int srcHeight = height;
            // Make a first pass to see if we need a temporary copy buffer.
            int copyCapacityNeeded = 0;

            if (strides > srcWidth) {
                copyCapacityNeeded = Math.max(copyCapacityNeeded, srcWidth * srcHeight);
            }

            // Copy the incoming plane into a buffer with the proper dimensions.

            if (strides == srcWidth) {
                // Input and destination dimensions match, use directly.
                data = planes;
            } else {
                // Input dimensions don't match the destination dimensions.  We
                // need to copy into a temp buffer.
                ByteBuffer tmpBuffer = null;
                if (copyCapacityNeeded > 0) {
                    tmpBuffer = ByteBuffer.allocateDirect(copyCapacityNeeded);
                }
                YuvHelper.copyPlane(planes, strides, tmpBuffer, srcWidth, srcWidth, srcHeight);
                data = tmpBuffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugErrorInfo("uploadYuvData出现错误：" + e.getMessage());
        }
        return data;
    }
}
