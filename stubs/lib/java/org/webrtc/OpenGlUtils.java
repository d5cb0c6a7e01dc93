// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// The fork's GL helpers for its filters: reading a shader from a raw resource and linking a program. No GL runs
// here: the program is a fresh name, not compiled.
package org.webrtc;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class OpenGlUtils {

    private OpenGlUtils() {
    }

    public static String readShaderFromRawResource(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public static int loadProgram(String vertexShader, String fragmentShader) {
        return GlUtil.generateName();
    }
}
