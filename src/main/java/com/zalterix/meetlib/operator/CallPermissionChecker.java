/*
 * Reports whether the calling process or this app holds the CALL_PHONE permission.
 */
package com.zalterix.meetlib.operator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

class CallPermissionChecker {

    /**
     * 权限检查
     */
    public static boolean hasCallPhonePermission(Context context) {
        // A null context yields false without any check.
        return context != null && (context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }
}
