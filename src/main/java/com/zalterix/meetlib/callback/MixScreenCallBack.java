/*
 * mixSize returns a Rect for a video count and width; updateScreen reports a code and full-screen
 * index.
 */
package com.zalterix.meetlib.callback;

import android.graphics.Rect;

public interface MixScreenCallBack {
    Rect mixSize(int videoCount, int videoWidth);

    void updateScreen(int code, int fullScreenIndex);
}
