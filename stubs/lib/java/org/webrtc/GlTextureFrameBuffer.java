// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// A frame buffer with a texture attached. No GL runs here: it keeps its size and object names.
package org.webrtc;

public class GlTextureFrameBuffer {
    private final int pixelFormat;
    private int frameBufferId;
    private int textureId;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        if (textureId == 0) {
            textureId = GlUtil.generateName();
            frameBufferId = GlUtil.generateName();
        }
        this.width = width;
        this.height = height;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void release() {
        textureId = 0;
        frameBufferId = 0;
        width = 0;
        height = 0;
    }
}
