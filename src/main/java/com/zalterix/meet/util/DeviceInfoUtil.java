/*
 * Reports the device brand, model and OS version through SystemUtil, and derives a fixed device id
 * from Build hardware fields.
 */
package com.zalterix.meet.util;

import android.os.Build;

import com.zalterix.meetlib.util.SystemUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息：品牌、型号、系统版本，及由硬件信息生成的固定设备号
 */
public class DeviceInfoUtil {

    public static String getDeviceBrand() {
        return SystemUtil.getDeviceBrand();
    }

    public static String getDeviceModel() {
        return SystemUtil.getSystemModel();
    }

    public static String getSystemVersion() {
        return SystemUtil.getSystemVersion();
    }

    /**
     * 同一台设备每次相同（由 Build 的硬件信息生成）
     */
    public static String getDeviceId() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.HARDWARE;
        // The Build fields are joined and hashed into a name-based (MD5, version 3) UUID, so
        // repeated calls on one device give the same id; devices with identical fields share that
        // id.
        return UUID.nameUUIDFromBytes(hardware.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * 如 “Xiaomi MI 9 Android 11”
     */
    public static String getDeviceInfo() {
        return getDeviceBrand() + " " + getDeviceModel() + " Android " + getSystemVersion();
    }
}
