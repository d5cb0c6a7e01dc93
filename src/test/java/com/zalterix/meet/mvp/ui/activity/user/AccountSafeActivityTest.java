/*
 * The setup signs in, accepts the protocol preference and saves a server-issued token. It then
 * fakes fingerprint hardware with one enrolled finger and a secure keyguard, switches on the
 * finger lock in the account screen and signs out. Each test launches SplashActivity from the
 * launcher intent and expects only the fingerprint dialog. ShadowFingerprintManager then reports
 * success, which must lead to the main screen with a cached login, or failure, which must lead to
 * the login screen with none.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.SplashActivity;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * 账号与安全的指纹锁：打开后，下次启动（SplashActivity 带着保存的 token）先验指纹
 * （FingerprintDialogHelper / FingerprintManagerHelper），认出才登录进首页，认不出去登录页
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowFingerprintManager fingerprints;
    private SignedInApp dana;

    @Before
    public void setUp() throws Exception {
        dana = SignedInApp.signIn("Dana");
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        // Saving the issued token under "token" gives the next launch a stored login to check the
        // finger against.
        SPUtil.save(app, "token", dana.server.state().issueToken(dana.user));
        // 有指纹、录了一个、设了锁屏密码的手机
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Shadow.extract reaches the ShadowFingerprintManager behind the system service, and that
        // shadow is what the tests use to report success or failure.
        fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        // 账号与安全里打开指纹锁，然后离开 app
        AccountSafeActivity accountSafe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        accountSafe.findViewById(R.id.switch_finger_lock).performClick();
        accountSafe.finish();
        // Signing out after the lock is switched on makes the tests begin with no cached login,
        // which the failure test asserts stays null.
        SignedInApp.signOut();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theNextStartAsksForTheFingerAndARecognisedOneSignsIn() throws Exception {
        // Checks that the manifest requests USE_FINGERPRINT.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.USE_FINGERPRINT));
        Dialog prompt = start();

        // Success must open MainActivity, cache the login bean of the user who owns the token and
        // dismiss the prompt.
        fingerprints.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(dana.user.id, CacheDataUtil.getLoginResponseBean().getId());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aFingerNotRecognisedOpensLogin() throws Exception {
        start();

        // Failure must show the zwjssb toast, open LoginSwitchActivity and leave no cached login
        // bean.
        fingerprints.authenticationFails();
        assertEquals(app.getString(R.string.zwjssb), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginSwitchActivity.class.getName(), nextScreen());
        assertNull(CacheDataUtil.getLoginResponseBean());
    }

    /** 从桌面启动：只出指纹框，还不登录 */
    private Dialog start() {
        // The launcher intent from the package manager makes the start look like a launch from the
        // home screen.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        SignedInApp.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.cancel_finger));
        // peekNextStartedActivity leaves the recorded list untouched, so nextScreen() can still
        // read the start that comes later.
        assertNull(shadowOf(app).peekNextStartedActivity());
        return prompt;
    }

    /**
     * Polls until an activity start is recorded. The one-element array holds the intent across
     * lambda calls, and the short-circuit stops further polling once one is found, because
     * getNextStartedActivity removes what it returns.
     */
    private String nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        SignedInApp.waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }
}
