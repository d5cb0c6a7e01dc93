/*
 * Callback through which conference client events reach an implementer: chat messages with sender
 * id and name, participants joining or leaving, remote streams added or removed, and server
 * disconnection or reconnection.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;

public interface ConferenceClientObserverCallback {
    void onMessageReceived(String fromId, String fromName, String message);

    void onParticipantJoined(Participant participant);

    void onParticipantLeft(String quit, Participant participant);

    void onServerDisconnected();

    void onStreamAdded(RemoteStream stream);

    void onStreamRemoved(String state, RemoteStream stream);

    void onReconnecting(boolean b);
}
