/*
 * Returns the Android release string, brand and model straight from android.os.Build; these are
 * fixed for the device and never null on a real device.
 */
package com.zalterix.meetlib.util;

import android.os.Build;

/**
 * 系统及设备信息
 */
public class SystemUtil {

    /**
     * 系统版本，如 12
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
