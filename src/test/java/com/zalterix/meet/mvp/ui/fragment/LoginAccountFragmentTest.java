/*
 * Creates a fresh org and user on the shared fake server and starts LoginSwitchActivity as the
 * launcher would. It then navigates that activity's nav host to loginAccountFragment. The SMS test
 * switches the page into code mode, requests a code, and reads back the code the server recorded
 * for the phone instead of a real message. It then checks that MainActivity starts and that the
 * saved token belongs to this user. The forgot-password test builds ForgetPasswordActivity and
 * then ResetPwdActivity, each from the intent the previous screen queued, until the server's
 * password changes and both screens finish.
 */
package com.zalterix.meet.mvp.ui.fragment;

import static com.zalterix.meet.mvp.ui.activity.LoginSwitchActivityTest.nextStarted;
import static com.zalterix.meet.mvp.ui.activity.LoginSwitchActivityTest.startedNow;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.ForgetPasswordActivity;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivityTest;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.ResetPwdActivity;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.util.SPUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 账号登录页（登录导航图里的一页，由宿主直接打开）：短信验证码登录，忘记密码用验证码重设
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountFragmentTest {

    private MeetState state;
    private MeetState.User user;
    private LoginSwitchActivity login;

    @Before
    public void setUp() throws Exception {
        state = MeetServer.shared().state();
        // nanoTime keeps the org key and phone unique on the shared server across tests. The phone
        // is "138" plus eight digits; %08d zero-pads the remainder, so 42 gives "13800000042".
        user = state.addUser(state.addOrg("Acme", "acme" + System.nanoTime()).id, null, "Pat",
                String.format("138%08d", System.nanoTime() % 100000000L), null, "pw");
        login = LoginSwitchActivityTest.fromTheLauncher();
        Navigation.findNavController(login, R.id.nav_host_fragment).navigate(R.id.loginAccountFragment);
        // Lets the navigation finish before tests look up the page's views.
        SignedInApp.idle();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void anSmsCodeSignsInWithoutAPassword() throws Exception {
        // The phone field starts hidden; clicking tx_login2 next is what reveals it.
        assertFalse(login.findViewById(R.id.et_phone).isShown()); // 页面打开时是账号密码登录
        click(login.findViewById(R.id.tx_login2));
        type(login, R.id.et_phone, user.phone);
        click(login.findViewById(R.id.tx_get_vcode));
        // The code is read from server state once the server has recorded one for this phone.
        waitUntil(() -> state.lastVerifyCode(user.phone) != null);
        type(login, R.id.et_vcode, state.lastVerifyCode(user.phone));
        click(login.findViewById(R.id.tv_login));

        waitUntil(() -> startedNow(MainActivity.class));
        // The token saved under "token" must resolve on the server to this very user.
        assertEquals(user.id, state.userByToken(SPUtil.getValue(login, "token")).id);
    }

    @Test
    public void aForgottenPasswordIsResetWithACode() throws Exception {
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, nextStarted()).setup().get();
        type(forget, R.id.phone_num_edit, user.phone);
        click(forget.findViewById(R.id.get_yanzhengma));
        waitUntil(() -> state.lastVerifyCode(user.phone) != null);
        type(forget, R.id.yanzhengma_edit, state.lastVerifyCode(user.phone));
        click(forget.findViewById(R.id.next_btn));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, nextStarted()).setup().get();
        type(reset, R.id.pwd1, "newpass1");
        type(reset, R.id.pwd2, "newpass1");
        click(reset.findViewById(R.id.next_btn));

        // The server's user object changes first; the two screens are then awaited to finish
        // separately.
        waitUntil(() -> "newpass1".equals(user.password));
        waitUntil(() -> reset.isFinishing() && forget.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        SignedInApp.idle();
    }
}
