/*
 * Resolves the app's storage directories and deletes directory trees. Most path getters are
 * aliases of getStoragePath. That method returns the external files directory, or the internal
 * files directory when external storage is unavailable. Document and download paths are built
 * under these roots.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.os.Environment;

import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;

import java.io.File;

/**
 * app 的存储目录。会议日志（meetingLog/）、会议文件（conferenceFile/、downloadStartFile/、downloadEndFile/）、
 * 安装包和小程序包（yxt/）都在同一个根目录下：入会时写日志、回到首页时上传、退出会议时删除，用的是同一个目录。
 * 根目录为 app 的外部文件目录，没有外部存储时为内部文件目录。
 */
public class StorageUtils {

    private static File root(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, which selects the
        // internal directory.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getStoragePath(Context context) {
        return root(context).getAbsolutePath();
    }

    public static String getStorageRoot(Context context) {
        return getStoragePath(context);
    }

    public static String getCacheRoot(Context context) {
        return getStoragePath(context);
    }

    public static String getRootDir(Context context) {
        return getStoragePath(context);
    }

    public static String getExternalRoot(Context context) {
        return getStoragePath(context);
    }

    public static String getBasePath(Context context) {
        return getStoragePath(context);
    }

    public static String getBaseDir(Context context) {
        return getStoragePath(context);
    }

    /**
     * 会议中文档的下载目录：conferenceFile/文档id/，退出会议时随 conferenceFile/ 一起删除
     */
    public static String getDocumentPath(Context context, MeetDocumentBean bean) {
        // Builds, e.g., <root>/conferenceFile/42/ for a document with id 42. The directory is not
        // created here, and the trailing slash lets callers append a file name.
        return getStoragePath(context) + "/conferenceFile/" + bean.getId() + "/";
    }

    /**
     * 版本更新（UpdateAppUtils）下载安装包的目录
     */
    public static String getDownloadDirectory(Context context) {
        // Uses the Downloads subfolder of the external files directory; otherwise it uses the
        // internal files root itself, not a Downloads subfolder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getApkDir(Context context) {
        return getDownloadDirectory(context);
    }

    /**
     * 删除文件，或删除目录及其中的一切
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children are
        // removed before their parent because delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
