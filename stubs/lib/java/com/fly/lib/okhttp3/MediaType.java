/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.MediaType): hands on to okhttp3.MediaType.
 */
package com.fly.lib.okhttp3;

public final class MediaType {

    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(string);
        return type == null ? null : new MediaType(type);
    }
}
