/*
 * Sends every log line both to logcat under one fixed tag and to an optional app-supplied
 * listener, with level 0 for debug and 2 for error. The listener is a single static slot, so the
 * last setMeetLogListener call wins, and passing null stops forwarding.
 */
package com.zalterix.meetlib.util;

import android.util.Log;

import com.zalterix.meetlib.callback.MeetLogListener;

/**
 * 日志工具：打印到 logcat，并交给 app 通过 KTMeetEngine.setMeetLogListener 设置的监听
 */
public class LogUtils {

    private static final String TAG = "MeetLib";

    private static MeetLogListener meetLogListener;

    public static void setMeetLogListener(MeetLogListener listener) {
        meetLogListener = listener;
    }

    /**
     * debug 日志，级别 0
     */
    public static void debugInfo(String msg) {
        // String.valueOf turns a null message into "null", because Log.d rejects null; the
        // listener still gets the raw value.
        Log.d(TAG, String.valueOf(msg));
        log(0, msg);
    }

    /**
     * 错误日志，级别 2（app 的 AppLog 按 2 记为 error）
     */
    public static void debugErrorInfo(String msg) {
        Log.e(TAG, String.valueOf(msg));
        log(2, msg);
    }

    private static void log(int level, String msg) {
        // Reading the field once into a local means a concurrent setMeetLogListener(null) cannot
        // clear it between the null check and the call.
        MeetLogListener listener = meetLogListener;
        if (listener != null) {
            listener.log(level, msg);
        }
    }
}
