/*
 * Result of sending a message: plain success, or failure with an error string.
 */
package com.zalterix.meetlib.callback;

public interface SendMessageCallback {
    void onSuccess();

    void onFailure(String error);
}
