/*
 * Events from a one-to-one call: messages with sender id, a stream arriving, the peer toggling
 * video or audio, joining or leaving, and server loss.
 */
package com.zalterix.meetlib.callback;

public interface P2pClientObserverListener {

    void onMessageReceived(String msg, String fromId);

    void onStreamAdd();

    void onOtherCloseVideo();

    void onOtherOpenVideo();

    void onOtherMuteAudio();

    void onOtherUnmuteAudio();

    void onPersonLeave();

    void onPersonJoin();

    void onServerDisconnected();
}
