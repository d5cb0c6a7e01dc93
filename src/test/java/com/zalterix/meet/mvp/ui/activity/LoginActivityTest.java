/*
 * Tests the single-page password login that a host opens directly. setUp first runs the launcher
 * flow from LoginSwitchActivityTest and then builds LoginActivity. The test gives one phone number
 * password accounts in two new orgs and types the credentials. It then waits for a DialogFragment
 * to appear, lays out that dialog's list by hand and taps the second row. Finally it checks that
 * MainActivity starts and that the saved token belongs to the second org's user. Each click first
 * advances the main looper by one second to get past the double-tap guard, then drains the pending
 * work.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.LoginSwitchActivityTest.startedNow;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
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
import org.robolectric.RuntimeEnvironment;

/**
 * 单页登录（LoginActivity，由宿主直接打开）：账号密码登录，有多个企业账号时选一个
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The Robolectric application; SPUtil reads the saved token from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared server state; the orgs and users that the test adds stay in it.
     */
    private MeetState state;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        state = MeetServer.shared().state();
        // Only its side effects are needed here (the agreement is accepted and the splash screen
        // has run), so the returned screen is ignored.
        LoginSwitchActivityTest.fromTheLauncher();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void thePasswordSignsInToTheChosenCompany() throws Exception {
        // Builds "137" followed by eight digits taken from the clock, so repeated runs against the
        // shared state get distinct numbers; nanoTime ending in 123456789 gives 23456789 and the
        // number 13723456789.
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        // The same phone number and password in two orgs, so the login finds two accounts and has
        // to offer a choice.
        state.addUser(state.addOrg("Acme", "acme" + System.nanoTime()).id, null, "Lee", phone, null, "pw");
        MeetState.User atGlobex = state.addUser(state.addOrg("Globex", "globex" + System.nanoTime()).id, null, "Lee", phone, null, "pw");
        assertFalse(login.findViewById(R.id.conference_id_edit).isShown()); // 先是登录，不是入会
        type(R.id.phone_num_edit, phone);
        type(R.id.password_edit, "pw");
        click(login.findViewById(R.id.login_button));

        DialogFragment[] picker = new DialogFragment[1];
        // Uses a one-slot array because the lambda cannot assign a local variable; once the dialog
        // is found, the || short-circuits and the search stops.
        waitUntil(() -> picker[0] != null || (picker[0] = (DialogFragment) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().orElse(null)) != null);
        // Takes the first child of the dialog's content view as the company list.
        RecyclerView companies = (RecyclerView) ((ViewGroup) picker[0].getDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Measures 1000 px wide and at most 2000 px high, then lays out, so that the RecyclerView
        // binds its rows without a window; without this, findViewHolderForAdapterPosition returns
        // null.
        companies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        companies.layout(0, 0, 1000, companies.getMeasuredHeight());
        // Position 1 is the second row, which the final assertion expects to be the second org's
        // account.
        click(companies.findViewHolderForAdapterPosition(1).itemView);

        waitUntil(() -> startedNow(MainActivity.class));
        // The token saved under "token" must resolve on the server to the account chosen in the
        // dialog.
        assertEquals(atGlobex.id, state.userByToken(SPUtil.getValue(app, "token")).id);
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        // Advances the clock one second before each tap so the double-tap guard does not drop it,
        // and afterwards drains the work the tap queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        SignedInApp.idle();
    }
}
