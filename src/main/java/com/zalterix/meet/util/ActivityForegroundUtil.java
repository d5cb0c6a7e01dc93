/*
 * Reports whether AppManager's current activity exists, is not finishing, and has exactly the
 * given fully qualified class name.
 */
package com.zalterix.meet.util;

import android.app.Activity;
import android.content.Context;

import com.jess.arms.integration.AppManager;

/**
 * 判断某个界面是否正显示在最前面
 */
public class ActivityForegroundUtil {

    /**
     * @param className 界面的全类名
     */
    public static boolean isForeground(Context context, String className) {
        Activity current = AppManager.getAppManager().getCurrentActivity();
        return current != null && !current.isFinishing() && current.getClass().getName().equals(className);
    }
}
