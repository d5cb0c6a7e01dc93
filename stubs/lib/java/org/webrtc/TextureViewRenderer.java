// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// The fork's renderer on a TextureView: a VideoSink that hands frames to an EglRenderer (which keeps the last frame
// and tells the frame listeners), with mirror, scaling, zoom and frame-size layout. No GL runs here: nothing is
// drawn on the view's surface.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureViewRenderer extends TextureView implements VideoSink {
    private final EglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean zoom;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;

    public TextureViewRenderer(Context context) {
        this(context, null);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new EglRenderer(getResourceName());
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        firstFrameRendered = false;
        eglRenderer.init(sharedContext);
    }

    public void release() {
        eglRenderer.release();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        // Only asks for a new layout. No onMeasure here reads scalingType or the frame size, so
        // the view keeps TextureView's own measuring. WebRTC's SurfaceViewRenderer, by contrast,
        // measures itself from its scaling type and the frame's size.
        requestLayout();
    }

    /** 允许手势缩放 */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setGetFrame(boolean getFrame) {
        eglRenderer.setGetFrame(getFrame);
    }

    /** 按帧尺寸重新布局 */
    public void updateFrame(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        requestLayout();
    }

    public void pauseVideo() {
        eglRenderer.pauseVideo();
    }

    public void clearImage() {
        eglRenderer.clearImage();
    }

    public VideoFrame getLastFrame() {
        return eglRenderer.getLastFrame();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
        if (rendererEvents != null) {
            if (!firstFrameRendered) {
                firstFrameRendered = true;
                rendererEvents.onFirstFrameRendered();
            }
            if (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight) {
                rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
            }
        }
        frameWidth = frame.getRotatedWidth();
        frameHeight = frame.getRotatedHeight();
    }
}
