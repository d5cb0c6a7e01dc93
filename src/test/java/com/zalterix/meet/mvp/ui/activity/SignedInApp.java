package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.jess.arms.base.BaseApplication;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.mvp.model.SplashModel;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The app as SplashActivity leaves it for a user with a saved token, against the replacement server: the app's
 * component configured by GlobalConfiguration (AppRepository), the meeting SDK pointed at the server and told the
 * app's version, the user's LoginResponseBean fetched with the token, camera and microphone granted.
 */
public final class SignedInApp {

    public final MeetServer server;
    public final MeetState.User user;
    public final LoginResponseBean login;

    private SignedInApp(MeetServer server, MeetState.User user, LoginResponseBean login) {
        this.server = server;
        this.user = user;
        this.login = login;
    }

    /** A new user of a new organisation, signed in. */
    public static SignedInApp signIn(String name) throws Exception {
        MeetServer server = MeetServer.shared();
        MeetState.Org org = server.state().addOrg(name + " Inc", name.toLowerCase() + System.nanoTime());
        MeetState.User user = server.state().addUser(org.id, null, name, null, name.toLowerCase() + System.nanoTime() + "@example.com", "pw");

        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        GlobalApplication.initState = 1;
        KTMeetEngine.initSdk(app);
        KTMeetEngine.setMode(server.sdkUrl() + "/conf", server.sdkUrl() + "/rest", "rtmp://localhost/stream/media/");
        KTMeetEngine.setAppVersionName("5.0.0");
        LoginResponseBean login = new SplashModel(app.getAppComponent().repositoryManager())
                .loginByToken(server.state().issueToken(user)).blockingFirst().getData();
        CacheDataUtil.setMeetingKey(login.getMeetingKey());
        CacheDataUtil.setLoginBean(login);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // ClickUtils keeps the last click across tests while the virtual clock starts again: forget it
        ClickUtils.isFastClick(null);
        return new SignedInApp(server, user, login);
    }

    /** Leaves any meeting and forgets the user. */
    public static void signOut() {
        KTMeetEngine.leaveMeet(new com.zalterix.meetlib.callback.MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        KTMeetEngine.releaseMeet();
        KTMeetEngine.clearCacheData();
        CacheDataUtil.setLoginBean(null);
        idle();
    }

    /** Runs the main looper (the app's answers arrive there) until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
