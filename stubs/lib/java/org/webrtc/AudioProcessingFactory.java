// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Factory of the native audio processing module; the fork adds release().
package org.webrtc;

public interface AudioProcessingFactory {

    long createNative();

    void release();
}
