// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// Subscribe options under their obfuscated name (what ConferenceClient takes); SubscribeOptions is the readable
// name and the one callers build.
package com.zalterix.conference;

public class k {
    final boolean audio;
    final boolean video;

    k(boolean audio, boolean video) {
        this.audio = audio;
        this.video = video;
    }
}
