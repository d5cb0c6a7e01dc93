/*
 * Debounces clicks with one process-wide record: the key and time of the last accepted click. A
 * click is fast only if it has the same key as that record and falls within the interval;
 * otherwise it becomes the new record.
 */
package com.zalterix.meet.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一个控件在间隔内的再次点击算快速点击，应忽略；点了别的控件不受影响
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private static int lastViewKey;
    private static long lastClickTime;

    /**
     * @return true 表示是 500ms 内对同一控件的重复点击
     */
    public static boolean isFastClick(View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }

    /**
     * @param interval 间隔（毫秒）
     */
    public static synchronized boolean isFastClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        // The key is the view id, or the identity hash for a view without an id, or 0 for null.
        // Views that share an id count as the same control.
        int key = view == null ? 0 : view.getId() != View.NO_ID ? view.getId() : System.identityHashCode(view);
        // Example with a 500ms interval: clicks at 1000, 1300 and 1600ms. The click at 1300 is
        // fast and leaves the record at 1000. The click at 1600 is 600ms after that and is
        // accepted.
        if (key == lastViewKey && lastClickTime > 0 && now - lastClickTime < interval) {
            return true;
        }
        lastViewKey = key;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }
}
