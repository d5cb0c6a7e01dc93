/*
 * Tests of the about screen's update flow and its toolbar. UpdateApk signs the app with a
 * generated key and publishes 5.1.0 signed with the same key or a different one. The about page
 * and the update screen are then driven to download it. The outcome is read from the update
 * button's text and from whether an installer intent was started.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.UpdateApk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.tls.HeldCertificate;
import update.UpdateAppActivity;

/**
 * 关于（设置里的"版本"打开它）：检查版本，有新版本时下载安装包；签名与本 app 相同的安装包交给安装器，不同的不装。
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SignedInApp alice;

    @Before
    public void setUp() throws Exception {
        alice = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        // Clearing the published Android release keeps it from staying on the server state.
        alice.server.state().android = null;
        SignedInApp.signOut();
    }

    @Test
    public void aNewerVersionSignedLikeTheAppDownloadsAndInstalls() throws Exception {
        // A single key signs both the app and the published package.
        HeldCertificate key = UpdateApk.newKey();
        UpdateApk.signApp(app, key);
        TextView button = download(key);

        waitUntil(() -> app.getString(R.string.install).equals(button.getText().toString()));
        // After the install click, the started intent is ACTION_VIEW with the APK MIME type.
        button.performClick();
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void anApkSignedOtherwiseIsRefused() throws Exception {
        // Each newKey() call makes its own key, so the app and the package are signed differently.
        // The button then ends on download_fail and no activity is started.
        UpdateApk.signApp(app, UpdateApk.newKey());
        TextView button = download(UpdateApk.newKey());

        waitUntil(() -> app.getString(R.string.download_fail).equals(button.getText().toString()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** 标题栏（应用的 Activity 生命周期回调接上的）：显示界面 setTitle 的标题，返回键关闭界面 */
    @Test
    public void theToolbarShowsTheTitleAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals(app.getString(R.string.about), ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        about.findViewById(R.id.toolbar_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** 服务器发布了用 key 签名的 5.1.0：关于页显示发现新版本，点它打开更新框，点更新开始下载；给出更新框的按钮 */
    private TextView download(HeldCertificate key) throws Exception {
        // publishAndroid takes the version, the package that UpdateApk.publish made for it, a note
        // text and null.
        alice.server.state().publishAndroid("5.1.0", UpdateApk.publish(alice.server, "5.1.0", key), "修复", null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView check = about.findViewById(R.id.download_button);
        // The version check answers after a server call, so the test waits for find_new_version
        // before clicking.
        waitUntil(() -> app.getString(R.string.find_new_version).equals(check.getText().toString()));
        check.performClick();

        UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.update_new_version, "5.1.0"),
                ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        TextView sure = update.findViewById(R.id.btn_update_sure);
        sure.performClick();
        idle();
        // The returned button is the one whose text the tests later wait on, install or
        // download_fail.
        return sure;
    }
}
