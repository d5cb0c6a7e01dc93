// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Texture coordinates (x, y for the 4 corners of a triangle strip) of the front camera's frame for each rotation.
package org.webrtc.utils;

public final class TextureBufferRotationUtil {
    public static final float[] TEXTURE_ROTATION_0_font = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    public static final float[] TEXTURE_ROTATION_90_font = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    public static final float[] TEXTURE_ROTATION_180_font = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    public static final float[] TEXTURE_ROTATION_270_font = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private TextureBufferRotationUtil() {
    }
}
