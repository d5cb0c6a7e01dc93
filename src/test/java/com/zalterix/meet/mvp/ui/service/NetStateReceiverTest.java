/*
 * Resets the database, signs Alice in and opens MainActivity. network fakes a connectivity change
 * by setting Robolectric's active network and broadcasting CONNECTIVITY_ACTION, which the
 * registered receiver passes on to the open screen. On disconnect the home screen clears
 * netConnected and shows the error tip with one text. After three seconds of main-looper time the
 * tip switches to a second text, and on reconnect the tip is hidden again.
 */
package com.zalterix.meet.mvp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 网络状态：GlobalApplication 注册的 NetStateReceiver 把断网、联网告诉打开的界面；首页先提示"正在连接"，
 * 3 秒后仍断着提示网络异常，联网后提示消失
 */
@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void homeShowsTheLostNetworkUntilItIsBack() throws Exception {
        ChatRecordDao2Test.freshDatabase(app);
        SignedInApp.signIn("Alice");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        View tip = home.findViewById(R.id.layout_net_error);
        TextView text = home.findViewById(R.id.tv_net_error_tip);
        // While connected, the tip starts hidden.
        assertEquals(View.GONE, tip.getVisibility());

        network(NetworkInfo.State.DISCONNECTED);
        assertFalse(home.netConnected);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(home.getString(R.string.text_connecting), text.getText().toString());
        // Advances exactly three seconds of main-looper time, so the delayed change of the tip
        // text runs without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(home.getString(R.string.wlywt), text.getText().toString());

        network(NetworkInfo.State.CONNECTED);
        assertTrue(home.netConnected);
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** 系统的网络变化广播 */
    private void network(NetworkInfo.State state) {
        // The detailed state follows the requested state; the network is Wi-Fi, subtype 0, and
        // marked available.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        // The intent has no extras, so the new state is carried only by the active network set
        // above.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast and its follow-up work on the main looper before the assertions
        // run.
        SignedInApp.idle();
    }
}
