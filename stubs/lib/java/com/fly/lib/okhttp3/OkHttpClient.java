/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.OkHttpClient, a repackaged okhttp3 that no
 * registry serves): hands on to the served okhttp3 3.14.9.
 */
package com.fly.lib.okhttp3;

public class OkHttpClient {

    final okhttp3.OkHttpClient delegate;

    OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    public Call newCall(Request request) {
        return new Call(delegate.newCall(request.delegate));
    }

    public WebSocket newWebSocket(Request request, final WebSocketListener listener) {
        // Each callback wraps the socket anew, so, unlike OkHttp, the listener never gets the
        // object that newWebSocket returned.
        return new WebSocket(delegate.newWebSocket(request.delegate, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                listener.onOpen(new WebSocket(webSocket), new Response(response));
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                listener.onMessage(new WebSocket(webSocket), text);
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                listener.onClosing(new WebSocket(webSocket), code, reason);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                listener.onClosed(new WebSocket(webSocket), code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
                listener.onFailure(new WebSocket(webSocket), t, response == null ? null : new Response(response));
            }
        }));
    }

    /**
     * This builder has only build(), which gives OkHttp's default settings; OkHttp's Builder has
     * many setters.
     */
    public static class Builder {

        private final okhttp3.OkHttpClient.Builder delegate = new okhttp3.OkHttpClient.Builder();

        public OkHttpClient build() {
            return new OkHttpClient(delegate.build());
        }
    }
}
