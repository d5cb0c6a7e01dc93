// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Draws the current texture through a filter into the bound frame buffer (the fork's renderer for its GPU
// processors). No GL runs here: the filter's GL calls do nothing.
package org.webrtc.renderer;

import org.webrtc.GlUtil;
import org.webrtc.filter.GPUBaseFilter;

import java.nio.FloatBuffer;

public class GPURenderer {
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final GPUBaseFilter filter;
    private final FloatBuffer cubeBuffer = GlUtil.createFloatBuffer(CUBE);
    private final FloatBuffer textureBuffer = GlUtil.createFloatBuffer(TEXTURE);
    private int textureId = -1;
    private int width;
    private int height;

    public GPURenderer(GPUBaseFilter filter) {
        this.filter = filter;
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onPreviewFrame(int textureId, int width, int height) {
        this.textureId = textureId;
        setWidthAndHeight(width, height);
    }

    public void onDrawFrame() {
        filter.ifNeedInit();
        if (filter.getOutputWidth() != width || filter.getOutputHeight() != height) {
            filter.onOutputSizeChanged(width, height);
        }
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
    }
}
