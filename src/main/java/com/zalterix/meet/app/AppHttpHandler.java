/*
 * Passes every outgoing request and every incoming response through unchanged, acting as the app's
 * global HTTP hook.
 */
package com.zalterix.meet.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppHttpHandler implements GlobalHttpHandler {
    private Context context;

    public AppHttpHandler(Context context) {
        this.context = context;
    }

    /**
     * 这里可以在请求服务器之前提前对一些数据进行加密或者做一些操作
     */
    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // Returning the same request keeps the chain going unmodified; any request rewrite would
        // go here and must still return a non-null request.
        return request;
    }

    /**
     *  请求成功后可以根据自己的需求处理返回结果
     * @param result  服务器返回的结果
     */
    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String result, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        // The response is handed back as received, so result is read but not used.
        return response;
    }


}
