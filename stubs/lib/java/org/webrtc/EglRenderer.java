// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Renders video frames. No GL runs here: the renderer keeps the last frame it got and tells its frame listeners
// about frames (once with a bitmap of the frame's size, scaled; scale 0 gives null, as upstream; then the size of
// each new frame).
package org.webrtc;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EglRenderer implements VideoSink {

    public interface FrameListener {
        void onFrame(Bitmap frame);

        default void onFrame(int width, int height) {
        }
    }

    private static final class ListenerEntry {
        final FrameListener listener;
        final float scale;
        boolean bitmapSent;

        ListenerEntry(FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }

    protected final String name;
    private final List<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    private VideoFrame lastFrame;
    private EglBase.Context eglContext;
    private boolean paused;
    private boolean mirror;
    private boolean sendBitmaps = true;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext) {
        eglContext = sharedContext;
        paused = false;
    }

    public void addFrameListener(FrameListener listener, float scale) {
        listeners.add(new ListenerEntry(listener, scale));
    }

    public void removeFrameListener(FrameListener listener) {
        // Removal happens at once on any thread; upstream posts it to the render thread, waits for
        // it, and throws if called from that thread.
        for (ListenerEntry entry : listeners) {
            if (entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    public void setMirror(boolean mirror) {
        // The flag is only stored and nothing here is mirrored; upstream flips the drawn image
        // horizontally.
        this.mirror = mirror;
    }

    /** 是否生成帧图片给 listener */
    public void setGetFrame(boolean sendBitmaps) {
        this.sendBitmaps = sendBitmaps;
    }

    public void pauseVideo() {
        paused = true;
    }

    public synchronized void clearImage() {
        if (lastFrame != null) {
            lastFrame.release();
            lastFrame = null;
        }
    }

    public synchronized VideoFrame getLastFrame() {
        return lastFrame;
    }

    public void release() {
        clearImage();
        listeners.clear();
        eglContext = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        int width;
        int height;
        synchronized (this) {
            if (paused || eglContext == null) {
                return;
            }
            frame.retain();
            if (lastFrame != null) {
                lastFrame.release();
            }
            lastFrame = frame;
            width = frame.getRotatedWidth();
            height = frame.getRotatedHeight();
        }
        for (ListenerEntry entry : listeners) {
            if (sendBitmaps && !entry.bitmapSent) {
                entry.bitmapSent = true;
                int scaledWidth = (int) (entry.scale * width);
                int scaledHeight = (int) (entry.scale * height);
                // The bitmap is blank, not the frame's pixels that upstream reads back from GL.
                entry.listener.onFrame(scaledWidth > 0 && scaledHeight > 0
                        ? Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888) : null);
            }
            entry.listener.onFrame(width, height);
        }
    }
}
