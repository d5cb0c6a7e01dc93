package com.zalterix.meet.mvp.model.callback;

public interface StatusCallback {
    /**
     * @param operatorType   1.语音，2.视频，3.屏幕，4.共享，5.区域文档
     * @param operatorStatus 1.开启,2.关闭
     * @param closeType      0:正常流程 1：提示卡顿导致的 2：屏幕分享停止后停止大流的 3：屏幕分享关闭后停止视频的
     * @param lossRate       0-255
     * @param message        sdk的开启关闭更改时的描述
     */
    void onStatusChanged(int operatorType, int operatorStatus, int closeType, int miniStreamLost, int lossRate, String message);
}
