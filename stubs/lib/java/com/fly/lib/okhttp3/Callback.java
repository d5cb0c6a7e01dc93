/*
 * Stand-in for the relocated OkHttp 3 (com.fly.lib.okhttp3.Callback): the callback of Call.enqueue,
 * handed on from okhttp3.Callback.
 */
package com.fly.lib.okhttp3;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
