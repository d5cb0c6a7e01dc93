// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A stream of the conference: enabled while the room holds it.
package com.zalterix.conference;

public class ConferenceStream {
    protected final String id;
    boolean enabled = true;

    ConferenceStream(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
