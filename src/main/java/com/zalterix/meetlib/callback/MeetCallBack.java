/*
 * Generic result callback: success carries a value of type T, failure an integer code and message.
 */
package com.zalterix.meetlib.callback;

public interface MeetCallBack<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
