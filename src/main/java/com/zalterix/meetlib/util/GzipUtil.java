/*
 * Compresses a string's UTF-8 bytes with GZIP and returns them as Base64 text; gunzip runs the
 * steps in reverse: Base64 decode, GZIP inflate, UTF-8 decode. Both sides use Base64.DEFAULT, so
 * output of gzip is valid input to gunzip.
 */
package com.zalterix.meetlib.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 描述：GZIP压缩解压，压缩结果以Base64编码
 */
public class GzipUtil {

    /**
     * GZIP压缩
     *
     * @param str 要压缩的字符串
     * @return 压缩的结果
     */
    public static String gzip(String str) {
        // Null and empty input are returned unchanged, not compressed, so gzip("") is "".
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream arrayOutputStream = null;
        try {
            arrayOutputStream = new GZIPOutputStream(out);
            arrayOutputStream.write(str.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (arrayOutputStream != null) {
                try {
                    // Closing the GZIP stream writes its trailer; the bytes are read only after
                    // this finally block, so the Base64 text holds a complete stream.
                    arrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // DEFAULT inserts line breaks into long output; the DEFAULT decode in gunzip accepts them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * GZIP解压
     *
     * @param str 要解压的结果
     * @return 解压的字符串
     */
    public static String gunzip(String str) {
        // Stays null if decoding or inflating throws IOException, so null is returned both for
        // null input and on that failure.
        String outStr = null;
        if (str == null) {
            return null;
        }
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream arrayInputStream = null;
        GZIPInputStream mGZIPInputStream = null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; it is not an
            // IOException, so it propagates to the caller.
            byte[] compressed = Base64.decode(str, Base64.DEFAULT);
            arrayInputStream = new ByteArrayInputStream(compressed);
            mGZIPInputStream = new GZIPInputStream(arrayInputStream);
            byte[] buf = new byte[1024];
            int count;
            // Reads inflated data in 1 KB chunks until read returns -1 at end of stream.
            while ((count = mGZIPInputStream.read(buf)) != -1) {
                mByteArrayOutputStream.write(buf, 0, count);
            }
            outStr = new String(mByteArrayOutputStream.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close failures are ignored because the result string is already built at this point.
            if (mGZIPInputStream != null) {
                try {
                    mGZIPInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (arrayInputStream != null) {
                try {
                    arrayInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            try {
                mByteArrayOutputStream.close();
            } catch (IOException e) {
                // ignore
            }
        }
        return outStr;
    }
}
