// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Owns the thread (and, upstream, the SurfaceTexture) on which camera textures are produced; the fork exposes its
// EglBase. No GL runs here: it gives the thread's handler and a context token.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final Handler handler;
    private final EglBase eglBase;

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        this.eglBase = EglBase.create();
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(new Handler(thread.getLooper()));
    }

    public Handler getHandler() {
        return handler;
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /** 不再接收纹理 (这里不产生纹理) */
    public void stopListening() {
    }

    public void dispose() {
        stopListening();
        eglBase.release();
        handler.getLooper().quitSafely();
    }
}
