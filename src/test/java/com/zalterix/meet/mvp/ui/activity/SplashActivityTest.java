package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher's intent opens SplashActivity in the manifest's GlobalApplication; the agreement
 * first, then the saved token decides between home and login.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theFirstStartAsksForTheAgreementThenOpensLogin() {
        startFromTheLauncher();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        assertTrue(PrefsUtil.getBooleanPref(app, Constans.AGREE_PROTOCOL_TAG));
        assertEquals(LoginSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedTokenSignsInAndOpensHome() throws Exception {
        MeetState state = MeetServer.shared().state();
        MeetState.User user = state.addUser(state.addOrg("Acme", "acme" + System.nanoTime()).id, null, "Dana", null,
                "dana" + System.nanoTime() + "@example.com", "pw");
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        SPUtil.save(app, "token", state.issueToken(user));

        startFromTheLauncher();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.meetingKey, CacheDataUtil.getLoginResponseBean().getMeetingKey());
    }

    @Test
    public void anUnknownTokenIsForgottenAndOpensLogin() throws Exception {
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        SPUtil.save(app, "token", "stale");

        startFromTheLauncher();
        assertEquals(LoginSwitchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPUtil.getValue(app, "token"));
    }

    private void startFromTheLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
