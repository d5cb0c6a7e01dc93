/*
 * Result of starting an RTMP stream: a data string on success, code and message on failure.
 */
package com.zalterix.meetlib.callback;

public interface StartRtmpStreamCallBack {
    void onSuccess(String data);

    void onFailed(int code, String msg);
}
