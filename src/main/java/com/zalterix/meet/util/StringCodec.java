/*
 * Encodes a string as unwrapped, URL-safe Base64 of its UTF-8 bytes and decodes it back; null
 * input yields an empty string in both directions.
 */
package com.zalterix.meet.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 保存在本地的账号、密码的编码：UTF-8 的 Base64（URL 安全字母表，不换行，编码结果里没有正则的特殊字符，可直接 replaceAll）
 */
public class StringCodec {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    /**
     * 不是编码结果时返回空串
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
