/*
 * Runs one pass of a multi-pass background blur on texture video frames, in a down or up direction
 * fixed at initFilter. Each pass draws the frame's current texture through the filter, with a pass
 * index and a mask bitmap, into this processor's own framebuffer, then repoints the frame's buffer
 * at that texture so the next pass reads this result. Calls made off the SurfaceTextureHelper's
 * handler thread repost themselves there, keeping GL work on one thread in post order.
 */
package org.webrtc.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;

import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.KTRtcConfig;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.filter.GPUBackgroundBlurDownUpFilter;
import org.webrtc.renderer.GPURenderer;

public class GPUBackgroundBlurUpOrDownProcessor {
    private GPUBackgroundBlurDownUpFilter filter;
    private GPURenderer renderer;
    private GlTextureFrameBuffer beautyFramebuffer;
    private boolean initialized = false;
    private final Handler handler;
    /**
     * Chosen once at initFilter; decides how process maps the caller's pass index.
     */
    private boolean isDown;

    public GPUBackgroundBlurUpOrDownProcessor(SurfaceTextureHelper helper) {
        this.handler = helper.getHandler();
    }

    public void initFilter(Context context, boolean isDown) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> initFilter(context, isDown));
            return;
        }
        // A second initFilter while set up is ignored, including its isDown value.
        if (!initialized) {
            this.isDown = isDown;
            this.filter = new GPUBackgroundBlurDownUpFilter(context, isDown);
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

    public void preprocess(int index, VideoFrame frame, Bitmap segmentationMaskBitmap) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(() -> preprocess(index, frame, segmentationMaskBitmap));
            return;
        }
        if (!KTRtcConfig.getInstance().isEnableBlurBackground()) return;
        if (!initialized) return;

        process(index, frame.getRotation(), (VideoFrame.TextureBuffer) frame.getBuffer(), segmentationMaskBitmap);
    }

    public void process(int index, int rotation, VideoFrame.TextureBuffer buffer, Bitmap segmentationMaskBitmap) {
        // Down passes use the index as given; up passes reverse it, so with the helper's indexes 1
        // to 3, an up pass given 1 sets 3 - 1 + 1 = 3, given 2 sets 2 and given 3 sets 1.
        int index1 = isDown ? index : 3 - index + 1;
        int srcWidth = buffer.getWidth();
        int srcHeight = buffer.getHeight();
        filter.setIndex(index1);
        filter.setRotation(rotation);
        filter.setMask(segmentationMaskBitmap);
        renderer.setWidthAndHeight(srcWidth, srcHeight);
        beautyFramebuffer.setSize(srcWidth, srcHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, beautyFramebuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, beautyFramebuffer.getTextureId(), 0);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderer.onPreviewFrame(buffer.getTextureId(), srcWidth, srcHeight);
        renderer.onDrawFrame();
        // The output texture belongs to this processor's framebuffer and is redrawn on its next
        // frame.
        buffer.setTextureId(beautyFramebuffer.getTextureId());
        buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
