/*
 * These tests drive InstantConferenceActivity under Robolectric against the server state held by a
 * signed-in test app, which each test seeds with users, room passwords, orgs or dial-in numbers
 * before opening the page. Each test builds the activity from an Intent whose "type" extra picks
 * the flow, then acts through its views and dialogs and pumps the main looper with
 * SignedInApp.idle or waitUntil. It then checks server state, the meeting id KTMeetEngine holds,
 * the latest toast, or the next started activity. setUp signs in as "Alice" and tearDown signs
 * out, so every test begins with a fresh session.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseApplication;

import com.zalterix.meet.R;

import com.zalterix.conference.Participant;
import com.zalterix.meet.mvp.model.SplashModel;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 即时会议页：带会议号入会（链接、剪贴板、扫码），或创建快速会议并入会；入会后交给会议界面，本页结束
 */
@RunWith(RobolectricTestRunner.class)
public class InstantConferenceActivityTest {

    /**
     * Session from signIn; the tests use its user record and its server state.
     */
    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // The name "Alice" is what later asserts expect in the quick meeting subject and in
        // me().user.
        app = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    /** SplashActivity 的入会链接：type 1 带会议号，自动入会 */
    @Test
    public void joiningByMeetingNumberEntersTheRoom() throws Exception {
        // The email gets System.nanoTime() so each added user has a distinct address.
        MeetState.User bob = app.server.state().addUser(null, null, "Bob", null, "bob" + System.nanoTime() + "@example.com", "pw");
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 1)
                .putExtra("meetingKey", bob.meetingKey).putExtra("isAutoJoin", true));

        // Both conditions are awaited because a successful join queues a ConferenceActivity start
        // and also finishes this page; checking only one could pass before the other happens.
        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        MeetState.Meeting meeting = app.server.state().meetingByKey(bob.meetingKey);
        assertEquals(meeting.id, KTMeetEngine.getMeetId());
        // Looks up the server-side participant by the id the local client reports for itself,
        // which ties the RTC side to Alice's user id.
        assertEquals(app.user.id, meeting.participants.get(me().participantId).userId);
        assertEquals("Alice", me().user);
    }

    /** 首页的即时会议：type 0 以"用户名的快速会议"为主题创建，本人为主持人 */
    @Test
    public void quickMeetingIsCreatedAndJoined() throws Exception {
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 0));

        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        // The quick meeting's key is not known beforehand, so the meeting is found by the id the
        // engine now holds.
        MeetState.Meeting meeting = app.server.state().meetings.get(KTMeetEngine.getMeetId());
        assertEquals("Alice的快速会议", meeting.subject);
        assertEquals(app.user.id, meeting.hostUserId);
        assertTrue(meeting.isOngoing());
        assertEquals(app.user.id, meeting.participants.get(me().participantId).userId);
        assertTrue(me().host);
    }

    /** 输入会议号入会（type 3）：服务器拒绝时，入会页说出原因 */
    @Test
    public void aWrongMeetingNumberIsRefusedWithItsMessage() throws Exception {
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 3));

        // A number for which the seeded server state has no meeting.
        join(activity, "999000111");

        // The refusal arrives asynchronously, so the test polls until a toast has been shown.
        SignedInApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error117), ShadowToast.getTextOfLatestToast());
        assertFalse(startedMeetingScreen());
    }

    /** 有密码的会议：入会页要密码，错的被拒绝，对的入会 */
    @Test
    public void aPasswordRoomAsksForThePasswordAndJoinsWithTheRightOne() throws Exception {
        MeetState.User bob = app.server.state().addUser(null, null, "Bob", null, "bob" + System.nanoTime() + "@example.com", "pw");
        // Giving Bob's personal room a password makes joining it open the password dialog.
        bob.personalRoomPassword = "1234";
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 3));

        join(activity, bob.meetingKey);
        SignedInApp.waitUntil(InstantConferenceActivityTest::asksForThePassword);
        enterPassword("9999");
        SignedInApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong password yields the error_106 toast, and no meeting screen is queued.
        assertEquals(activity.getString(R.string.error_106), ShadowToast.getTextOfLatestToast());
        assertFalse(startedMeetingScreen());

        // The second attempt repeats the whole flow from the join click, and the dialog must
        // appear again.
        join(activity, bob.meetingKey);
        SignedInApp.waitUntil(InstantConferenceActivityTest::asksForThePassword);
        enterPassword("1234");
        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        assertEquals(app.server.state().meetingByKey(bob.meetingKey).id, KTMeetEngine.getMeetId());
    }

    /** 机构开通了电话入会：入会页有"电话入会"，列出机构的入会号码和填好的会议号，点选的号码拨出去 */
    @Test
    public void theOrganisationsDialInNumbersAreOfferedAndTheChosenOneIsDialled() throws Exception {
        MeetState.Org org = app.server.state().orgs.get(app.user.orgId);
        // Turning on pstn for Alice's org and adding two numbers is what makes the join_by_pstn
        // entry appear.
        org.pstn = true;
        app.server.state().addPstnNumber(org, "中国", "010 1234 5678");
        app.server.state().addPstnNumber(org, "中国香港", "852 1234 5678");
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        // Logs in again with a freshly issued token and caches the returned login bean, so the
        // cached login data is fetched after the org's dial-in settings changed; blockingFirst
        // waits for that response.
        CacheDataUtil.setLoginBean(new SplashModel(application.getAppComponent().repositoryManager())
                .loginByToken(app.server.state().issueToken(app.user)).blockingFirst().getData());
        // With CALL_PHONE granted, clicking a number can start an ACTION_CALL intent directly.
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        InstantConferenceActivity activity = open(new Intent().putExtra("type", 3));
        ((EditText) activity.findViewById(R.id.et_meeting_num)).setText("123 456 789");

        assertTrue(activity.findViewById(R.id.join_by_pstn).isShown());
        activity.findViewById(R.id.join_by_pstn).performClick();
        SignedInApp.idle();
        // The dialog's list is laid out through InMeeting.layOut so that its children exist before
        // they are read.
        RecyclerView numbers = InMeeting.layOut(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recycler));
        // The typed "123 456 789" appears as "123456789" in the first row, so spaces are dropped
        // from the meeting number.
        assertEquals(activity.getString(R.string.huiyihao2) + "：123456789", ((TextView) ((ViewGroup) numbers.getChildAt(0)).getChildAt(0)).getText().toString());
        // Child 0 is the meeting number row, and child 2 is the second number added ("中国香港"),
        // shown as the region and the number on two lines.
        assertEquals("中国香港\n852 1234 5678", ((TextView) numbers.getChildAt(2).findViewById(R.id.tv_cname)).getText().toString());
        numbers.getChildAt(2).performClick();
        SignedInApp.idle();

        // getNextStartedActivity consumes the queued intent, unlike the peek in
        // startedMeetingScreen.
        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled as stored, spaces included.
        assertEquals("tel:852 1234 5678", call.getData().toString());
    }

    /** 在入会页填上会议号，点"加入会议" */
    private static void join(InstantConferenceActivity activity, String meetingKey) {
        // Advancing the main looper clock by one second keeps consecutive clicks from landing
        // inside the click-spacing window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) activity.findViewById(R.id.et_meeting_num)).setText(meetingKey);
        activity.findViewById(R.id.tv_join).performClick();
        SignedInApp.idle();
    }

    /**
     * The password dialog is recognised as the latest showing dialog that contains phone_num_edit,
     * the field enterPassword fills.
     */
    private static boolean asksForThePassword() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.phone_num_edit) != null;
    }

    /** 密码框里填上密码，确定 */
    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phone_num_edit)).setText(password);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        SignedInApp.idle();
    }

    private static InstantConferenceActivity open(Intent extras) {
        // Extras are merged into an explicit intent for the activity; setup() then takes it
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstantConferenceActivity.class).putExtras(extras);
        return Robolectric.buildActivity(InstantConferenceActivity.class, intent).setup().get();
    }

    private static boolean startedMeetingScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent queued, so waitUntil can poll it repeatedly.
        return next != null && ConferenceActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** 自己在 RTC 房间里的样子 */
    private static Participant me() {
        // Tests read participantId, user and host from the Participant this chain returns.
        return MeetingFacade.getInstance().getConferenceClient().a().b();
    }
}
