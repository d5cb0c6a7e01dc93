/*
 * Signs Alice in and reaches UpdatePasswordActivity the way a user does: it builds
 * AccountSafeActivity, clicks its update-password row, and starts the next screen from the queued
 * intent. submit fills the current, new and repeated password fields and presses next. The first
 * test shows that a wrong current password is refused by the server with a toast, and that the
 * right one changes the stored password and finishes the screen. The second test shows that bad
 * new passwords and an empty current password are stopped locally before any request is sent.
 * Every click goes through click, which spaces clicks apart.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.http.ErrorCode;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 修改密码（账号与安全打开）：当前密码由服务器核对，新密码先在本地核对长度和两次输入
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    private SignedInApp app;
    private UpdatePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
        AccountSafeActivity accountSafe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(accountSafe.findViewById(R.id.update_pwd_layout));
        // The intent is taken from the queue so the password screen gets exactly what the account
        // screen sent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        submit("wrong", "newpass1", "newpass1");
        SignedInApp.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // The server's wrong-password error reaches the user as the toast text of
        // ErrorCode.PASSWORD_ERROR; the screen stays open and the server keeps "pw".
        assertEquals(activity.getString(ErrorCode.PASSWORD_ERROR.msg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("pw", app.user.password);

        submit("pw", "newpass1", "newpass1");
        SignedInApp.waitUntil(activity::isFinishing);
        // app.user is the server's own user record, so this reads the password the server now
        // holds.
        assertEquals("newpass1", app.user.password);
        assertEquals(activity.getString(R.string.mmszcg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() throws Exception {
        submit("pw", "short", "short");
        // "short" has five characters, so the length check rejects it and writes into pwd1_error.
        assertEquals(activity.getString(R.string.mmcdw616w), text(R.id.pwd1_error));

        submit("pw", "newpass1", "newpass2");
        // With a valid length the earlier pwd1_error text is cleared, and the mismatch is reported
        // in pw2_error instead.
        assertEquals("", text(R.id.pwd1_error));
        assertEquals(activity.getString(R.string.lcmmsrbyz), text(R.id.pw2_error));

        submit("", "newpass1", "newpass1");
        assertEquals(activity.getString(R.string.mmbnwk), ShadowToast.getTextOfLatestToast());
        assertEquals("pw", app.user.password);
        // Only the empty-password toast was shown in this test. The first two cases reported their
        // errors inline, so none of the three submissions got a server answer.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private void submit(String current, String password, String again) {
        ((EditText) activity.findViewById(R.id.old_pwd)).setText(current);
        ((EditText) activity.findViewById(R.id.pwd1)).setText(password);
        ((EditText) activity.findViewById(R.id.pwd2)).setText(again);
        click(activity.findViewById(R.id.next_btn));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs posted main-thread work so the click's effects are visible as soon as click
        // returns.
        SignedInApp.idle();
    }
}
