/*
 * Result of the first subscription after joining: a stream with its size and third-play flag,
 * nobody present, or an error.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.RemoteStream;

public interface FirstJoinSubscriptionCallback {
    void onSuccess(RemoteStream remoteStream, boolean isThirdPlay, int width, int height);

    void onNoPerson();

    void onFailure(String error);
}
