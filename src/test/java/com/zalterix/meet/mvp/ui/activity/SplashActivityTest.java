/*
 * Drives SplashActivity from a real launcher intent or a meeting link and checks which screen it
 * asks to open next. The saved agreement flag and the saved token choose the route: first start,
 * valid token, stale token or link join. Robolectric only records started intents, so each next
 * screen is read back with nextStarted(), and is built by hand when the flow continues there. The
 * server state is shared, so users and organisations get unique names through System.nanoTime().
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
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
 * first, then the saved token decides between home and login. A meeting link opens the join.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the SDK's cached meeting and login bean, so the next test does not begin signed
        // in.
        SignedInApp.signOut();
    }

    @Test
    public void theFirstStartAsksForTheAgreementThenOpensLogin() {
        startFromTheLauncher();
        // On a first start the agreement dialog is the latest one, and confirming it should store
        // the agreement flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        assertTrue(PrefsUtil.getBooleanPref(app, Constans.AGREE_PROTOCOL_TAG));
        assertEquals(LoginSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedTokenSignsInAndOpensHome() throws Exception {
        MeetState state = MeetServer.shared().state();
        MeetState.User user = state.addUser(state.addOrg("Acme", "acme" + System.nanoTime()).id, null, "Dana", null,
                "dana" + System.nanoTime() + "@example.com", "pw");
        // The agreement is already accepted, so no dialog stops the start and the token check runs
        // at once.
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        // Splash reads the token from SPUtil under the key "token".
        SPUtil.save(app, "token", state.issueToken(user));

        startFromTheLauncher();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login fetched with the token is cached, and its meeting key matches the one the
        // server gave Dana.
        assertEquals(user.meetingKey, CacheDataUtil.getLoginResponseBean().getMeetingKey());
    }

    @Test
    public void anUnknownTokenIsForgottenAndOpensLogin() throws Exception {
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        SPUtil.save(app, "token", "stale");

        startFromTheLauncher();
        assertEquals(LoginSwitchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A token the server does not know is overwritten with an empty string, so the next start
        // goes straight to login.
        assertEquals("", SPUtil.getValue(app, "token"));
    }

    /** A meeting link without a saved token: the join page with the link's number joins under the name used last time */
    @Test
    public void aMeetingLinkJoinsWithoutLogin() throws Exception {
        MeetState state = MeetServer.shared().state();
        MeetState.User host = state.addUser(null, null, "Hank", null, "hank" + System.nanoTime() + "@example.com", "pw");
        PrefsUtil.putBooleanPref(app, Constans.AGREE_PROTOCOL_TAG, true);
        // The join page fills in the name saved under this key, and the test later looks for it
        // among the participants.
        PrefsUtil.putStringPref(app, "JOIN_NAME_SAVE_TAG", "Guest");
        // Camera and microphone are granted, as SignedInApp.signIn does for a signed-in user.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://conference.example/join?meetingKey=" + host.meetingKey));
        // Confirms that the manifest sends this link to SplashActivity, so the test follows the
        // same route a browser link would.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        // Robolectric does not launch started activities itself, so LoginSwitchActivity is built
        // from the intent Splash started.
        Robolectric.buildActivity(LoginSwitchActivity.class, nextStarted()).setup();

        assertEquals(ConferenceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(state.meetingByKey(host.meetingKey).participants.values().stream().anyMatch(p -> "Guest".equals(p.name)));
    }

    private void startFromTheLauncher() {
        // The launch intent comes from the manifest, so a change of launcher activity fails here
        // and not in a later step.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, and waitUntil checks the condition
        // again after the loop, so the array keeps the first intent found.
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
