/*
 * Sends video frames held in GL textures; textureType takes TEXTURE_TYPE_OES or TEXTURE_TYPE_2D,
 * along with size, rotation and a flip flag.
 */
package com.zalterix.meetlib.callback;

import android.opengl.EGLContext;

public interface TextureVideoSender {
    int TEXTURE_TYPE_OES = 16;
    int TEXTURE_TYPE_2D = 17;

    void sendVideoTextureData(EGLContext ctx, int textureId, int textureType, int dataSize, int rotation, boolean flip);
    /**
     * Overload taking the javax.microedition EGL10 context, so callers holding either an EGL10 or
     * an EGL14 context can send frames.
     */
    void sendVideoTextureData(javax.microedition.khronos.egl.EGLContext ctx, int textureId, int textureType, int dataSize, int rotation, boolean flip);
}
