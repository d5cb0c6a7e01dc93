// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// State of the peer connection that carries one stream (k is the obfuscated name). No media runs here: a stream
// the room holds is CONNECTED, one that left is CLOSED.
package com.zalterix.base;

import org.webrtc.PeerConnection;

public class PeerConnectInfo {
    protected final PeerConnection.PeerConnectionState state;

    public PeerConnectInfo(PeerConnection.PeerConnectionState state) {
        this.state = state;
    }

    public PeerConnection.PeerConnectionState getConnectionState() {
        return state;
    }

    public PeerConnection.PeerConnectionState getPeerConnection() {
        return state;
    }
}
