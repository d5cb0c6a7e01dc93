/*
 * Classifies error description strings by substring: one check for access-node errors, one for ICE
 * failure text. Both return false for null or empty input.
 */
package com.zalterix.meetlib.util;

import android.text.TextUtils;

/**
 * @Description 统一处理接入节点错误工具类
 */
public class AccessNodeUtil {

    /**
     * @return 是否是接入节点异常错误
     * @Description 判断是否是接入节点异常
     */
    public static boolean isAccessNodeError(String description) {
        try {
            if (!TextUtils.isEmpty(description)) {
                // Case-insensitive, and any description containing "access" or "node" counts, e.g.
                // "Node timeout" gives true.
                if (description.toLowerCase().contains("access")
                        || description.toLowerCase().contains("node")
                        || description.toLowerCase().contains("access node")
                ) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return 是否是无效节点错误
     * @Description 判断是否是ICE无效节点错误
     */
    public static boolean isIceFailed(String description) {
        // Case-sensitive match on the whole phrase, unlike the check above.
        return !TextUtils.isEmpty(description)
                && description.contains("Ice procedure failed");
    }

}
