package com.zalterix.im.sdk.config;

/**
 * 房间连接状态
 */
public enum RoomStatus {
    //未连接
    DISCONNECTED,
    //重连中
    CONNECTING,
    //已连接
    CONNECTED
}
