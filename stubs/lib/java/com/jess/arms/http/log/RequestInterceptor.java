package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: the interceptor of the app's
 * OkHttpClient. It hands each request and response through the {@link GlobalHttpHandler} and logs them
 * at the {@link Level} set with GlobalConfigModule.Builder.printHttpLogLevel.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /** no log */
        NONE,
        /** the request line only */
        REQUEST,
        /** the response line and text body only */
        RESPONSE,
        /** both */
        ALL
    }

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, @Nullable Level level) {
        this.mHandler = handler;
        this.mLevel = level == null ? Level.ALL : level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mLevel == Level.REQUEST || mLevel == Level.ALL) {
            // This stub logs one line each way with android.util.Log, while MVPArms prints headers
            // and bodies through its formatted printer.
            Log.d(TAG, "--> " + request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        boolean logResponse = mLevel == Level.RESPONSE || mLevel == Level.ALL;
        String result = null;
        if ((mHandler != null || logResponse) && isText(response.body())) {
            result = response.peekBody(Long.MAX_VALUE).string();
        }
        if (logResponse) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + (result == null ? "" : " " + result));
        }
        return mHandler == null ? response : mHandler.onHttpResultResponse(result, chain, response);
    }

    private static boolean isText(@Nullable ResponseBody body) {
        MediaType type = body == null ? null : body.contentType();
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml");
    }
}
