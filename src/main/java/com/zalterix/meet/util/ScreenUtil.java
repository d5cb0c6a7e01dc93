/*
 * Reads screen width from the system Resources, which need no Context.
 */
package com.zalterix.meet.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 当前方向下屏幕的宽（px）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
