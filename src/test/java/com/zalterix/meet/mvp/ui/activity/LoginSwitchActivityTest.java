/*
 * Robolectric tests of the screen the splash screen opens for a user who has accepted the
 * agreement but has no saved token. Each test starts it through fromTheLauncher against the shared
 * MeetServer state, drives the views directly, and checks the results both on screen and in that
 * server state: registration, joining without an account, the local join history, organisation SSO
 * sign-in, an unknown SSO domain and the hidden server switch. Because the server state is shared
 * across tests, names, phone numbers and domains carry System.nanoTime() to stay distinct.
 * nextStarted and startedNow read the activities the app has asked to start, and tearDown signs
 * out so a test that logs in leaves nothing behind.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 登录前的页面（启动页把未登录的用户带到这里）：注册、免登录入会和入会记录、企业 SSO 登录
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSwitchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MeetState state;
    private LoginSwitchActivity login;

    @Before
    public void setUp() throws Exception {
        state = MeetServer.shared().state();
        // A new local database per test, so join records from one test don't show up in another
        // test's history list.
        ChatRecordDao2Test.freshDatabase(app);
        // Granted before any screen starts, so the app finds the camera and microphone already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        login = fromTheLauncher();
    }

    /** Started from the launcher with the agreement accepted and no saved token: SplashActivity opens this screen */
    public static LoginSwitchActivity fromTheLauncher() {
        // The agreement flag is stored first so the splash screen goes straight on. The splash
        // activity is set up with the launcher intent, and the activity it asked to start is then
        // built from the intent it left behind.
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return Robolectric.buildActivity(LoginSwitchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theRegisterLinkOpensRegistrationWhichCreatesTheAccount() throws Exception {
        TextView tips = login.findViewById(R.id.tv_register_tips);
        // Advances the clock a second before the link is used. The link is a ClickableSpan inside
        // the text, so the first span's onClick is called directly, because clicking the TextView
        // would not reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        RegisterActivityActivity register = Robolectric.buildActivity(RegisterActivityActivity.class, nextStarted()).setup().get();

        // Gives an 11-digit number: 139 followed by the last eight digits of nanoTime,
        // zero-padded, so a nanoTime ending in ...00012345 gives 13900012345.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        type(register, R.id.et_phone, phone);
        click(register.findViewById(R.id.tx_get_vcode));
        // The server records the code it sent to that phone; the test waits for it, then types it
        // as a user would.
        waitUntil(() -> state.lastVerifyCode(phone) != null);
        type(register, R.id.et_vcode, state.lastVerifyCode(phone));
        type(register, R.id.et_pwd, "secret1");
        type(register, R.id.et_name, "Erin");
        click(register.findViewById(R.id.tv_register));

        // The registration screen finishing is the sign of success; the name is then checked on
        // the account the server stored for the phone.
        waitUntil(register::isFinishing);
        assertEquals("Erin", state.usersByAccount(phone).get(0).name);
    }

    @Test
    public void joiningWithoutLoginEntersTheMeeting() throws Exception {
        // Only the host's meeting key is used; the guest types it in without an account of their
        // own.
        MeetState.User host = state.addUser(null, null, "Hank", null, "hank" + System.nanoTime() + "@example.com", "pw");
        click(login.findViewById(R.id.tv_join));
        type(login, R.id.et_meeting_num, host.meetingKey);
        type(login, R.id.et_name, "Guest");
        Switch mirror = login.findViewById(R.id.mirror_switch);
        // Pressed as it would be under a finger, then toggled twice, so the stored mirror option
        // must end up off.
        mirror.setPressed(true);
        mirror.performClick();
        mirror.performClick(); // 镜像开了又关
        assertFalse(OptionCfgUtil.getOptionCfg(app).isOptionVideoMirror());
        click(login.findViewById(R.id.tv_join));

        // Entering the meeting shows as ConferenceActivity being the next started screen; the
        // server must then list a participant named Guest.
        waitUntil(() -> startedNow(ConferenceActivity.class));
        MeetState.Meeting meeting = state.meetingByKey(host.meetingKey);
        assertTrue(meeting.participants.values().stream().anyMatch(p -> "Guest".equals(p.name)));
    }

    /** 入会记录（加入过的会议存在本机）：箭头列出，点一行填入会议号 */
    @Test
    public void theJoinHistoryListsEarlierMeetingsAndFillsTheNumber() throws Exception {
        // One stored record is enough for the history dialog to have a row at position 0.
        ChatRecordDao2.insertJoinRecord(new JoinRecord("Weekly", "123456789", System.currentTimeMillis()));
        click(login.findViewById(R.id.tv_join));
        click(login.findViewById(R.id.view_arrow_down));

        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_join_record);
        // The dialog's list is measured 1000 px wide and up to 2000 px tall and laid out by hand,
        // so its rows are bound and findViewHolderForAdapterPosition(0) returns one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Weekly", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row);
        // Spaces are removed because the number field may group the digits.
        assertEquals("123456789", text(login, R.id.et_meeting_num).replace(" ", ""));
    }

    /**
     * 企业登录：填企业域名，在企业的登录页里用企业账号登录；此人在两家企业都有账号时先选企业，再进首页
     */
    @Test
    public void ssoSignsInThroughTheOrganisationsPageAndTheChosenCompany() throws Exception {
        // Two organisations with one person under the same mail but different passwords, so the
        // sign-in password only matches the Acme account, while the server then offers both
        // companies.
        MeetState.Org acme = state.addOrg("Acme", "acme" + System.nanoTime());
        MeetState.Org globex = state.addOrg("Globex", "globex" + System.nanoTime());
        String mail = "sam" + System.nanoTime() + "@example.com";
        state.addUser(acme.id, null, "Sam", null, mail, "acme-pw");
        MeetState.User atGlobex = state.addUser(globex.id, null, "Sam", null, mail, "globex-pw");

        click(login.findViewById(R.id.tv_sso_login));
        type(login, R.id.et_qyym, acme.domain);
        click(login.findViewById(R.id.tv_login));
        // The intent is kept because the SSO page's result must later be handed back with it.
        Intent page = nextStarted();
        CustomServicerActivity sso = Robolectric.buildActivity(CustomServicerActivity.class, page).setup().get();

        // the page as its browser runs it: the form posted, the answer's script calls the app's bridge
        WebView web = sso.findViewById(R.id.web_view);
        // Robolectric's WebView does not load pages, so the test plays the browser. It tells the
        // page client the URL started, fetches the page with OkHttp, finds the form's action,
        // unescapes &amp; and resolves it against the page URL, then posts the account and the
        // Acme password.
        HttpUrl url = HttpUrl.get(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, url.toString(), null);
        OkHttpClient browser = new OkHttpClient();
        String form = browser.newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        String answer = browser.newCall(new Request.Builder().url(url.resolve(action.group(1).replace("&amp;", "&")))
                .post(new FormBody.Builder().add("account", mail).add("password", "acme-pw").build()).build())
                .execute().body().string();
        Matcher call = Pattern.compile("android\\.ssoLogin\\((\".*\")\\);").matcher(answer);
        assertTrue(answer, call.find());
        // The answer must contain a call to the app's bridge object named android. Group 1 is the
        // quoted JSON string argument, which Gson decodes to the raw value before it is passed to
        // ssoLogin directly.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        ((CustomServicerActivity.JsBridge) bridge).ssoLogin(new Gson().fromJson(call.group(1), String.class));
        assertTrue(sso.isFinishing());
        // Robolectric does not deliver the SSO page's result to the login screen, so the result
        // intent is handed over with the intent that started the page.
        shadowOf(login).receiveResult(page, Activity.RESULT_OK, shadowOf(sso).getResultIntent());
        SignedInApp.idle();

        // The company chooser lists both organisations; the second row is clicked, and the checks
        // below expect it to be Globex.
        RecyclerView companies = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_company);
        companies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        companies.layout(0, 0, 1000, companies.getMeasuredHeight());
        assertEquals(2, companies.getChildCount());
        click(companies.findViewHolderForAdapterPosition(1).itemView);

        waitUntil(() -> startedNow(MainActivity.class));
        // Both the cached login and the server's lookup of the saved token must resolve to the
        // Globex account.
        assertEquals(atGlobex.id, CacheDataUtil.getLoginResponseBean().getId());
        assertEquals(atGlobex.id, state.userByToken(SPUtil.getValue(app, "token")).id);
    }

    @Test
    public void anUnknownDomainShowsTheError() throws Exception {
        click(login.findViewById(R.id.tv_sso_login));
        // A domain that no organisation has, kept unique by nanoTime.
        type(login, R.id.et_qyym, "nosuch" + System.nanoTime());
        click(login.findViewById(R.id.tv_login));

        waitUntil(() -> login.findViewById(R.id.error_text_view).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.login_sso_failed), text(login, R.id.error_text_view));
    }

    /** 隐藏的切换服务器：在登录页的空白处快速点十下弹出切换框（点九下不弹），关闭按钮关掉它 */
    @Test
    public void tenQuickTapsOnTheBlankPageOpenTheServerSwitch() {
        // Three seconds of clock pass first. Each round checks that no dialog is showing yet, then
        // sends a down and an up at the same instant near the bottom middle of the window, so nine
        // taps must leave no dialog and the tenth shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View screen = login.getWindow().getDecorView();
        for (int i = 1; i <= 10; i++) {
            assertNull(ShadowDialog.getLatestDialog());
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, screen.getWidth() / 2f, screen.getHeight() - 10, 0));
            }
            SignedInApp.idle();
        }
        Dialog serverSwitch = ShadowDialog.getLatestDialog();
        assertTrue(serverSwitch.isShowing());
        serverSwitch.findViewById(R.id.iv_close).performClick();
        assertFalse(serverSwitch.isShowing());
    }

    /** The next screen started (waits for it) */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep what it found. Once an intent is held the check stops
        // there, because getNextStartedActivity removes the intent it returns; otherwise the final
        // check in waitUntil would take the next one, usually null.
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Whether the next screen started is this one */
    public static boolean startedNow(Class<?> screen) {
        // Peeking leaves the intent in place, so a later nextStarted or getNextStartedActivity
        // still sees it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        SignedInApp.idle();
    }
}
