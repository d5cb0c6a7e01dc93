/*
 * Converts text to and from Base64 through UTF-8 bytes, using NO_WRAP so the encoded string has no
 * line breaks; on UnsupportedEncodingException both methods return "".
 */
package com.zalterix.meetlib.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 描述：Base编码解码类
 */
public class Base64Utils {

    /**
     * 编码
     *
     * @param str
     * @return
     */
    public static String encodeToString(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解码
     *
     * @param str
     * @return
     */
    public static String decodeToString(String str) {
        try {
            // The decoded bytes are turned back into text with the platform default charset.
            return new String(Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
