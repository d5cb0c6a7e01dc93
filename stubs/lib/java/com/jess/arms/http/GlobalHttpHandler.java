package com.jess.arms.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: sees every request of the app's
 * OkHttpClient before it is sent, and every response with its text body (see
 * {@link com.jess.arms.http.log.RequestInterceptor}).
 */
public interface GlobalHttpHandler {

    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /**
     * @param result the body as text, or null when it is not text (a download, an image)
     */
    @NonNull
    Response onHttpResultResponse(@Nullable String result, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
