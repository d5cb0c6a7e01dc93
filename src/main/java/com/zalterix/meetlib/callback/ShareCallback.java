/*
 * Result of a share action: plain success, or failure with an error string.
 */
package com.zalterix.meetlib.callback;

public interface ShareCallback {
    void onSuccess();

    void onFailure(String error);
}
