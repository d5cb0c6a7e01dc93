/*
 * Generic point-to-point result callback: success with a T value, failure with integer code and
 * message.
 */
package com.zalterix.meetlib.callback;

public interface P2pCallBack<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
