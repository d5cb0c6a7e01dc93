/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.RequestBody): hands on to okhttp3.RequestBody.
 */
package com.fly.lib.okhttp3;

public final class RequestBody {

    final okhttp3.RequestBody delegate;

    private RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }
}
