/*
 * Result of joining a meeting: code and message on failure, or success with a waiting-room flag.
 */
package com.zalterix.meetlib.callback;

public interface JoinMeetingCallback {
    void onFailure(int code, String msg);

    void onSuccess(boolean waitingRoom);
}
