/*
 * These tests cover SipUserActivity in multi-select mode. setUp signs in as Alice, adds two SIP
 * terminals to her org, joins her own room through KTMeetEngine, and keeps the server's record of
 * that meeting. The tests force layout on the RecyclerView to read and click rows, spacing clicks
 * one second apart. They then check the toasts, whether the page finishes, and which SIP phones
 * appear among the meeting's participants.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 会议中呼叫 SIP 终端（ConferencePresenter 的"呼叫SIP终端"打开）：列出企业的终端，呼叫勾选的终端入会
 */
@RunWith(RobolectricTestRunner.class)
public class SipUserActivityTest {

    private SignedInApp app;
    /**
     * Server-side record of Alice's meeting; sipPhones reads which SIP participants it holds.
     */
    private MeetState.Meeting meeting;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
        MeetState.Org org = app.server.state().orgs.get(app.user.orgId);
        app.server.state().addSipTerminal(org, "会议室A", "8001");
        app.server.state().addSipTerminal(org, "会议室B", "8002");
        AtomicBoolean joined = new AtomicBoolean();
        // Joins the meeting of Alice's own meetingKey; done(joined) sets the flag on success and
        // throws on failure.
        KTMeetEngine.joinMeet(RuntimeEnvironment.getApplication(), "Alice", app.user.meetingKey, "", app.user.id, "", done(joined));
        SignedInApp.waitUntil(joined::get);
        // The meeting is looked up by the id the engine holds once the join has succeeded.
        meeting = app.server.state().meetings.get(KTMeetEngine.getMeetId());
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theCheckedTerminalIsCalledIntoTheMeeting() throws Exception {
        SipUserActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.sip_recycler_view);
        SignedInApp.waitUntil(() -> shown(list).size() == 2);
        // Each row shows "name@number", for example 会议室A@8001.
        assertEquals("[会议室A@8001, 会议室B@8002]", shown(list).toString());

        // 点行或勾选框都切换选中
        click(row(list, 1));
        // The toggles trace as follows: the row click checks B, the checkbox click unchecks B, and
        // the last click checks A, so only 8001 ends up selected.
        click(row(list, 1).findViewById(R.id.week_check));
        click(row(list, 0).findViewById(R.id.week_check));
        click(activity.findViewById(R.id.sip_confirm));

        // The page finishes once the call request succeeds.
        SignedInApp.waitUntil(activity::isFinishing);
        assertEquals("[8001]", sipPhones().toString());
    }

    /** 没选终端不呼叫；已在会议中的终端服务器拒绝，页面留着 */
    @Test
    public void nothingCheckedOrABusyTerminalIsNotCalled() throws Exception {
        SipUserActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.sip_recycler_view);
        SignedInApp.waitUntil(() -> shown(list).size() == 2);
        click(activity.findViewById(R.id.sip_confirm));
        // Confirming with nothing checked shows the qxzsipzd toast, which is the first toast of
        // the test.
        assertEquals(activity.getString(R.string.qxzsipzd), ShadowToast.getTextOfLatestToast());

        // Puts a SIP participant with phone 8002 straight into the meeting state, so the server
        // sees that terminal as already in the meeting.
        MeetState.Participant busy = new MeetState.Participant();
        busy.joinType = "sip";
        busy.phone = "8002";
        meeting.participants.put("sip-busy", busy);
        click(row(list, 1));
        click(activity.findViewById(R.id.sip_confirm));
        // The second toast is the server's refusal, and the page stays open after it.
        SignedInApp.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(activity.isFinishing());
        // 8002 appears only once, so the planted participant is the only SIP entry and no new call
        // was added.
        assertEquals("[8002]", sipPhones().toString());
    }

    private static SipUserActivity open() {
        // Passing isSingleSelect as false lets several rows be checked at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SipUserActivity.class).putExtra("isSingleSelect", false);
        return Robolectric.buildActivity(SipUserActivity.class, intent).setup().get();
    }

    /**
     * Collects the phone of every participant whose joinType is "sip", in the map's iteration
     * order.
     */
    private List<String> sipPhones() {
        List<String> phones = new ArrayList<>();
        for (MeetState.Participant participant : meeting.participants.values()) {
            if ("sip".equals(participant.joinType)) {
                phones.add(participant.phone);
            }
        }
        return phones;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rowCount(list); i++) {
            // Rows without a user_name view are skipped.
            TextView name = row(list, i).findViewById(R.id.user_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static int rowCount(RecyclerView list) {
        // The list is measured and laid out at a fixed 1080x1920 so the RecyclerView binds its
        // child views; only rows that fit are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out again first, so getChildAt reflects the adapter's state after earlier
        // clicks.
        rowCount(list);
        return list.getChildAt(position);
    }

    private static <T> MeetCallBack<T> done(AtomicBoolean done) {
        return new MeetCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                done.set(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The failure is turned into an AssertionError that carries the code and message,
                // thrown on whichever thread calls back.
                throw new AssertionError(code + " " + msg);
            }
        };
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs the work the click queued before the next step.
        SignedInApp.idle();
    }
}
