/*
 * Decodes a base64 image string, either bare or in data-URI form, and writes the bytes as a new
 * image entry in the device's MediaStore images collection. The result is always reported once
 * through the optional callback: true only when the entry was inserted and the bytes were written,
 * and false on any exception or a null insert URI.
 */
package com.zalterix.meetlib.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.zalterix.meetlib.callback.SaveImageCallBack;

import java.io.OutputStream;

/**
 * 把 base64 图片（白板 js 回调的 data:image/png;base64,... 或纯 base64）保存到相册
 */
public class ImageBase64Utils {

    public static void saveImageByBase64File(Context context, String base64Data, SaveImageCallBack callBack) {
        boolean success = false;
        try {
            String mimeType = "image/png";
            String data = base64Data;
            // Example: "data:image/jpeg;base64,QUJD" has its comma at 22, so mimeType becomes
            // "image/jpeg" and data becomes "QUJD"; a bare base64 string keeps the "image/png"
            // default and is decoded whole.
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma > 0) {
                mimeType = data.substring(5, comma).replace(";base64", "");
                data = data.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            ContentValues values = new ContentValues();
            // The file extension is the MIME subtype, so "image/png" gives
            // "whiteboard_<millis>.png".
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "whiteboard_" + System.currentTimeMillis()
                    + "." + mimeType.substring(mimeType.indexOf('/') + 1));
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // insert can return null, and then nothing is written and success stays false.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // try-with-resources closes the stream even if write throws; the exception then
                // reaches the catch below.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    out.write(bytes);
                }
                success = true;
            }
        } catch (Exception e) {
            // Any failure, such as input that is not valid base64 (Base64.decode throws
            // IllegalArgumentException), is logged here and leaves success false.
            e.printStackTrace();
            LogUtils.debugErrorInfo("保存图片失败：" + e.getMessage());
        }
        // The callback runs on the calling thread, after the write has finished or failed.
        if (callBack != null) {
            callBack.saveImageResult(success);
        }
    }
}
