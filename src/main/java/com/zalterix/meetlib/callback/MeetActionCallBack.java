/*
 * Outcome of a meeting action with no result value: plain success, or failure with integer code
 * and message.
 */
package com.zalterix.meetlib.callback;

public interface MeetActionCallBack {
    void onSuccess();

    void onFailed(int code, String msg);
}
