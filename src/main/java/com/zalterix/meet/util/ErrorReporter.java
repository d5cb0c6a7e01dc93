/*
 * Logs a non-fatal error message and posts it to Bugly as a caught exception; sendError is a
 * synonym for report.
 */
package com.zalterix.meet.util;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 上报非崩溃的异常情况（bugly 的自定义异常），并写入日志
 */
public class ErrorReporter {

    public static void report(String message) {
        LogUtils.debugErrorInfo(message);
        // A failure while posting is only printed and is not rethrown to the caller.
        try {
            CrashReport.postCatchedException(new Throwable(message));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendError(String message) {
        report(message);
    }
}
