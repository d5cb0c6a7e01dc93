/*
 * Base Rx subscriber that routes each WebSocketMessage to one of several empty hook methods,
 * chosen by its type constant, so subclasses override only the events they need.
 */
package com.zalterix.im.sdk.socket;

import com.fly.lib.okhttp3.WebSocket;

import rx.Subscriber;

/**
 * websocket事件订阅者，WebSocketClient.open()返回的Observable结束时（客户端关闭）回调onClose
 */
public abstract class WebSocketSubscriber extends Subscriber<WebSocketMessage> {

    @Override
    public void onNext(WebSocketMessage message) {
        // Type values outside the five constants fall to default and are ignored.
        switch (message.type) {
            case WebSocketMessage.OPEN:
                onOpen(message.webSocket);
                break;
            case WebSocketMessage.MESSAGE:
                onMessage(message.text);
                break;
            case WebSocketMessage.RECONNECT:
                onReconnect();
                break;
            case WebSocketMessage.CONNECTION_LOST:
                onConnectionLost();
                break;
            case WebSocketMessage.FAILURE:
                onFailure(message.throwable);
                break;
            default:
                break;
        }
    }

    /**
     * Completion comes from WebSocketClient.close(), whether it was called directly or through
     * unsubscribing, so onClose marks a client-side shutdown.
     */
    @Override
    public void onCompleted() {
        onClose();
    }

    /**
     * Errors raised by the Observable itself reach the same onFailure hook as socket failures, so
     * a subclass cannot tell the two apart by the callback alone.
     */
    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    //连接已打开
    public void onOpen(WebSocket webSocket) {
    }

    //收到文本消息
    public void onMessage(String text) {
    }

    //开始重连
    protected void onReconnect() {
    }

    //客户端关闭
    protected void onClose() {
    }

    //服务端断开连接
    protected void onConnectionLost() {
    }

    //连接出错
    protected void onFailure(Throwable throwable) {
    }
}
