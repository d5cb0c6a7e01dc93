/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.Call): hands on to okhttp3.Call.
 */
package com.fly.lib.okhttp3;

import java.io.IOException;

/**
 * Unlike OkHttp's Call interface, only enqueue is offered: no execute or cancel.
 */
public final class Call {

    final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public void enqueue(final Callback responseCallback) {
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                responseCallback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                responseCallback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
