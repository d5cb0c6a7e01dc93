// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// An EGL context and its surface. No GL runs here: the context is a token that renderers and processors share.
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void detachCurrent() {
    }

    public void releaseSurface() {
    }

    /**
     * Only drops the token; WebRTC's EglBase frees its EGL context.
     */
    public void release() {
        context = null;
    }
}
