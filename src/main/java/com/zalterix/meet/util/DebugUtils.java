/*
 * Writes a debug log line that begins with the calling class and method, which it finds by reading
 * the current stack trace.
 */
package com.zalterix.meet.util;

import com.zalterix.meetlib.util.LogUtils;

/**
 * 调试日志（带上调用处），写入与 LogUtils 相同的日志
 */
public class DebugUtils {

    public static void log(String message) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Index 0 is log itself, so index 1 is its caller; if the stack is too short, the prefix
        // is empty.
        String caller = stack.length > 1 ? stack[1].getClassName() + "." + stack[1].getMethodName() + ": " : "";
        LogUtils.debugInfo(caller + message);
    }
}
