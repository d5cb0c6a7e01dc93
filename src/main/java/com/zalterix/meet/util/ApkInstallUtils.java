/*
 * Hands a downloaded APK file to the system installer through an ACTION_VIEW intent. Before that,
 * isApkComplete can check it by asking PackageManager to parse the archive. Failures are logged,
 * or reported as false, inside these methods.
 */
package com.zalterix.meet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zalterix.meetlib.util.LogUtils;

import java.io.File;

/**
 * 安装下载好的 apk：7.0 起通过 FileProvider（authority 为 包名 + ".fileprovider"，与 UpdateAppUtils 相同）交给系统安装器
 */
public class ApkInstallUtils {

    /**
     * @param packageName app 的包名，用来拼 FileProvider 的 authority
     */
    public static void installApk(Activity activity, Context context, String filePath, String packageName) {
        // An empty path, a missing file or a directory returns early after logging.
        File apk = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (apk == null || !apk.isFile()) {
            LogUtils.debugInfo("安装包不存在：" + filePath);
            return;
        }
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, packageName + ".fileprovider", apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            (activity != null ? activity : context).startActivity(intent);
        } catch (Exception e) {
            LogUtils.debugErrorInfo("安装失败：" + e.getMessage());
        }
    }

    public static void installApkFile(Activity activity, Context context, String filePath, String packageName) {
        installApk(activity, context, filePath, packageName);
    }

    /**
     * apk 是否下载完整：系统能读出安装包信息，且版本号与要求的一致（没给版本号时不比）
     */
    public static boolean isApkComplete(Context context, String filePath, String versionName) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return false;
        }
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse, such as a truncated
            // download. That null makes the check false.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
            // An empty versionName skips the version comparison; otherwise the versions must be
            // exactly equal strings.
            return info != null && (TextUtils.isEmpty(versionName) || versionName.equals(info.versionName));
        } catch (Exception e) {
            return false;
        }
    }
}
