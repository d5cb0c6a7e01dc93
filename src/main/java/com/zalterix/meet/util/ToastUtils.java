/*
 * Shows toasts through one shared Toast reference, cancelling the previous toast before showing
 * the next. Every public method funnels into the private show, which reposts itself to the main
 * thread when called from another thread and can center the toast.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示：新的提示替换正在显示的那一条；可在子线程调用
 */
public class ToastUtils {

    /**
     * Only read and written on the main thread, because show reposts itself before reaching it.
     */
    private static Toast toast;

    public static void show(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showWithDuration(Context context, String message, int duration) {
        show(context, message, duration, false);
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenter(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, true);
    }

    private static void show(final Context context, final String message, final int duration, final boolean center) {
        // A null context or a null or empty message is dropped silently.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, duration, center);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to an Activity after that
        // Activity finishes.
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
