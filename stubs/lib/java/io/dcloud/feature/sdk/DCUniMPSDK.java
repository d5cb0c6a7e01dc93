package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Plain stand-in for DCloud's uni-app mini-program runtime (io.dcloud.feature.sdk.DCUniMPSDK, not served;
 * it is a host program for JS mini-programs). initialize answers through its callback;
 * releaseWgtToRunPath unpacks the .wgt package (a zip) into the app's run path and answers 1, or -1 with
 * the reason; openUniMP opens a released or bundled (assets/apps/APPID/www) mini-program and throws
 * when there is none. There is no JS engine: nothing is rendered.
 */
public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private DCSDKInitConfig config;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        if (callback != null) {
            // Reports success at once and starts no runtime, whatever the config holds, while the
            // real SDK's callback tells whether its runtime started.
            callback.onInitFinished(true);
        }
    }

    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        try {
            if (context == null) {
                throw new IllegalStateException("uni-app runtime not initialized");
            }
            File runPath = runPath(appid);
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(configuration.wgtPath))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(runPath, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zip, os);
                    }
                }
            }
            if (callBack != null) {
                callBack.onCallBack(1, null);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onCallBack(-1, e.getMessage());
            }
        }
    }

    public void openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (this.context == null) {
            throw new IllegalStateException("uni-app runtime not initialized");
        }
        String[] bundled = context.getAssets().list("apps/" + appid + "/www");
        if (!runPath(appid).isDirectory() && (bundled == null || bundled.length == 0)) {
            throw new IOException("uni-app " + appid + " is neither released nor bundled");
        }
    }

    private File runPath(String appid) {
        return new File(context.getFilesDir(), "apps/" + appid + "/www");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
