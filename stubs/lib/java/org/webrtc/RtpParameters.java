// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// RTP parameters: the degradation preference and the encodings (simulcast layers) a stream is sent with.
package org.webrtc;

public final class RtpParameters {

    public enum DegradationPreference {
        DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED
    }

    public static class Encoding {
        public final String rid;
        public boolean active;
        public Double scaleResolutionDownBy;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }
    }

    private RtpParameters() {
    }
}
