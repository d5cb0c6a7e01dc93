// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// Holds the application context for the media code.
package org.webrtc;

import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
