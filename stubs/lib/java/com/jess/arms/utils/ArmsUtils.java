package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.integration.AppManager;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: the helpers the app calls. Activities
 * are started from the one in front (see {@link AppManager#startActivity(Intent)}).
 */
public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Shows {@code text} in a Snackbar on the activity in front, if there is one.
     */
    public static void snackbarText(String text) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity != null) {
            View content = activity.findViewById(android.R.id.content);
            Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        AppManager.getAppManager().appExit();
    }
}
