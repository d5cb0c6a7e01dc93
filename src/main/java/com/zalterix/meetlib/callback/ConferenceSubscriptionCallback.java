/*
 * Reports a remote-stream subscription: onSuccess carries a success flag, failure text, the stream
 * and its width and height, while mix streams, statistics and errors arrive through separate
 * methods.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.h;

import org.webrtc.RTCStatsReport;

public interface ConferenceSubscriptionCallback {
    void onSuccess(boolean resultSuccess, String resultFail, RemoteStream remoteStream, int width, int height);

    void loadMixRemote(h mixstream);

    void updateStats(RTCStatsReport report, boolean isLocal);

    void onFailure(String error);
}
