/*
 * Reads files under assets, either decoding them as a Bitmap or reading them as UTF-8 text. The
 * stream is closed by try-with-resources, and an IOException is printed and turned into null.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的文件，没有时返回 null
 */
public class AssetReader {

    public static Bitmap read(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // decodeStream returns null for data it cannot decode instead of throwing, so a
            // non-image file also gives null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4KB chunks until read returns -1, then decodes all bytes at once. A UTF-8
            // character split across two chunks is therefore still decoded correctly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
