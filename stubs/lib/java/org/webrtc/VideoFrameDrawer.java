// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Draws a video frame with a GlRectDrawer. No GL runs here: drawing does nothing.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrameDrawer {

    public void drawFrame(VideoFrame frame, GlRectDrawer drawer, Matrix additionalRenderMatrix) {
    }
}
