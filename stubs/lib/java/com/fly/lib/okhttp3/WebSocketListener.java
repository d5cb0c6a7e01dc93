/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.WebSocketListener): OkHttpClient.newWebSocket
 * hands okhttp3.WebSocketListener's events on to it.
 */
package com.fly.lib.okhttp3;

public abstract class WebSocketListener {

    public void onOpen(WebSocket webSocket, Response response) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    }
}
