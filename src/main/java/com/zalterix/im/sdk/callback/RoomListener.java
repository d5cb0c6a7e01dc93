/*
 * Listener for chat room message batches and connection state changes; each method has an empty
 * default, so implementers override only what they need.
 */
package com.zalterix.im.sdk.callback;

import com.zalterix.im.sdk.model.message.RoomMessage;

import java.util.List;

public interface RoomListener {

    //接收到消息
    default void onMessageReceived(List<RoomMessage> message) {
    }

    //重连中
    default void onReconnecting() {

    }

    //已重连
    default void onReconnected() {

    }

    //连接断开
    default void onDisconnected() {

    }

}
