/*
 * Signs a user in, opens the scan screen and hands it a login code as decoded text. It checks that
 * the confirm area appears, clicks login and waits for the screen to close. The server's qrLogins
 * must then map the code's id to the signed-in user's id.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 扫码登录（首页的扫一扫）：扫到另一台设备的登录码，确认后服务器记下这次登录，扫码页关闭
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void aScannedLoginCodeIsConfirmed() throws Exception {
        SignedInApp app = SignedInApp.signIn("Quinn");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class).putExtra("scan_type", -1);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, intent).setup().get();

        // The login button is not shown before a code has been read.
        assertFalse(scan.findViewById(R.id.tv_login).isShown()); // 扫码时不显示确认登录
        // the text QRCodeScanPresenter decodes from the camera frame (QRCodeScanPresenterTest)
        scan.showQrMessage("{\"action\":\"login\",\"id\":\"tv-login-" + app.user.id + "\"}");
        SignedInApp.idle();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.qr_confirm_rl).getVisibility());
        // One second passes on the main looper before the click, as in the other tests' click
        // helpers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scan.findViewById(R.id.tv_login).performClick();

        waitUntil(scan::isFinishing);
        assertEquals(app.user.id, app.server.state().qrLogins.get("tv-login-" + app.user.id));
    }
}
