// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// Publish options (OWT PublishOptions): the video encodings (simulcast layers) to publish with.
package com.zalterix.conference;

import org.webrtc.RtpParameters;

import java.util.ArrayList;
import java.util.List;

public class g {
    final List<RtpParameters.Encoding> encodings;

    private g(List<RtpParameters.Encoding> encodings) {
        this.encodings = encodings;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final List<RtpParameters.Encoding> encodings = new ArrayList<>();

        public Builder a(List<RtpParameters.Encoding> encodings) {
            if (encodings != null) {
                this.encodings.addAll(encodings);
            }
            return this;
        }

        public g a() {
            return new g(new ArrayList<>(encodings));
        }
    }
}
