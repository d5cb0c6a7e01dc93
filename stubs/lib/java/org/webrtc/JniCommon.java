// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Native reference helpers. No native library is loaded here: there is no native object to release.
package org.webrtc;

public final class JniCommon {

    private JniCommon() {
    }

    /**
     * Does nothing here; WebRTC's releases the native reference.
     */
    public static void nativeReleaseRef(long refCountedPointer) {
    }
}
