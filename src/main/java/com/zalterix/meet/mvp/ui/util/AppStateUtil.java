/*
 * Reports foreground state from the started-activity count and whether the Android Q background
 * check applies.
 */
package com.zalterix.meet.mvp.ui.util;

import android.os.Build;

import com.zalterix.meet.app.ActivityLifecycleCallbacksImpl;

/**
 * app 的前后台状态
 */
public class AppStateUtil {

    /**
     * 有界面处于 started 状态即在前台（由 ActivityLifecycleCallbacksImpl 计数）
     */
    public static boolean isAppInForeground() {
        // A count of zero or below means background.
        return ActivityLifecycleCallbacksImpl.getStartedCount() > 0;
    }

    /**
     * Android 10 起后台不能随意弹出界面，弹窗前要检查是否在后台
     */
    public static boolean isBackgroundCheckEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
