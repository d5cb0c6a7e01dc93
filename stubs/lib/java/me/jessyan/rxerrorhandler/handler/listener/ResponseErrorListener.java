package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), written for this project: told of every error
 * that reaches an {@link me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber}.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
