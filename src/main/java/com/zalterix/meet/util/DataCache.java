/*
 * Process-wide singleton map guarded by its own lock. get does not remove entries, so a value
 * stays referenced until it is overwritten under the same key.
 */
package com.zalterix.meet.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间传递大对象用的内存缓存：前一个界面放入，后一个界面取出
 */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private final Map<String, Object> data = new HashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }
}
