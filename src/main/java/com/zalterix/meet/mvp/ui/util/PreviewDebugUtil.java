/*
 * Prefixes camera preview debug messages with a common tag and helps log rectangles and the
 * current orientation.
 */
package com.zalterix.meet.mvp.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;

import com.zalterix.meetlib.util.LogUtils;

/**
 * 扫码预览的调试日志
 */
public class PreviewDebugUtil {

    public static void log(String message) {
        LogUtils.debugInfo("CameraPreview " + message);
    }

    public static void logRect(String label, Rect rect) {
        // A null rect prints "null"; otherwise toShortString gives the compact
        // [left,top][right,bottom] form.
        log(label + " " + (rect == null ? "null" : rect.toShortString()));
    }

    public static boolean isLandscape(Context context) {
        // Square or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
