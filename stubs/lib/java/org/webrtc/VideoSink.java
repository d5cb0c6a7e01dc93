// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// A consumer of video frames.
package org.webrtc;

public interface VideoSink {

    void onFrame(VideoFrame frame);
}
