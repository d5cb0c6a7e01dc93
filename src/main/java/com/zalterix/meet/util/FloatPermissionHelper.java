/*
 * Process-wide singleton holding at most one permission dialog; dismiss closes it if it is showing
 * and drops the reference.
 */
package com.zalterix.meet.util;

import android.app.Dialog;

/**
 * 悬浮窗权限的提示框：同一时间只保留一个，离开会议时关闭
 */
public class FloatPermissionHelper {

    private static final FloatPermissionHelper INSTANCE = new FloatPermissionHelper();

    private Dialog dialog;

    public static FloatPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
