/*
 * Generic callback that delivers either a typed result or an integer error code with a message.
 */
package com.zalterix.im.sdk.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

}
