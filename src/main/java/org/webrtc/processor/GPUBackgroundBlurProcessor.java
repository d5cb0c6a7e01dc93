/*
 * Blurs the background of texture video frames in place: process draws the frame's texture through
 * a blur filter into an offscreen framebuffer and then points the frame's buffer at that
 * framebuffer's texture. Public entry points repost themselves to the SurfaceTextureHelper's
 * handler thread, so setup, drawing and teardown run there in post order, and preprocess skips
 * frames until initFilter has run or while blur is off in the config.
 */
package org.webrtc.processor;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.KTRtcConfig;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.filter.GPUBackgroundBlurFilter;
import org.webrtc.renderer.GPURenderer;

public class GPUBackgroundBlurProcessor {
    private GPUBackgroundBlurFilter filter;
    private GPURenderer renderer;
    private GlTextureFrameBuffer beautyFramebuffer;
    private boolean initialized = false;
    private final Handler handler;

    public GPUBackgroundBlurProcessor(SurfaceTextureHelper helper) {
        this.handler = helper.getHandler();
    }

    public void initFilter(Context context) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> initFilter(context));
            return;
        }
        // Repeated calls do nothing while set up; after destroyFilter a new call builds fresh
        // objects.
        if (!initialized) {
            Log.e("ZYY_APP", "GPUBackgroundBlurProcessor：initFilter");
            this.filter = new GPUBackgroundBlurFilter(context);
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
            initialized = false;
            if (filter != null) {
                filter.destroy();
            }
            if (beautyFramebuffer != null) {
                beautyFramebuffer.release();
            }

        }
    }

    public void preprocess(VideoFrame frame, SegmentationMask segmentationMask) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> preprocess(frame, segmentationMask));
            return;
        }
        if (!KTRtcConfig.getInstance().isEnableBlurBackground()) return;
        if (!initialized) return;
        process(frame.getRotation(), (VideoFrame.TextureBuffer) frame.getBuffer(), segmentationMask);
    }

    /**
     * Does no thread hop or setup check, so it must run on the handler thread after initFilter.
     */
    public void process(int rotation, VideoFrame.TextureBuffer buffer, SegmentationMask segmentationMask) {
        int srcWidth = buffer.getWidth();
        int srcHeight = buffer.getHeight();
        filter.setRotation(rotation);
        filter.setMask(segmentationMask);
        renderer.setWidthAndHeight(srcWidth, srcHeight);
        beautyFramebuffer.setSize(srcWidth, srcHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, beautyFramebuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, beautyFramebuffer.getTextureId(), 0);
        GLES20.glClearColor(0, 0, 0, 0);
        // Clears to transparent black so the target holds nothing from the previous frame before
        // drawing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderer.onPreviewFrame(buffer.getTextureId(), srcWidth, srcHeight);
        renderer.onDrawFrame();
        // The buffer now refers to a texture this processor owns and redraws each frame, marked
        // RGB to match the 2D texture drawn into.
        buffer.setTextureId(beautyFramebuffer.getTextureId());
        buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        // Restores the default framebuffer so later drawing on this thread does not land in the
        // offscreen target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
