/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.Response): hands on to okhttp3.Response.
 */
package com.fly.lib.okhttp3;

import okhttp3.ResponseBody;

public final class Response {

    final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    public ResponseBody body() {
        return delegate.body();
    }
}
