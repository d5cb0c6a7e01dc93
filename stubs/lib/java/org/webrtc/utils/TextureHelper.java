// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Texture names for the filters. No GL runs here: each slot gets a fresh name.
package org.webrtc.utils;

import org.webrtc.GlUtil;

public final class TextureHelper {

    private TextureHelper() {
    }

    public static void genTextures(int[] textures) {
        for (int i = 0; i < textures.length; i++) {
            textures[i] = GlUtil.generateName();
        }
    }
}
