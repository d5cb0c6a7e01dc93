/*
 * The privacy-policy and service-terms buttons on the about page and the help entry in settings
 * each open a CustomServicerActivity. The test checks the URL each page's WebView last loaded,
 * read through the Robolectric shadow.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.MainSettingActivity;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 网页：关于页的隐私政策、服务条款和设置里的在线客服，各自打开自己的网页。
 */
@RunWith(RobolectricTestRunner.class)
public class CustomServicerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void aboutAndSettingsOpenTheirPages() throws Exception {
        // The user signs in inside the test, and tearDown signs out.
        SignedInApp.signIn("Alice");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertPage(open(about, R.id.btn_yinsi), "https://app.example/agreement/index.html");
        assertPage(open(about, R.id.btn_fuwuxieyi), "https://app.example/agreement/user.html");

        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        assertPage(open(settings, R.id.problem_layout), "https://chat.example/im/text/YOUR_CHANNEL_ID.html");
    }

    /** 点一项（隔开防连点的时间），打开它启动的网页 */
    private CustomServicerActivity open(Activity from, int id) {
        // The main looper clock moves one second before each click, matching the contacts test's
        // click helper, so consecutive clicks are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        from.findViewById(id).performClick();
        idle();
        // The web page is built from the intent the click recorded, so it loads whatever URL that
        // intent leads it to.
        return Robolectric.buildActivity(CustomServicerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void assertPage(CustomServicerActivity page, String url) {
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
