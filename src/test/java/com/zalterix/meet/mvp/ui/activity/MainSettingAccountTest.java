/*
 * Tests the account part of the settings screen for a user who has accounts in two orgs. setUp
 * signs in, adds a second account with the same mail in a new org, and refreshes the cached login
 * answer through SplashModel.loginByToken so that it lists both accounts. It then saves the token
 * and builds MainSettingActivity. One test switches company through the chooser dialog and checks
 * that the cached login and the saved token now belong to the second account. The other logs out
 * through a confirmation dialog and checks that the user is forgotten and the login switch screen
 * is started.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseApplication;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.model.SplashModel;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;
import com.zalterix.server.MeetState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 设置页（首页的设置按钮打开）里的账号：在自己的两家企业之间切换，退出登录回到登录页
 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingAccountTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SignedInApp signedIn;
    private MeetState.User atGlobex;
    private MainSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        ChatRecordDao2Test.freshDatabase(app);
        // Signing in first makes the signed-in user's mail available for the second account.
        signedIn = SignedInApp.signIn("Mia");
        MeetState state = signedIn.server.state();
        // Same name and mail in a new org, so the server treats these as two accounts of one
        // person.
        atGlobex = state.addUser(state.addOrg("Globex", "globex" + System.nanoTime()).id, null, "Mia", null, signedIn.user.mail, "pw");
        // her login answer now lists both accounts
        CacheDataUtil.setLoginBean(new SplashModel(((BaseApplication) app).getAppComponent().repositoryManager())
                .loginByToken(signedIn.login.getToken()).blockingFirst().getData());
        // Saved under "token", the key the tests read back to identify the current account.
        SPUtil.save(app, "token", signedIn.login.getToken());
        // Built after the cached login is refreshed, so the screen starts with both accounts
        // available.
        settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void switchingCompanySignsInAsTheOtherAccount() throws Exception {
        click(settings.findViewById(R.id.tv_switch_company));
        // The company chooser is the most recently shown dialog; it is measured and laid out by
        // hand so that row 1 has a view holder.
        RecyclerView companies = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_company);
        companies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        companies.layout(0, 0, 1000, companies.getMeasuredHeight());
        click(companies.findViewHolderForAdapterPosition(1).itemView);

        // Switching happens asynchronously; the org name appearing on the settings screen marks
        // its end.
        waitUntil(() -> "Globex".equals(((TextView) settings.findViewById(R.id.user_company)).getText().toString()));
        assertEquals(atGlobex.id, CacheDataUtil.getLoginResponseBean().getId());
        // The new token must resolve on the server to the second account, not merely change the
        // cached answer.
        assertEquals(atGlobex.id, signedIn.server.state().userByToken(SPUtil.getValue(app, "token")).id);
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensLogin() throws Exception {
        click(settings.findViewById(R.id.tv_logout));
        // Logging out needs the confirmation dialog's confirm button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));

        assertTrue(settings.isFinishing());
        assertNull(CacheDataUtil.getLoginResponseBean());
        // After logout the token reads back as an empty string.
        assertEquals("", SPUtil.getValue(app, "token"));
        assertEquals(LoginSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        // Advances the clock one second so the double-tap guard accepts the tap, then drains the
        // work it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        SignedInApp.idle();
    }
}
