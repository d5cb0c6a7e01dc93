/*
 * Receives a WebRTC statistics report together with a data string and a flag marking local or
 * remote statistics.
 */
package com.zalterix.meetlib.callback;

import org.webrtc.RTCStatsReport;

public interface ConferenceStatsCallback {
    void updateStats(String data, RTCStatsReport report, boolean isLocal);
}
