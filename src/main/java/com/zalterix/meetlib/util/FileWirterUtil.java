/*
 * Appends raw bytes to one log file under the external storage directory, creating the directory
 * and the file when they are missing. Each call opens and closes its own append stream, and I/O
 * errors are printed and dropped.
 */
package com.zalterix.meetlib.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWirterUtil {

    /**
     * Computed once at class load from the external storage root.
     */
    private static final String path = Environment.getExternalStorageDirectory() + "/kty/webrtc/log/";

    /**
     * 输出文件
     *
     * @param bytes 要追加写入的内容
     */
    public static void outByFileWriter(byte[] bytes) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            File file = new File(path + "ktylog.txt");
            // If the path exists but is a directory, nothing is written.
            if (file.exists()) {
                if (file.isFile()) {
                    FileOutputStream outputStream = new FileOutputStream(file.getAbsoluteFile(), true);
                    outputStream.write(bytes);
                    outputStream.close();
                }
            } else {
                // If createNewFile returns false, the bytes for this call are dropped.
                if (file.createNewFile()) {
                    FileOutputStream outputStream = new FileOutputStream(file.getAbsoluteFile(), true);
                    outputStream.write(bytes);
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
