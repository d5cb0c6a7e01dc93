/*
 * Video subscription result: width, height and a success flag, or an error string.
 */
package com.zalterix.meetlib.callback;

public interface SubscriptionVideoCallback {
    void onSuccess(int width, int height, boolean resultSuccess);

    void onFailure(String error);
}
