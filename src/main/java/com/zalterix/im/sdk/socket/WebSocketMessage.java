/*
 * Package-private event record that WebSocketClient creates and WebSocketSubscriber dispatches on
 * its type constant. text is set only for MESSAGE and throwable only for FAILURE; the other events
 * carry null for both.
 */
package com.zalterix.im.sdk.socket;

import com.fly.lib.okhttp3.WebSocket;

/**
 * websocket事件：连接打开、收到消息、重连、连接断开、出错
 */
public class WebSocketMessage {

    static final int OPEN = 0;
    static final int MESSAGE = 1;
    static final int RECONNECT = 2;
    static final int CONNECTION_LOST = 3;
    static final int FAILURE = 4;

    final int type;
    final WebSocket webSocket;
    final String text;
    final Throwable throwable;

    WebSocketMessage(int type, WebSocket webSocket, String text, Throwable throwable) {
        this.type = type;
        this.webSocket = webSocket;
        this.text = text;
        this.throwable = throwable;
    }
}
