/*
 * Wraps one websocket in an Rx Observable. Subscribing to open() stores the subscriber, then
 * connect() builds the socket, and its listener turns each callback into a WebSocketMessage that
 * goes through emit(). The subscriber, socket, pending reconnect timer and closed flag are shared
 * state guarded by the instance lock. On failure the client emits FAILURE, then either RECONNECT
 * with a timed reconnect when the configured interval is positive, or CONNECTION_LOST when it is
 * not. close() runs once: it cancels the timer, closes the socket with code 1000 and completes the
 * subscriber, and after that emit() drops all events.
 */
package com.zalterix.im.sdk.socket;

import com.fly.lib.okhttp3.OkHttpClient;
import com.fly.lib.okhttp3.Request;
import com.fly.lib.okhttp3.Response;
import com.fly.lib.okhttp3.WebSocket;
import com.fly.lib.okhttp3.WebSocketListener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * websocket客户端：open()订阅后连接，连接事件和消息以WebSocketMessage发出；
 * 连接出错时按配置的间隔自动重连，服务端关闭连接时发出连接断开；close()或取消订阅时关闭连接
 */
public class WebSocketClient {

    private final OkHttpClient client = new OkHttpClient.Builder().build();
    /**
     * The default builder leaves the interval at 0, so reconnecting stays off until setConfig
     * supplies a positive interval.
     */
    private WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder().build();
    /**
     * Only the latest subscriber is kept; a second subscription to open() replaces it and also
     * clears closed.
     */
    private Subscriber<? super WebSocketMessage> subscriber;
    private WebSocket webSocket;
    private Subscription reconnect;
    /**
     * Once true, connect() returns without opening a socket, emit() drops events and close()
     * returns early; only a new subscription to open() sets it back to false.
     */
    private boolean closed;

    /**
     * The config is read again on each failure, so a replacement takes effect at the next
     * reconnect decision.
     */
    public void setConfig(WebSocketConfig config) {
        this.config = config;
    }

    public Observable<WebSocketMessage> open(final String url) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<WebSocketMessage>() {
            @Override
            public void call(Subscriber<? super WebSocketMessage> s) {
                synchronized (WebSocketClient.this) {
                    subscriber = s;
                    closed = false;
                }
                // Unsubscribing runs close(), so dropping the subscription shuts the socket and
                // cancels any pending reconnect.
                s.add(Subscriptions.create(WebSocketClient.this::close));
                connect(url);
            }
        });
    }

    /**
     * 关闭连接，不再重连
     */
    public void close() {
        Subscriber<? super WebSocketMessage> s;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            s = subscriber;
            if (reconnect != null) {
                reconnect.unsubscribe();
            }
            if (webSocket != null) {
                // Code 1000 is the normal closure status. If onClosed follows, emit() ignores it
                // because closed is already true.
                webSocket.close(1000, null);
            }
        }
        // The subscriber is completed outside the lock; for a WebSocketSubscriber this ends in
        // onClose().
        if (s != null) {
            s.onCompleted();
        }
    }

    /**
     * Synchronized so that the closed check and the webSocket assignment cannot interleave with
     * close(); a reconnect timer that fires after close() therefore opens nothing.
     */
    private synchronized void connect(final String url) {
        if (closed) {
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                emit(new WebSocketMessage(WebSocketMessage.OPEN, webSocket, null, null));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                emit(new WebSocketMessage(WebSocketMessage.MESSAGE, webSocket, text, null));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the same code and reason; onClosed then reports
                // CONNECTION_LOST.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                emit(new WebSocketMessage(WebSocketMessage.CONNECTION_LOST, webSocket, null, null));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                emit(new WebSocketMessage(WebSocketMessage.FAILURE, webSocket, null, t));
                // Example: with interval 0 the subscriber sees FAILURE then CONNECTION_LOST. With
                // an interval of 3 seconds it sees FAILURE, then RECONNECT, and connect(url) runs
                // again 3 seconds later.
                if (config.getReconnectInterval() <= 0) {
                    emit(new WebSocketMessage(WebSocketMessage.CONNECTION_LOST, webSocket, null, null));
                    return;
                }
                emit(new WebSocketMessage(WebSocketMessage.RECONNECT, webSocket, null, null));
                synchronized (WebSocketClient.this) {
                    // Checked under the lock so that a close() racing with this failure does not
                    // leave a new timer behind.
                    if (!closed) {
                        reconnect = Observable.timer(config.getReconnectInterval(), config.getReconnectIntervalUnit())
                                .subscribe(tick -> connect(url));
                    }
                }
            }
        });
    }

    private void emit(WebSocketMessage message) {
        Subscriber<? super WebSocketMessage> s;
        synchronized (this) {
            if (closed) {
                return;
            }
            s = subscriber;
        }
        // Delivery is skipped when no subscriber is set or it has already unsubscribed.
        if (s != null && !s.isUnsubscribed()) {
            s.onNext(message);
        }
    }
}
