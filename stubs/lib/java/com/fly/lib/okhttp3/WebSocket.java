/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.WebSocket): hands on to okhttp3.WebSocket.
 */
package com.fly.lib.okhttp3;

public final class WebSocket {

    final okhttp3.WebSocket delegate;

    WebSocket(okhttp3.WebSocket delegate) {
        this.delegate = delegate;
    }

    public boolean close(int code, String reason) {
        return delegate.close(code, reason);
    }
}
