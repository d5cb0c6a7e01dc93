package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import androidx.annotation.Nullable;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), written for this project: hands the errors of
 * the app's streams to the {@link ResponseErrorListener} set in the app's configuration, with the
 * application as context.
 */
public final class RxErrorHandler {
    private final Context mContext;
    @Nullable
    private final ResponseErrorListener mResponseErrorListener;

    public RxErrorHandler(Context context, @Nullable ResponseErrorListener responseErrorListener) {
        this.mContext = context;
        this.mResponseErrorListener = responseErrorListener;
    }

    public void handleError(Throwable throwable) {
        if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, throwable);
        }
    }
}
