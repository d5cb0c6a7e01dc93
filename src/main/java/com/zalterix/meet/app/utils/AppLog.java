/*
 * Forwards non-empty messages to KLogger under the tag ZYY_APP. Level 2 goes to error and any
 * other level to debug; null or empty messages are dropped.
 */
package com.zalterix.meet.app.utils;

import android.text.TextUtils;

import com.zalterix.meet.app.utils.log.KLogger;

public class AppLog {
    /**
     * 2，表示error级别
     * 其他的表示是debug级别
     */
    public static void log(int level, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (level == 2) {
                KLogger.error("ZYY_APP", msg);
            } else {
                KLogger.debug("ZYY_APP", msg);
            }
        }
    }
}
