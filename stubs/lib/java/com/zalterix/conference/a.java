// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// The client configuration (ICE configuration, TLS host check and socket factory for the signalling server).
// The stand-in serves the room in process, so it keeps them without opening a connection.
package com.zalterix.conference;

import org.webrtc.PeerConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class a {
    final PeerConnection.RTCConfiguration rtcConfiguration;
    final HostnameVerifier hostnameVerifier;
    final SSLSocketFactory sslSocketFactory;

    private a(Builder builder) {
        this.rtcConfiguration = builder.rtcConfiguration;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.sslSocketFactory = builder.sslSocketFactory;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private PeerConnection.RTCConfiguration rtcConfiguration;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;

        public Builder a(PeerConnection.RTCConfiguration rtcConfiguration) {
            this.rtcConfiguration = rtcConfiguration;
            return this;
        }

        public Builder a(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder a(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public com.zalterix.conference.a a() {
            return new com.zalterix.conference.a(this);
        }
    }
}
