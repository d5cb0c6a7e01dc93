// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// PeerConnectInfo under its obfuscated name; e() is the connection state.
package com.zalterix.base;

import org.webrtc.PeerConnection;

public class k extends PeerConnectInfo {

    public k(PeerConnection.PeerConnectionState state) {
        super(state);
    }

    public PeerConnection.PeerConnectionState e() {
        return state;
    }
}
