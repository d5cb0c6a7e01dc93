/*
 * Wraps one HTTP client, shared through a lazily created singleton, and runs requests
 * asynchronously. sendRequest builds a POST with a JSON body when one is given and a GET
 * otherwise, adding the token header in both cases, and execute enqueues the request. A reply body
 * arrives as a string through ResultCallback.onSuccess, while network failures and empty replies
 * become negative error codes.
 */
package com.zalterix.im.sdk.http;

import android.text.TextUtils;

import com.fly.lib.okhttp3.Call;
import com.fly.lib.okhttp3.Callback;
import com.fly.lib.okhttp3.MediaType;
import com.fly.lib.okhttp3.OkHttpClient;
import com.fly.lib.okhttp3.Request;
import com.fly.lib.okhttp3.RequestBody;
import com.fly.lib.okhttp3.Response;
import com.zalterix.im.sdk.callback.ResultCallback;

import java.io.IOException;

/**
 * 网络框架
 */

public class SdkHttpClient {
    private static volatile SdkHttpClient instance;

    private SdkHttpClient() {
        ensureClient();
    }

    public static SdkHttpClient getInstance() {
        if (instance == null) {
            synchronized (SdkHttpClient.class) {
                if (instance == null) {
                    instance = new SdkHttpClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient client;

    private void ensureClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            client = builder.build();
        }
    }


    public void sendRequest(String path, String token, String jsonStr,
                            final ResultCallback<String> callback) {
        Request request;
        if (jsonStr != null) {
            RequestBody body = createJsonBody(jsonStr);
            request = new Request.Builder().url(path).post(body).addHeader("token", token).build();
        } else {
            // Without a body the builder's default method, GET, is used.
            request = new Request.Builder().url(path).addHeader("token", token).build();
        }
        execute(request, callback);
    }

    private RequestBody createJsonBody(String jsonStr) {
        // The charset in the media type makes the client encode the JSON string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
    }

    private void execute(Request request, final ResultCallback<String> callback) {
        ensureClient();
        if (client != null) {
            // enqueue returns at once, and the callbacks below run later on a thread other than
            // the caller's, so results never arrive synchronously.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures such as timeouts or unreachable hosts report -100.
                    callback.onError(-100, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null && response.body() != null) {
                        // string() reads and consumes the whole body, so it can be read only once.
                        String strResponse = response.body().string();
                        // An empty body string is treated like a missing body; both give -102.
                        if (!TextUtils.isEmpty(strResponse)) {
                            callback.onSuccess(strResponse);
                        } else {
                            callback.onError(-102, "http Response null");
                        }
                    } else {
                        callback.onError(-102, "http Response null");
                    }
                }
            });
        } else {
            callback.onError(-101, "http client null");
        }
    }

}
