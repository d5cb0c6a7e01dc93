package com.zalterix.meet.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;
import okhttp3.tls.HeldCertificate;

/**
 * An update of the app as the replacement server offers it: an APK of the app's package with a version name
 * (packaged by aapt, as the build packages the app), signed with a key through the JDK's JarSigner, kept in
 * the server's files; and the key the installed app is signed with.
 */
public final class UpdateApk {

    private UpdateApk() {
    }

    /** A signing key: a self-signed certificate with its private key. */
    public static HeldCertificate newKey() {
        return new HeldCertificate.Builder().commonName("Meet").rsa2048().build();
    }

    /** The installed app is signed with this key (the host's package manager has no signatures of its own). */
    public static void signApp(Context app, HeldCertificate key) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(key.certificate().getEncoded())};
    }

    /** Puts the APK of this version, signed with the key, on the server; gives its download link. */
    public static String publish(MeetServer server, String versionName, HeldCertificate key) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.zalterix.meet\" android:versionName=\"" + versionName + "\"><application/></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File unsigned = new File(dir, "unsigned.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", unsigned.getPath()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        try (ZipFile apk = new ZipFile(unsigned)) {
            new JarSigner.Builder(key.keyPair().getPrivate(), CertificateFactory.getInstance("X.509")
                    .generateCertPath(Collections.singletonList(key.certificate()))).build().sign(apk, signed);
        }
        return link(server, "MeetingApp" + versionName + ".apk", signed.toByteArray());
    }

    /** Puts a file on the server; gives its download link. */
    public static String link(MeetServer server, String name, byte[] data) {
        MeetState.FileItem file = server.state().addFile(null, name, null, data, null, null, null);
        return "https://" + server.appHost() + "/rest/file/" + file.id + "/" + name;
    }
}
