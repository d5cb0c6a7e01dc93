/*
 * Runs camera frames through a GPU filter on the capture helper's handler thread and writes the
 * result into an offscreen RGBA texture. Each public method reposts itself onto that thread when
 * called from elsewhere, and posts run in queue order, so an initFilter followed by a preprocess
 * from another thread still initializes first. preprocess first makes sure the frame holds a
 * texture, drawing a non-texture buffer into a reused framebuffer if needed. process then renders
 * that texture through the filter and points the frame's texture buffer at the filtered output.
 * Nothing is drawn until initFilter has run, and destroyFilter undoes it.
 */
package org.webrtc.processor;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;

import org.webrtc.ContextUtils;
import org.webrtc.EglBase;
import org.webrtc.GlRectDrawer;
import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameDrawer;
import org.webrtc.YuvConverter;
import org.webrtc.filter.GPUCameraFilter;
import org.webrtc.renderer.GPURenderer;

public class GPUCameraProcessor {
    private GPUCameraFilter filter;
    private GPURenderer renderer;
    private boolean initialized = false;
    /**
     * Target of the filter pass: one texture reused for every frame, so its content is replaced by
     * the next processed frame.
     */
    private GlTextureFrameBuffer beautyFramebuffer;
    private final EglBase.Context eglContext;
    private final Handler handler;
    /**
     * Created on the first non-texture frame and kept across frames; it holds the RGB copy of that
     * frame and is resized to each frame's size.
     */
    private GlTextureFrameBuffer yuvFrameBuffer;
    private YuvConverter yuvConverter;
    private VideoFrameDrawer frameDrawer;
    private GlRectDrawer drawer;
    /**
     * Maps texture coordinate y to 1 - y (for example 0.25 becomes 0.75) and leaves x unchanged;
     * converted buffers carry it as their transform.
     */
    private final Matrix matrix;

    public GPUCameraProcessor(SurfaceTextureHelper surfaceTextureHelper) {
        eglContext = surfaceTextureHelper.getEglBase().getEglBaseContext();
        handler = surfaceTextureHelper.getHandler();

        // 纹理坐标上下翻转
        matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f
        });
    }

    /**
     * While already initialized this does nothing, so a different captureToTexture value only
     * takes effect after destroyFilter; a call posted from another thread returns before the
     * filter exists.
     */
    public void initFilter(boolean captureToTexture) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(
                    () -> {
                        initFilter(captureToTexture);
                    });
            return;
        }

        if (!initialized) {
            filter = new GPUCameraFilter(ContextUtils.getApplicationContext(), captureToTexture);
            renderer = new GPURenderer(filter);

            beautyFramebuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);

            initialized = true;
        }
    }

    public void destroyFilter() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(
                    () -> {
                        destroyFilter();
                    });
            return;
        }
        // Clearing the flag first makes later preprocess calls skip their frames; a later
        // initFilter then builds a new filter and framebuffer.
        if (initialized) {
            initialized = false;
            if (filter != null) {
                filter.destroy();
            }

            if (beautyFramebuffer != null){
                beautyFramebuffer.release();
            }
        }
    }

    public void preprocess(VideoFrame videoFrame) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(
                    () -> {
                        preprocess(videoFrame);
                    });
            return;
        }

        // Frames that arrive before initFilter, or after destroyFilter, pass through unchanged.
        if (!initialized) {
            return;
        }

        final VideoFrame.TextureBuffer outTextureBuffer = getTextureBuffer(videoFrame);
        process(outTextureBuffer);
    }

    /**
     * Returns the frame's own texture buffer when it already has one; otherwise it draws the
     * buffer into yuvFrameBuffer and swaps a new RGB texture buffer into the frame.
     */
    private VideoFrame.TextureBuffer getTextureBuffer(VideoFrame videoFrame) {
        if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
            final VideoFrame.TextureBuffer inBuffer =
                    (VideoFrame.TextureBuffer) videoFrame.getBuffer();
            return inBuffer;
        }
        final VideoFrame.Buffer videoFrameBuffer = videoFrame.getBuffer();
        final int frameWidth = videoFrameBuffer.getWidth();
        final int frameHeight = videoFrameBuffer.getHeight();

        if (yuvFrameBuffer == null) {
            yuvFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }
        if (frameDrawer == null) {
            frameDrawer = new VideoFrameDrawer();
        }
        if (drawer == null) {
            drawer = new GlRectDrawer();
        }
        yuvFrameBuffer.setSize(frameWidth, frameHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, yuvFrameBuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                yuvFrameBuffer.getTextureId(),
                /* level= */ 0);

        GLES20.glClearColor(/* red= */ 0, /* green= */ 0, /* blue= */ 0, /* alpha= */ 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        final Matrix renderMatrix = new Matrix();
        // The three steps flip y about the centre: a coordinate of 0.2 becomes 0.8, and 0.5 stays
        // where it is.
        renderMatrix.preTranslate(0.5f, 0.5f);
        renderMatrix.preScale(1f, -1f); // I420-frames are upside down
        renderMatrix.preTranslate(-0.5f, -0.5f);

        // The wrapper uses rotation 0 and timestamp 0, since only the pixels matter for this copy.
        frameDrawer.drawFrame(
                new VideoFrame(videoFrameBuffer, 0, 0),
                drawer,
                renderMatrix);

        // Restores the default framebuffer so that later drawing does not land in the copy.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        if (yuvConverter == null) {
            yuvConverter = new YuvConverter();
        }
        // The source buffer's release is passed as the release callback, so the source is released
        // together with this buffer rather than here.
        final TextureBufferImpl outTextureBuffer = new TextureBufferImpl(
                frameWidth,
                frameHeight,
                VideoFrame.TextureBuffer.Type.RGB,
                yuvFrameBuffer.getTextureId(),
                matrix,
                handler,
                yuvConverter,
                videoFrameBuffer::release);
        outTextureBuffer.setEglContext(eglContext);

        // The frame now holds the new buffer, so callers see the texture version after preprocess
        // returns.
        videoFrame.setBuffer(outTextureBuffer);
        return outTextureBuffer;
    }

    /**
     * Requires that initFilter has run and that the call is on the handler thread, because it uses
     * the renderer and framebuffer directly.
     */
    private void process(VideoFrame.TextureBuffer textureBuffer) {
        final int frameWidth = textureBuffer.getWidth();
        final int frameHeight = textureBuffer.getHeight();

        // Sizes are read from each frame, so a change of resolution resizes the target before
        // drawing.
        renderer.setWidthAndHeight(frameWidth, frameHeight);
        beautyFramebuffer.setSize(frameWidth, frameHeight);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, beautyFramebuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                beautyFramebuffer.getTextureId(),
                /* level= */ 0);

        GLES20.glClearColor(/* red= */ 0, /* green= */ 0, /* blue= */ 0, /* alpha= */ 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        renderer.onPreviewFrame(textureBuffer.getTextureId(), frameWidth, frameHeight);

        renderer.onDrawFrame();

        // Changes the incoming buffer in place instead of making a new one, so the frame passed on
        // carries the filtered texture.
        textureBuffer.setTextureId(beautyFramebuffer.getTextureId());
        textureBuffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

}
