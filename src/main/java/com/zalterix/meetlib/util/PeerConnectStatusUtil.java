/*
 * Groups WebRTC peer-connection states into connected-or-trying versus gone.
 */
package com.zalterix.meetlib.util;

import org.webrtc.PeerConnection;

/**
 * peerconnection 的连接状态
 */
public class PeerConnectStatusUtil {

    /**
     * 断开、失败或已关闭时为断开；新建和连接中不算
     */
    public static boolean isPeerDisconnect(PeerConnection.PeerConnectionState state) {
        // CONNECTED, CONNECTING and NEW all give false, and so does a null state.
        return state == PeerConnection.PeerConnectionState.DISCONNECTED
                || state == PeerConnection.PeerConnectionState.FAILED
                || state == PeerConnection.PeerConnectionState.CLOSED;
    }
}
