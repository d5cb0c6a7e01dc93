/*
 * Supplies one process-wide device id through a lazily created singleton. The first construction
 * reads the id from SharedPreferences. If none is stored, it derives a name-based UUID from
 * ANDROID_ID, so the same ANDROID_ID always gives the same id; when ANDROID_ID is empty it uses a
 * random UUID instead. The result is saved and kept in a final field for the life of the process.
 */
package com.zalterix.meetlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：首次由 ANDROID_ID 生成（取不到时随机），保存后保持不变
 */
public class DeviceIdFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceIdFactory instance;

    private final String deviceUuid;

    private DeviceIdFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            // apply writes in the background, and the id is used from memory right away.
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        deviceUuid = id;
    }

    public static DeviceIdFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdFactory.class) {
                if (instance == null) {
                    // Only the application context reaches the constructor, whatever the caller
                    // passes. Calls after the first ignore their context argument.
                    instance = new DeviceIdFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }
}
