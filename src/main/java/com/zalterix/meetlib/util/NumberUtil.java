/*
 * Rounds a double to two decimal places, half-up.
 */
package com.zalterix.meetlib.util;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtil {

    /**
     * 保留两位小数（四舍五入）
     */
    public static double formatDouble(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005 (stored as 1.00499...)
        // rounds to 1.0, while 2.345 only rounds up if its binary form is at or above the half.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
