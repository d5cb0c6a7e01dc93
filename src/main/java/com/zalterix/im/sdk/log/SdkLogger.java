/*
 * Static Android logging helpers that write debug and error lines under one fixed tag; the private
 * constructor stops anyone creating an instance.
 */
package com.zalterix.im.sdk.log;

import android.util.Log;

/**
 * 聊天室sdk日志
 */
public final class SdkLogger {

    private static final String TAG = "ChatRoomSdk";

    private SdkLogger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
