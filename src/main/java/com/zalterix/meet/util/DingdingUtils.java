/*
 * Checks whether the package named by DINGDING_PACKAGE is installed.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 钉钉
 */
public class DingdingUtils {

    private static final String DINGDING_PACKAGE = "com.alibaba.android.rimet";

    public static boolean isDingdingInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            context.getPackageManager().getPackageInfo(DINGDING_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
