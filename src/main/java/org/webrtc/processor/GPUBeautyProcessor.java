/*
 * Applies a GPU beauty filter to texture video frames in place, drawing each frame through the
 * filter into an offscreen framebuffer and repointing the frame's buffer at the result. Setup,
 * drawing and teardown repost themselves to the SurfaceTextureHelper's handler thread when called
 * elsewhere, so they run in post order there. Frames pass through unchanged while the beauty
 * setting in the config is off or before initFilter has run.
 */
package org.webrtc.processor;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;

import org.webrtc.ContextUtils;
import org.webrtc.EglBase;
import org.webrtc.GlRectDrawer;
import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.KTRtcConfig;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameDrawer;
import org.webrtc.YuvConverter;
import org.webrtc.filter.GPUBeautyFilter;
import org.webrtc.renderer.GPURenderer;

public class GPUBeautyProcessor {
    private GPUBeautyFilter filter;
    private final Handler handler;
    private final EglBase.Context eglContext;
    private GPURenderer renderer;
    private GlTextureFrameBuffer beautyFramebuffer;
    private GlTextureFrameBuffer yuvFrameBuffer;
    private YuvConverter yuvConverter;
    private GlRectDrawer drawer;
    private VideoFrameDrawer frameDrawer;
    private boolean initialized = false;
    private final Matrix matrix;

    public GPUBeautyProcessor(SurfaceTextureHelper helper) {
        this.eglContext = helper.getEglBase().getEglBaseContext();
        this.handler = helper.getHandler();
        final float[] mtx = new float[]{
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f};
        this.matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(mtx);
    }

    public void initFilter() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> initFilter());
            return;
        }
        if (!initialized) {
            // Built with the application context from ContextUtils, so no caller context is
            // needed.
            this.filter = new GPUBeautyFilter(ContextUtils.getApplicationContext());
            this.renderer = new GPURenderer(filter);
            this.beautyFramebuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            initialized = true;
        }
    }

    public void destroyFilter() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(this::destroyFilter);
            return;
        }
        if (initialized) {
            // Cleared before release so a preprocess queued later on this thread returns early
            // instead of drawing with released objects.
            initialized = false;
            if (filter != null) {
                filter.destroy();
            }
            if (beautyFramebuffer != null) {
                beautyFramebuffer.release();
            }

        }
    }

    public void preprocess(VideoFrame frame) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> preprocess(frame));
            return;
        }
        if (!KTRtcConfig.getInstance().getBeauty()) {
            return;
        }
        if (!initialized) return;
        // The cast assumes the frame holds a texture buffer; other buffer types throw
        // ClassCastException.
        process((VideoFrame.TextureBuffer) frame.getBuffer());
    }

    /**
     * Must run on the handler thread after initFilter; preprocess ensures both.
     */
    private void process(VideoFrame.TextureBuffer buffer) {
        int srcWidth = buffer.getWidth();
        int srcHeight = buffer.getHeight();
        renderer.setWidthAndHeight(srcWidth, srcHeight);
        beautyFramebuffer.setSize(srcWidth, srcHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, beautyFramebuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, beautyFramebuffer.getTextureId(), 0);
        GLES20.glClearColor(0, 0, 0, 0);
        // Clears to transparent black so nothing from the previous frame remains under the new
        // draw.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderer.onPreviewFrame(buffer.getTextureId(), srcWidth, srcHeight);
        renderer.onDrawFrame();
        buffer.setTextureId(beautyFramebuffer.getTextureId());
        // Marked RGB to match the 2D framebuffer texture; that texture stays owned by this
        // processor and is redrawn next frame.
        buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
