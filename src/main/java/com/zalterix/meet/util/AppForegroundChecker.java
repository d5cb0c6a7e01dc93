/*
 * Finds the process whose name equals this app's package name among the running processes, and
 * returns true only when its importance is exactly IMPORTANCE_FOREGROUND.
 */
package com.zalterix.meet.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 判断 app 进程是否在前台（系统进程信息）
 */
public class AppForegroundChecker {

    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // The first process with that exact name decides the result. Any other process
                // name, including one with a ":suffix", never matches.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
