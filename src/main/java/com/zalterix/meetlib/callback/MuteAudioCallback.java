/*
 * Mute result in which success and failure each carry only a String, with no numeric code.
 */
package com.zalterix.meetlib.callback;

public interface MuteAudioCallback {
    void onSuccess(String resultSuccess);

    void onFailed(String error);
}
