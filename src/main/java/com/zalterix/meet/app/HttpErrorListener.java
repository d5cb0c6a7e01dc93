/*
 * Turns a failed request's exception into a user-facing toast message chosen by exception type,
 * with HTTP status codes mapped separately. R.string.fail serves as the "stay silent" result.
 */
package com.zalterix.meet.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.zalterix.meet.R;
import com.zalterix.meet.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 暂只做简单的taos 弹窗
 */

public class HttpErrorListener implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        int text;
        if (t instanceof UnknownHostException) {
            text = R.string.net_no_use;
        } else if (t instanceof SocketTimeoutException) {
            text = R.string.request_network_timeout;
        } else if (t instanceof HttpException) {
            text = toErrorStringRes((HttpException) t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            text = R.string.data_parsing_error;
        } else {
            text = R.string.fail;
        }
        // No toast is shown for a null context or for anything that resolved to fail. For example,
        // an unmatched exception, a 404 or a 502 stays silent, while a 403 maps to server_reject
        // and is shown.
        if (context != null && R.string.fail != text) {
            ToastUtils.show(context, context.getString(text));
        }
    }

    /**
     * Only 500, 403 and 307 produce a distinct message; every other code returns fail and
     * therefore no toast.
     */
    private int toErrorStringRes(HttpException httpException) {
        if (httpException.code() == 500) {
            return R.string.server_error;
        } else if (httpException.code() == 404) {
            return R.string.fail;
        } else if (httpException.code() == 403) {
            return R.string.server_reject;
        } else if (httpException.code() == 307) {
            return R.string.net_change_location;
        } else {
            return R.string.fail;
        }
    }

}
