package com.zalterix.meetlib.callback;

import java.nio.ByteBuffer;

public interface VideoBufferCallBack {

    /**
     * 从流中取到数据
     *
     * @param width  宽度
     * @param height 高度
     * @param data   I420数据[0]为Y [1]为U[2]为V
     */
    void onFrame(String videoId, int width, int height, ByteBuffer[] data);
}
