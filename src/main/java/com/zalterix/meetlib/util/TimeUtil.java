/*
 * Formats the current device time as "yyyy-MM-dd HH:mm:ss".
 */
package com.zalterix.meetlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss（与聊天记录的 chatTime 一致）
     */
    public static String getCurrentDate() {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the device's
        // default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
