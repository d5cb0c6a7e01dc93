package update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.CodeSigner;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for UpdateAppUtils 2.x (update.UpdateAppUtils, not served). update() opens UpdateAppActivity,
 * a dialog with the title and content; its confirm button downloads apkUrl with the served OkHttp 3 into
 * the app's external files Download dir (apkSaveName + ".apk"), reporting start, progress, finish and
 * error to the UpdateDownloadListener on the main thread; once downloaded, confirm installs the apk
 * through the app's FileProvider (authority: package name + ".fileprovider"). With needCheckMd5 the download
 * must be signed like the installed app (its JAR signature's certificates, read through java.util.jar).
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    String apkUrl;
    CharSequence updateTitle;
    CharSequence updateContent;
    UpdateConfig updateConfig = new UpdateConfig();
    UiConfig uiConfig = new UiConfig();
    OnInitUiListener onInitUiListener;
    private UpdateDownloadListener downloadListener;

    private Call call;
    private File apkFile;
    private UpdateAppActivity screen;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener onInitUiListener) {
        this.onInitUiListener = onInitUiListener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public void update() {
        Context context = application();
        if (call == null) {
            apkFile = null;
        }
        context.startActivity(new Intent(context, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The application, as the library finds it without an init call. */
    static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void attach(UpdateAppActivity activity) {
        screen = activity;
    }

    void detach(UpdateAppActivity activity) {
        if (screen == activity) {
            screen = null;
        }
    }

    /** The confirm button: install what is downloaded, else start the download (then true). */
    boolean confirm(UpdateAppActivity activity) {
        if (apkFile != null) {
            install(activity);
            return false;
        }
        if (call == null) {
            download(activity.getApplicationContext());
        }
        return true;
    }

    private void download(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = updateConfig.getApkSaveName() != null ? updateConfig.getApkSaveName() : context.getPackageName();
        File target = new File(dir != null ? dir : context.getFilesDir(), name + ".apk");
        UpdateDownloadListener listener = downloadListener;
        if (screen != null) {
            screen.showProgress(0);
        }
        if (listener != null) {
            listener.onStart();
        }
        call = client.newCall(new Request.Builder().url(apkUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> failed(listener, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + apkUrl);
                    }
                    save(body, target, listener);
                    // Only v1 JAR signatures are read, so an apk signed only with APK Signature
                    // Scheme v2 or later gives null signers and fails here as a bad download.
                    // Android's package manager verifies such apks by their v2 or later signature.
                    if (updateConfig.isNeedCheckMd5() && !sameSignature(context, target)) {
                        target.delete();
                        throw new IOException("the downloaded apk is not signed like this app");
                    }
                    main.post(() -> finished(listener, target));
                } catch (IOException e) {
                    main.post(() -> failed(listener, e));
                }
            }
        });
    }

    private void save(ResponseBody body, File target, UpdateDownloadListener listener) throws IOException {
        File part = new File(target.getPath() + ".part");
        part.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int percent = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int now = total > 0 ? (int) (done * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    main.post(() -> progressed(listener, now));
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    /**
     * The apk's signers, as this host can read them (its JAR signature through java.util.jar: reading an entry
     * checks its digest), against the installed package's signatures.
     */
    private static boolean sameSignature(Context context, File apk) {
        try {
            Signature[] installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Set<Signature> signers = signers(apk);
            return installed != null && installed.length > 0 && signers != null
                    && signers.equals(new HashSet<>(Arrays.asList(installed)));
        } catch (Exception e) {
            return false;
        }
    }

    /** The signer certificates every entry outside META-INF/ carries, or null when one is unsigned or signed otherwise. */
    private static Set<Signature> signers(File apk) throws IOException, CertificateEncodingException {
        Set<Signature> signers = null;
        byte[] buffer = new byte[8192];
        try (JarFile jar = new JarFile(apk, true)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // the code signers are known once the entry is read through
                    }
                }
                CodeSigner[] codeSigners = entry.getCodeSigners();
                if (codeSigners == null) {
                    return null;
                }
                Set<Signature> these = new HashSet<>();
                for (CodeSigner signer : codeSigners) {
                    these.add(new Signature(signer.getSignerCertPath().getCertificates().get(0).getEncoded()));
                }
                if (signers != null && !signers.equals(these)) {
                    return null;
                }
                signers = these;
            }
        }
        return signers;
    }

    private void progressed(UpdateDownloadListener listener, int percent) {
        if (screen != null) {
            screen.showProgress(percent);
        }
        if (listener != null) {
            listener.onDownload(percent);
        }
    }

    private void finished(UpdateDownloadListener listener, File target) {
        call = null;
        apkFile = target;
        if (screen != null) {
            screen.showInstall();
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void failed(UpdateDownloadListener listener, Throwable e) {
        call = null;
        Log.e(TAG, "download failed", e);
        if (screen != null) {
            screen.showRetry();
        }
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void install(Context context) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
