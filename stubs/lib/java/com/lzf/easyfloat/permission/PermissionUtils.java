package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat.permission), which no registry serves:
 * checkPermission tells whether the app may draw over other apps (the overlay permission, granted
 * at install time before Android 6.0).
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
