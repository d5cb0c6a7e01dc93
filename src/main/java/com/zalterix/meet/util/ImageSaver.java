/*
 * Turns a data URI or an image URL from a web page into a Bitmap and inserts it into the system
 * gallery. It then reports success or failure through the callback as a string resource. decode
 * handles both forms; any exception it throws is printed and counts as a failure.
 */
package com.zalterix.meet.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import com.zalterix.meet.R;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网页里长按保存图片：内容是 data:image/...;base64,... 或图片地址，存入系统相册
 */
public class ImageSaver {

    public interface SaveCallback {
        void onMessage(String msg);
    }

    /**
     * 在子线程调用（网页 JS 回调所在线程），地址形式的图片会先下载
     */
    public void save(String content, Activity activity, SaveCallback callback) {
        Bitmap bitmap = null;
        try {
            bitmap = decode(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String saved = bitmap == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
        callback.onMessage(activity.getString(saved != null ? R.string.save_success : R.string.save_failed));
    }

    private static Bitmap decode(String content) throws IOException {
        if (content == null) {
            return null;
        }
        if (content.startsWith("data:")) {
            // Everything after the first comma is decoded as Base64, e.g.
            // "data:image/png;base64,AAAA" decodes "AAAA". Without a comma, indexOf gives -1 and
            // the whole string is decoded.
            byte[] bytes = Base64.decode(content.substring(content.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        // execute is a blocking request, which is why this must run off the main thread; a non-2xx
        // response yields null.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(content).build()).execute();
             InputStream in = response.body().byteStream()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
        }
    }
}
