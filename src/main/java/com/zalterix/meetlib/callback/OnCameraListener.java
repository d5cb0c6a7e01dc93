/*
 * Camera lifecycle listener: opened with its camera id, closed, error with a description, first
 * frame available, and the camera going missing.
 */
package com.zalterix.meetlib.callback;

public interface OnCameraListener {
    /**
     * 摄像头已打开
     */
    void onCameraOpening(String cameraId);

    /**
     * 摄像头关闭
     */
    void onCameraClosed();

    /**
     * 摄像头异常
     */
    void onCameraError(String description);

    /**
     * 取到第一帧
     */
    void onFirstFrameAvailable();

    /**
     * 摄像头缺失
     */
    void onCameraDisconnected();
}
