/*
 * Replaces the background of camera frames on the helper's handler thread, using a segmentation
 * mask and a background image held in the global config. Public calls made from other threads
 * repost themselves onto that thread in queue order. preprocess checks three conditions: the
 * config switch is on, a background bitmap is present, and initFilter has run. process then gives
 * the rotation and mask to the filter, renders the frame's texture into an offscreen framebuffer,
 * and points the frame's texture buffer at the result.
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
import org.webrtc.filter.GPUVirtualBackgroundFilter;
import org.webrtc.renderer.GPURenderer;

public class GPUVirtualBackgroundProcessor {

    private GPUVirtualBackgroundFilter filter;
    private GPURenderer renderer;
    private boolean initialized = false;
    /**
     * One RGBA target reused across frames, so each call overwrites the previous output.
     */
    private GlTextureFrameBuffer beautyFramebuffer;
    private final Handler handler;

    public GPUVirtualBackgroundProcessor(SurfaceTextureHelper surfaceTextureHelper) {
        handler = surfaceTextureHelper.getHandler();
    }

    /**
     * Repeated calls while initialized do nothing, so a context passed later is ignored until
     * destroyFilter has run.
     */
    public void initFilter(Context applicationContext) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(
                    () -> {
                        initFilter(applicationContext);
                    });
            return;
        }

        if (!initialized) {
            Log.e("ZYY_APP", "GPUVirtualBackgroundFilter：initFilter");
            filter = new GPUVirtualBackgroundFilter(applicationContext);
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

    /**
     * When the call is reposted, the mask is captured along with the frame, so both reach the
     * filter together.
     */
    public void preprocess(VideoFrame videoFrame,SegmentationMask mask) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(
                    () -> {
                        preprocess(videoFrame,mask);
                    });
            return;
        }

        if (!KTRtcConfig.getInstance().isEnableVirtualBackground()) {
            return;
        }

        if (KTRtcConfig.getInstance().getBgBitmap()==null) {
            return;
        }

        if (!initialized) {
            return;
        }

        // The buffer must already be a texture buffer; any other buffer type makes this cast
        // throw.
        process(videoFrame.getRotation(),(VideoFrame.TextureBuffer) videoFrame.getBuffer(),mask);
    }


    /**
     * Unlike preprocess, this public method makes no thread or state checks, so the caller must be
     * on the handler thread and initFilter must have run.
     */
    public void process(int rotation, VideoFrame.TextureBuffer textureBuffer, SegmentationMask mask) {
        final int frameWidth = textureBuffer.getWidth();
        final int frameHeight = textureBuffer.getHeight();

        // Rotation and mask are handed to the filter before drawing, so this frame's draw uses
        // them.
        filter.setRotation(rotation);
        filter.setMask(mask);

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

        // Rewrites the incoming buffer rather than creating a new one, so the frame carries the
        // composited texture.
        textureBuffer.setTextureId(beautyFramebuffer.getTextureId());
        textureBuffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

}
