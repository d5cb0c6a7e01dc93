// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Media constraints: the track kinds, and a = the audio track constraints of a LocalStream.
package com.zalterix.base;

public final class MediaConstraints {

    public enum TrackKind {
        AUDIO, VIDEO
    }

    public static class a {
    }

    private MediaConstraints() {
    }
}
