/*
 * Puts text on the system clipboard as a plain-text clip labelled "text". Null text or a missing
 * clipboard service leaves the clipboard unchanged; copyToClipboard is an alias.
 */
package com.zalterix.meet.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class ClipboardUtil {

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copy(context, text);
    }
}
