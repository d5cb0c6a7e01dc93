/*
 * Reads and writes string values in one private SharedPreferences file, tolerating a null context.
 */
package com.zalterix.meetlib.util;

import android.content.Context;

/**
 * SharedPreferences 存取（app 在这里保存登录 token）
 */
public class SPUtil {

    private static final String FILE_NAME = "meetlib_sp";

    public static void save(Context context, String key, String value) {
        // With a null context the write is silently dropped; apply() commits to memory at once and
        // to disk asynchronously.
        if (context != null) {
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                    .edit().putString(key, value).apply();
        }
    }

    public static String getValue(Context context, String key) {
        if (context == null) {
            return "";
        }
        // A missing key, like a null context, gives "" and never null.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
