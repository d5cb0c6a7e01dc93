// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// The peer connection's configuration types and states (no peer connection runs here).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public final class PeerConnection {

    public enum BundlePolicy {
        BALANCED, MAXBUNDLE, MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE, REQUIRE
    }

    public enum TcpCandidatePolicy {
        ENABLED, DISABLED
    }

    public enum ContinualGatheringPolicy {
        GATHER_ONCE, GATHER_CONTINUALLY
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    /**
     * Keeps only the URLs, unlike WebRTC's IceServer, which also carries a username and password.
     */
    public static class IceServer {
        public final List<String> urls;

        public IceServer(List<String> urls) {
            this.urls = urls;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public boolean disableIpv6;
        public boolean disableIPv6OnWifi;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = new ArrayList<>(iceServers);
        }
    }

    /**
     * Private here, so no instance can be made; in WebRTC, PeerConnectionFactory creates them.
     */
    private PeerConnection() {
    }
}
