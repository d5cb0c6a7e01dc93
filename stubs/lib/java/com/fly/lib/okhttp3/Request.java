/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.Request): hands on to okhttp3.Request.
 */
package com.fly.lib.okhttp3;

/**
 * Unlike OkHttp's Request, this stub exposes no accessors such as url() or headers().
 */
public final class Request {

    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public static class Builder {

        private final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();

        public Builder url(String url) {
            delegate.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            delegate.post(body.delegate);
            return this;
        }

        public Builder addHeader(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        public Request build() {
            return new Request(delegate.build());
        }
    }
}
