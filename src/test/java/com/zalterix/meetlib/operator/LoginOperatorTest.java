/*
 * Exercises LoginOperator.loginWithTicket against the shared MeetServer. A token issued for a user
 * gives a successful login whose token, name and phone land in CacheDataUtil. An unknown or empty
 * token fails with -401 and leaves the cached token empty. The login helper polls for the
 * callback's answer while idling the main looper.
 */
package com.zalterix.meetlib.operator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 会议认证: the app's token is exchanged at the replacement server for the meeting login the SDK's calls carry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOperatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MeetState state;

    @Before
    public void setUp() throws Exception {
        MeetServer server = MeetServer.shared();
        state = server.state();
        // Points the SDK's conf and rest calls at the shared server.
        RetrofitUtil.changeUrl(server.sdkUrl() + "/conf", server.sdkUrl() + "/rest", "rtmp://localhost/live/");
        // Clears any login left in the cache by an earlier test.
        CacheDataUtil.setLoginBean(null);
    }

    @Test
    public void ticketOfASignedInUserGivesTheMeetingLogin() throws Exception {
        MeetState.User user = state.addUser(null, null, "王五", "13900000000", null, "pw");
        // A token issued for the new user, which the login must accept.
        String token = state.issueToken(user);

        assertEquals("ok", login(token));
        assertEquals(token, CacheDataUtil.getLoginToken());
        assertEquals("王五", CacheDataUtil.getUserName());
        assertEquals("13900000000", CacheDataUtil.getPhone());
    }

    @Test
    public void unknownOrMissingTicketIsRefusedAsExpired() throws Exception {
        assertEquals("failed:-401", login("expired-token"));
        assertEquals("failed:-401", login(""));
        // After both failures the cached token still reads as empty, as setUp left it.
        assertEquals("", CacheDataUtil.getLoginToken());
    }

    private String login(String token) throws InterruptedException {
        // A blocking queue lets the test wait for the answer from whichever thread the callback
        // runs on.
        final BlockingQueue<String> result = new LinkedBlockingQueue<>();
        LoginOperator.loginWithTicket(context, token, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                result.add("ok");
            }

            @Override
            public void onFailed(int code, String msg) {
                result.add("failed:" + code);
            }
        });
        // Up to 200 rounds of idling the main looper and waiting 50 ms, about 10 s in all, before
        // giving up and returning null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String answer = result.poll(50, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }
}
