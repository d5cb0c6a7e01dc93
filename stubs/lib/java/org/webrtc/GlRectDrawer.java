// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Draws a texture or I420 frame into a rectangle. No GL runs here: drawing does nothing.
package org.webrtc;

public class GlRectDrawer {
}
