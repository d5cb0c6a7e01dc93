package com.zalterix.meetlib.callback;

public interface VideoLoadListener {
    /**
     * 请求失败
     *
     * @param code
     * @param errorString
     */
    default void onFailed(int code, String errorString) {
    }

    /**
     * 更新分辨率
     *
     * @param width
     * @param height
     */
    default void updateVideo(int width, int height) {

    }

    /**
     * 更新宫格中的streamID
     *
     * @param streamId
     */
    default void updateVideoStreamId(int tag, int type, String streamId) {

    }

    /**
     * 显示视频成功
     */
    void showVideoSuccess();
}
