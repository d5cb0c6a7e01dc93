/*
 * Robolectric tests of the in-meeting screen against the shared MeetServer. Alice joins through
 * KTMeetEngine and ConferenceActivity is then built with isShouldKillSelf false, as the join page
 * opens it. Bob, and in one test Carol, join as the app does, with a server join request and the
 * token it returns, on a ConferenceClient whose callbacks are recorded as strings. Tests tap the
 * screen through click, tap and the dialog helpers, then check what Bob receives with poll, how
 * his client sees Alice, and the screen itself. waitUntil and idle run the main looper while
 * network replies arrive; Result carries the engine's and client's callbacks back to the test.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.LocalStream;
import com.zalterix.base.MediaConstraints;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.meet.R;
import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SplashActivity;
import com.zalterix.meet.mvp.ui.activity.ViewDocumentActivity;
import com.zalterix.meet.mvp.ui.service.NotificationService;
import com.zalterix.meet.mvp.ui.activity.WaterSettingActivity;
import com.zalterix.meet.mvp.ui.service.FloatStopShareWindowService;
import com.zalterix.meet.mvp.ui.service.ScreenRecordService;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.view.ConferenceTxtureRender;
import com.zalterix.meet.mvp.ui.view.ScaleImageView;
import com.zalterix.meet.mvp.ui.widget.ChatAnimalView;
import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meet.mvp.ui.widget.ConferenceTitleView;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.capturer.YxtVideoCapturer;
import com.zalterix.meetlib.capturer.YxtScreenCapturer;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.MD5;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * 会议中界面：入会（KTMeetEngine 对着替代服务器和 RTC 替身）后按 JoinConferenceBaseActivity 的方式打开它，
 * 另一个参会人 Bob 是一个普通的 ConferenceClient。
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MeetServer server;
    private MeetState.User alice;
    private MeetState.User bob;
    private ConferenceClient bobClient;
    /**
     * Kept so tearDown can destroy the screen and tests can move it through pause, stop, restart
     * and new intents.
     */
    private ActivityController<ConferenceActivity> controller;
    /** Bob 的客户端听到的：命令消息（解码后）、自定义消息，其余为 方法名:第一个参数 */
    private final BlockingQueue<String> bobHears = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = MeetServer.shared();
        // Points the engine's conference and REST calls at the local server before anyone joins.
        KTMeetEngine.setMode(server.sdkUrl() + "/conf", server.sdkUrl() + "/rest", "rtmp://localhost/stream/media/");
        MeetState.Org org = server.state().addOrg("Acme", "acme");
        // Both users belong to the same organisation and are added afresh to the shared server
        // state by every test.
        alice = server.state().addUser(org.id, null, "Alice", "13800000001", "alice@acme.test", "pw");
        bob = server.state().addUser(org.id, null, "Bob", "13800000002", "bob@acme.test", "pw");
        // 启动页做的：应用已初始化，打开本地库（每个用例一个新库）
        GlobalApplication.initState = 1;
        // A new local database per test, so chat records counted by conference id start empty.
        ChatRecordDao2Test.freshDatabase(context);
        // 防连点记着上一次点击的时钟，而每个用例的时钟从头开始
        Field lastClickTime = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.set(null, 0L);
    }

    @After
    public void tearDown() {
        // Some tests destroy the screen themselves, so it is only destroyed here if still alive.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Skipped when a test has already set it to null.
        if (bobClient != null) {
            bobClient.c();
        }
        // The engine keeps its meeting in static state, so it is released and cleared after every
        // test, and the looper drained, before the next test joins.
        KTMeetEngine.releaseMeet();
        KTMeetEngine.clearCacheData();
        idle();
    }

    @Test
    public void theRoomShowsTheMeetingWithMyselfInIt() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();

        TextView meetingNumber = activity.findViewById(R.id.title_conferenceId_tx);
        assertEquals(alice.meetingKey, meetingNumber.getText().toString().replace(" ", ""));
        TextView personCount = activity.findViewById(R.id.person_list_count);
        assertEquals("1", personCount.getText().toString());
        // title_layout2 opens the participant dialog, where Alice alone is listed.
        click(activity.findViewById(R.id.title_layout2));
        assertEquals(Arrays.asList("Alice"), namesIn(personList(activity)));

        // 会议信息：复制的邀请和二维码页都带会议名
        String subject = server.state().meetingById(KTMeetEngine.getMeetId()).subject;
        // Opens the meeting information sheet; its copy button puts an invitation on the clipboard
        // that must carry the subject line.
        click(activity.findViewById(R.id.title_conferenceId_ll));
        click(sheetView(R.id.conference_copy_invite));
        String invitation = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.contains("会议主题：" + subject + "\n"));
        click(activity.findViewById(R.id.title_conferenceId_ll));
        // Reopening the sheet and pressing dialog_close is expected to start the QR code page with
        // the meeting's subject and key as extras.
        click(sheetView(R.id.dialog_close));
        Intent qrCode = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(subject, qrCode.getStringExtra("subject"));
        assertEquals(alice.meetingKey, qrCode.getStringExtra("meetingKey"));
    }

    @Test
    public void myMicrophoneButtonMutesAndUnmutesMeInTheRoom() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        // aliceSeenByBob is the Participant object inside Bob's client; waitUntil reads its status
        // fields again each round, so they are expected to change as the server's updates arrive.
        Participant aliceSeenByBob = participant(bobClient, "Alice");
        assertEquals("inactive", aliceSeenByBob.audioStatus);

        click(activity.findViewById(R.id.ll_silience));
        // Bob 看到的变了，我这边的状态在推流回调里才变：两样都等
        waitUntil(() -> "active".equals(aliceSeenByBob.audioStatus) && KTMeetEngine.getCurrentAudioStatus2() == AudioStatus.active);

        click(activity.findViewById(R.id.ll_silience));
        waitUntil(() -> "inactive".equals(aliceSeenByBob.audioStatus));
    }

    @Test
    public void myCameraButtonTurnsMyVideoOnAndOffInTheRoom() throws Exception {
        // Two cameras are registered before joining so the switch button has another camera to
        // move to.
        phoneHasFrontAndBackCameras();
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        Participant aliceSeenByBob = participant(bobClient, "Alice");
        assertEquals("inactive", aliceSeenByBob.videoStatus);

        click(activity.findViewById(R.id.ll_video));
        waitUntil(() -> "active".equals(aliceSeenByBob.videoStatus) && KTMeetEngine.getCurrentVideoStatus() == VideoStatus.active);
        // The switch-camera button is waited for once video is on; after a tap, the capturer read
        // through myCamera must report a different camera name.
        View switchCamera = activity.findViewById(R.id.title_camera);
        waitUntil(() -> switchCamera.getVisibility() == View.VISIBLE);
        String camera = myCamera().getCameraName();
        click(switchCamera);
        assertNotEquals(camera, myCamera().getCameraName());

        click(activity.findViewById(R.id.ll_video));
        waitUntil(() -> "inactive".equals(aliceSeenByBob.videoStatus) && KTMeetEngine.getCurrentVideoStatus() == VideoStatus.inactive);
    }

    @Test
    public void theSoundGoesToAHeadsetPluggedInOrConnectedDuringTheMeeting() throws Exception {
        OptionCfgUtil.setOptionSpeaker(false, context); // 入会页上关了扬声器
        ConferenceActivity activity = aliceEntersHerRoom();
        ConferenceTitleView title = activity.findViewById(R.id.conference_title_view);
        assertEquals(ConferenceTitleView.EARPIECE, title.getSpeakStatus());

        // With the speaker off at join, the title starts on the earpiece; plugging in a wired or
        // Bluetooth headset moves it to that headset, and unplugging brings it back.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        assertEquals(ConferenceTitleView.LINE_HEADSET_IN, title.getSpeakStatus());
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertEquals(ConferenceTitleView.EARPIECE, title.getSpeakStatus());

        context.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        idle();
        assertEquals(ConferenceTitleView.BLUE_HEADSET_IN, title.getSpeakStatus());
        context.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        idle();
        assertEquals(ConferenceTitleView.EARPIECE, title.getSpeakStatus());

        // 在后台时插上了耳机：回到会场时看出来
        context.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        controller.pause().resume();
        idle();
        assertEquals(ConferenceTitleView.LINE_HEADSET_IN, title.getSpeakStatus());
    }

    @Test
    public void aSecondParticipantAppearsInTheRoom() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();

        bobJoins();
        TextView personCount = activity.findViewById(R.id.person_list_count);
        // The count is awaited as text because Bob's arrival reaches the screen asynchronously;
        // the body must then show him as the remote person and put his name in the large no-video
        // layout.
        waitUntil(() -> "2".equals(personCount.getText().toString()));
        ConferenceBodyViewThree body = activity.findViewById(R.id.conference_body_view);
        waitUntil(() -> body.remoteConferencePersonBean != null);
        assertEquals("Bob", body.remoteConferencePersonBean.getUser());
        TextView bigName = body.fullNoVideoLayout.findViewById(R.id.user_name);
        assertEquals("Bob", bigName.getText().toString());
    }

    @Test
    public void theHostLocksTheMeetingAndMutesEveryone() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();

        click(activity.findViewById(R.id.title_layout2));
        // The tag pins down which state the left button is in before it is clicked; after
        // confirming, Bob must receive the mute-all command.
        View muteAll = dialogView(activity, R.id.tv_button_left);
        assertEquals("h_l", muteAll.getTag());
        click(muteAll);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("!@#$%close&&all&&audio*&^%$", poll("!@#$%close&&all&&audio"));

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog")).dismiss();
        // The participant dialog is dismissed so the next title_layout2 click opens it afresh; its
        // settings page holds the lock switch.
        idle();
        click(activity.findViewById(R.id.title_layout2));
        click(dialogView(activity, R.id.iv_setting));
        CompoundButton lock = (CompoundButton) dialogView(activity, R.id.switch_lock_meet);
        // Pressed before the click, as a finger would leave it.
        lock.setPressed(true);
        lock.performClick();
        idle();
        // Locking is confirmed in the engine first, then Bob's copy of the command and the lock
        // icon are checked.
        waitUntil(KTMeetEngine::isMeetLocking);
        idle();
        assertEquals("!@#$%lock_conference*&^%$", poll("!@#$%lock_conference"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_conference_lock).getVisibility());
    }

    @Test
    public void theHostFocusesAParticipantAndTheOpenListOffersToCancelIt() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        click(activity.findViewById(R.id.title_layout2));
        // Bob's row has to be in the laid-out list before clickAction can find his index.
        waitUntil(() -> namesIn(personList(activity)).contains("Bob"));

        clickAction(activity, "Bob", R.string.focus_user_video);
        // Focusing carries the id read from Bob's client after the slash; cancelling sends the
        // same command with nothing after the slash.
        assertEquals("!@#$%focus_Someone*&^%$/" + bobClient.a().b().id, poll("!@#$%focus_Someone"));

        clickAction(activity, "Bob", R.string.unfocus_user_video);
        assertEquals("!@#$%focus_Someone*&^%$/", poll("!@#$%focus_Someone"));
    }

    @Test
    public void theHostLocksAParticipantsVideoAndTheOpenListOffersToUnlockIt() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        click(activity.findViewById(R.id.title_layout2));
        waitUntil(() -> namesIn(personList(activity)).contains("Bob"));

        // No command is polled here: clickAction itself fails unless the named option is offered,
        // so these three steps check that Bob's action sheet flips between lock and cancel each
        // time.
        clickAction(activity, "Bob", R.string.video_lock);
        clickAction(activity, "Bob", R.string.video_lock_cancel);
        clickAction(activity, "Bob", R.string.video_lock);
    }

    @Test
    public void theHostRenamesHerselfAndAParticipantFromTheList() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        click(activity.findViewById(R.id.title_layout2));
        waitUntil(() -> namesIn(personList(activity)).contains("Bob"));

        clickAction(activity, "Alice", R.string.gaiming);
        ((TextView) sheetView(R.id.phone_num_edit)).setText("Alice Host");
        // The rename command carries the renamed person's participantId and the new name after a
        // comma; participant() throws unless Bob's client already lists the new name.
        click(sheetView(R.id.dialog_confirm));
        assertEquals("!@#$%rename*&^%$/" + participant(bobClient, "Alice Host").participantId + ",Alice Host", poll("!@#$%rename"));
        clickAction(activity, "Bob", R.string.gaiming);
        ((TextView) sheetView(R.id.phone_num_edit)).setText("Robert");
        click(sheetView(R.id.dialog_confirm));
        assertEquals("!@#$%rename*&^%$/" + bobClient.a().b().participantId + ",Robert", poll("!@#$%rename"));
        waitUntil(() -> namesIn(personList(activity)).containsAll(Arrays.asList("Alice Host", "Robert")));
    }

    @Test
    public void theHostMakesAParticipantCoHostThenHostAndTakesTheHostBack() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        // Kept for the expected command texts below.
        String bobId = bobClient.a().b().participantId;
        click(activity.findViewById(R.id.title_layout2));
        waitUntil(() -> namesIn(personList(activity)).contains("Bob"));

        clickAction(activity, "Bob", R.string.be_cohost);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Co-host changes reach Bob as a one-element JSON array holding the type and Bob's
        // participantId.
        assertEquals("[{\"type\":\"allocateCohost\",\"data\":\"" + bobId + "\"}]", poll("[{\"type\":\"allocateCohost"));
        clickAction(activity, "Bob", R.string.revoke_cohost);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[{\"type\":\"revokeCohost\",\"data\":\"" + bobId + "\"}]", poll("[{\"type\":\"revokeCohost"));

        clickAction(activity, "Bob", R.string.be_host);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Handing the host over ends with this engine no longer presenter; a join request for a
        // newcomer then shows the server reporting Bob as host.
        assertEquals("!@#$%assign_host_type*&^%$/" + bobId + ",hostPassToParticipant", poll("!@#$%assign_host_type"));
        waitUntil(() -> !KTMeetEngine.isMySelfIsPresenter());
        JoinRequestBean newcomer = new JoinRequestBean(); // 之后入会的人听服务器说主持人是 Bob
        newcomer.setMeetingKey(alice.meetingKey);
        newcomer.setName("Carol");
        assertEquals(bobId, RetrofitUtil.getConferenceApi().joinConference(newcomer).execute().body().getData().getHostId());
        // The right button now offers to take the host back; confirming sends Alice's own
        // participantId with getbackHost.
        TextView takeBack = (TextView) dialogView(activity, R.id.tv_button_right);
        assertEquals(context.getString(R.string.shzhuchiren), takeBack.getText().toString());
        click(takeBack);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("!@#$%assign_host_type*&^%$/" + KTMeetEngine.getMyMeetPersonBean().getParticipantId() + ",getbackHost", poll("!@#$%assign_host_type"));
        waitUntil(KTMeetEngine::isMySelfIsHost);
    }

    @Test
    public void theHostStartsACountdownEveryoneSeesAndEndsIt() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        clickMore(activity, R.string.daojishi);
        ((TextView) sheetView(R.id.phone_num_edit)).setText("1");
        // One minute typed in the sheet reaches Bob as a call recorded as a:60, in the
        // method-name:first-argument form, and the countdown appears at 00:59.
        click(sheetView(R.id.dialog_confirm));
        assertEquals("a:60", poll("a:60"));
        View countDown = activity.findViewById(R.id.count_down_time_view);
        TextView time = activity.findViewById(R.id.count_down_time);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("00:59", time.getText().toString());
        // 倒计时暂停（由 Bob 的端发起）：停在那里仍然显示，继续后接着走
        Result<Boolean> paused = new Result<>();
        // Pausing from Bob's side is checked by letting ten seconds of clock pass with the display
        // unchanged; after resuming, 59 more seconds bring it to 00:00.
        bobClient.a(bobClient.a().b().id, true, answer(paused));
        paused.awaitSuccess();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("00:59", time.getText().toString());
        Result<Boolean> resumed = new Result<>();
        bobClient.a(bobClient.a().b().id, false, answer(resumed));
        resumed.awaitSuccess();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("00:00", time.getText().toString());

        clickMore(activity, R.string.daojishi);
        // Choosing the countdown item again ends it for everyone: Bob gets d: with Alice's engine
        // id and the view hides.
        assertEquals("d:" + KTMeetEngine.getMyMeetPersonBean().getId(), poll("d:"));
        assertEquals(View.GONE, countDown.getVisibility());
    }

    @Test
    public void theHostRecordsTheMeetingFromTheRoom() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        View recording = activity.findViewById(R.id.record_red_point);

        clickMore(activity, R.string.start_record);
        // The prefix c:st matches both c:start and c:stop, so the same poll finds each in turn.
        assertEquals("c:start", poll("c:st"));
        assertEquals(View.VISIBLE, recording.getVisibility());
        clickMore(activity, R.string.stop_record);
        assertEquals("c:stop", poll("c:st"));
        assertEquals(View.GONE, recording.getVisibility());
    }

    @Test
    public void aMeetingDocumentOpensFromTheRoom() throws Exception {
        Result<Void> login = new Result<>();
        // Unlike the other tests, Alice also signs in with a token the server issues for her
        // before joining.
        KTMeetEngine.login(context, server.state().issueToken(alice), login);
        login.awaitSuccess();
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        // A three-byte png is added to the meeting's files as uploaded by Bob.
        server.state().addFile(server.state().meetingByKey(alice.meetingKey), "agenda.png", "image/png",
                new byte[]{1, 2, 3}, bob.id, "Bob", bobClient.a().b().participantId);

        clickMore(activity, R.string.wendang);
        // The document list is built from the intent the more-menu item started.
        ViewDocumentActivity documents = Robolectric.buildActivity(ViewDocumentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = documents.findViewById(R.id.conference_recycler_view);
        waitUntil(() -> textsIn(list, R.id.item_document_title).contains("agenda.png"));
        click(list.getChildAt(0).findViewById(R.id.item_document_ll));
        ViewGroup shown = documents.findViewById(R.id.tbs_layout);
        // Opening the png fills the viewer layout with a single ScaleImageView.
        waitUntil(() -> shown.getChildCount() == 1);
        assertTrue(shown.getChildAt(0) instanceof ScaleImageView);
    }

    @Test
    public void aParticipantsVideoIsShownBigAndTradesPlacesWithMineWhenTapped() throws Exception {
        phoneHasFrontAndBackCameras();
        // Bob joins and publishes before Alice enters, so his video is already in the room when
        // she joins; her screen must take his stream as the remote one and put it in the big
        // layout.
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        String bobsVideo = bobPublishesHisCamera().a();
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);
        ConferenceBodyViewThree body = activity.findViewById(R.id.conference_body_view);

        waitUntil(() -> bobsVideo.equals(LibConstant.remoteStreamId));
        assertEquals(body.fullRender, body.fullLayout.getChildAt(0));
        assertFalse(body.isMineRenderIsInFront()); // Bob 在大画面上
        click(activity.findViewById(R.id.ll_video));
        waitUntil(() -> body.mineLayout.getVisibility() == View.VISIBLE && body.mineLayout.getChildAt(0) == body.mineRender); // 我在小画面上

        Thread.sleep(500); // 画面换位之间至少隔 500 毫秒（Bob 进大画面时换过一次）
        tap(body.mineLayout);
        assertTrue(body.isMineRenderIsInFront());
        Thread.sleep(500);
        tap(body.fullLayout);
        assertFalse(body.isMineRenderIsInFront());
        tap(body.fullLayout); // 点大画面：全屏，再点恢复
        assertEquals(View.GONE, activity.findViewById(R.id.conference_title_view).getVisibility());
        tap(body.fullLayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.conference_title_view).getVisibility());
    }

    @Test
    public void theSmallWindowPlaysTheBigPictureOverOtherAppsAndATapBringsTheRoomBack() throws Exception {
        phoneHasFrontAndBackCameras();
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        com.zalterix.conference.e bobsCamera = bobPublishesHisCamera();
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);
        waitUntil(() -> bobsCamera.a().equals(LibConstant.remoteStreamId));

        click(activity.findViewById(R.id.title_float)); // 没有悬浮窗权限：不显示小窗
        assertNull(smallWindow());
        // After a full lifecycle round trip without the permission, float mode must still be off.
        controller.pause().stop().restart().resume();
        assertFalse(LibConstant.isFloatMode);

        // With overlay permission the same button takes effect once the screen stops: a
        // ConferenceTxtureRender appears among the window manager's views, showing Bob's video and
        // name.
        ShadowSettings.setCanDrawOverlays(true);
        click(activity.findViewById(R.id.title_float));
        controller.pause().stop();
        ConferenceTxtureRender small = smallWindow();
        waitUntil(() -> small.getVideoRender().getVisibility() == View.VISIBLE);
        assertTrue(((TextView) small.findViewById(R.id.current_person_tx)).getText().toString().startsWith("Bob"));

        Result<Void> closed = new Result<>(); // Bob 关了摄像头：小窗显示他的名字
        bobsCamera.a(MediaConstraints.TrackKind.VIDEO, answer(closed));
        closed.awaitSuccess();
        // Bob's client also sends the close-video command with his id; the small window then hides
        // the video and shows his name.
        bobSays("!@#$%close&&video*&^%$/" + bobClient.a().b().id);
        waitUntil(() -> small.getVideoRender().getVisibility() == View.GONE);
        assertEquals("Bob", ((TextView) small.findViewById(R.id.user_name)).getText().toString());

        bobClient.c(); // Bob 走了：小窗显示自己（没开视频，显示名字）
        // Cleared so tearDown does not call it again.
        bobClient = null;
        waitUntil(() -> ((TextView) small.findViewById(R.id.user_name)).getText().toString().equals("Alice"));
        assertEquals(View.GONE, small.getVideoRender().getVisibility());

        // Tapping the small window starts ConferenceActivity; delivering that intent brings the
        // screen back with float mode off and the window gone.
        small.performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConferenceActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back).restart().resume();
        assertFalse(LibConstant.isFloatMode);
        assertNull(smallWindow());
    }

    /** Bob 开着摄像头推流，回他的发布（a() 是流 id） */
    private com.zalterix.conference.e bobPublishesHisCamera() throws Exception {
        // A 640x480, 15 fps camera capturer; the videoStatus attribute is set to active before
        // publishing.
        LocalStream camera = new LocalStream(YxtVideoCapturer.create(640, 480, 15, false, true, null), new MediaConstraints.a());
        HashMap<String, String> status = new HashMap<>();
        status.put("videoStatus", "active");
        camera.setAttributes(status);
        Result<com.zalterix.conference.e> published = new Result<>();
        bobClient.a(camera, com.zalterix.conference.g.a().a(), answer(published));
        // Returns the publication once the server has accepted it; awaitSuccess fails the test
        // otherwise.
        return published.awaitSuccess();
    }

    private ConferenceTxtureRender smallWindow() {
        // Returns the first ConferenceTxtureRender added to the window manager, or null if there
        // is none.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window instanceof ConferenceTxtureRender) {
                return (ConferenceTxtureRender) window;
            }
        }
        return null;
    }

    @Test
    public void whileInTheMeetingItsNotificationLeadsBackToIt() throws Exception {
        aliceEntersHerRoom();
        // 会议页绑定的服务：系统按 BIND_AUTO_CREATE 建起它（Robolectric 只记下绑定）
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created from the recorded bind intent; the screen's notification must
        // then be posted with the live-meeting title.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, bound).create();
        try {
            Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals(context.getString(R.string.notification_live_start), shadowOf(shown).getContentTitle());

            PrefsUtil.putBooleanPref(context, Constans.AGREE_PROTOCOL_TAG, true);
            // With the agreement accepted, the splash screen started from the notification's saved
            // intent must forward to ConferenceActivity.
            Robolectric.buildActivity(SplashActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ConferenceActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Destroyed even when an assertion fails, so the service does not outlive the test.
            service.destroy();
        }
    }

    @Test
    public void aChatMessageFromAnotherParticipantIsShown() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        // Waits until the engine lists both participants before Bob sends.
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 2);

        bobClient.send("hello Alice", null);
        ChatAnimalView danmaku = activity.findViewById(R.id.chat_tanmu_view);
        // The message appears as one danmaku view, and the chat button's badge counts one unread.
        waitUntil(() -> danmaku.getChildCount() == 1);
        TextView shown = danmaku.getChildAt(0).findViewById(R.id.chat_msg);
        assertEquals("hello Alice", shown.getText().toString());
        TextView unread = activity.findViewById(R.id.conference_bottom_button).findViewById(R.id.chat_msg);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void messagesArrivingWhileTheChatIsOpenAreNotUnread() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 2);
        bobClient.send("hello Alice", null);
        ChatAnimalView danmaku = activity.findViewById(R.id.chat_tanmu_view);
        waitUntil(() -> danmaku.getChildCount() == 1);
        TextView unread = activity.findViewById(R.id.conference_bottom_button).findViewById(R.id.chat_msg);

        // Opening the chat from the danmaku clears the badge; a message that arrives while it is
        // open is stored but neither marks unread nor adds danmaku.
        click(danmaku.getChildAt(0));
        assertEquals(View.GONE, unread.getVisibility());
        bobClient.send("are you there?", null);
        // The database count confirms the second message has been handled before the checks.
        waitUntil(() -> ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId()).size() == 2);
        idle();

        assertEquals(View.GONE, unread.getVisibility());
        assertEquals(1, danmaku.getChildCount());
    }

    @Test
    public void leavingTheMeetingClosesTheScreen() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        String aliceId = KTMeetEngine.getMyMeetPersonBean().getId();

        click(activity.findViewById(R.id.title_hook));
        click(sheetView(R.id.leave_meeting));

        waitUntil(activity::isFinishing);
        // Bob must be told with a: followed by Alice's engine id.
        assertEquals("a:" + aliceId, poll("a:" + aliceId));

        // 回到自己的会议：服务器已从房间得知我走了，我又是主持人
        controller.pause().stop().destroy();
        // Rejoining after destroying the screen must give Alice the host role again.
        aliceEntersHerRoom();
        assertTrue(KTMeetEngine.isMySelfIsHost());
    }

    @Test
    public void theHostEndsTheMeetingForEveryone() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins(alice.meetingKey, alice.personalRoomPassword);

        click(activity.findViewById(R.id.title_hook));
        View end = sheetView(R.id.end_meeting);
        // The end button shows for the host; after confirming, Bob receives the end command and
        // the screen finishes.
        assertEquals(View.VISIBLE, end.getVisibility());
        click(end);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertEquals("!@#$%endmeeting*&^%$", poll("!@#$%endmeeting"));
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aParticipantCannotEndTheMeetingAndIsClosedWhenTheHostEndsIt() throws Exception {
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);

        click(activity.findViewById(R.id.title_hook));
        // Alice is a plain participant here, so the end button is hidden; the sheet is dismissed
        // before Bob ends the meeting.
        assertEquals(View.GONE, sheetView(R.id.end_meeting).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        bobSays("!@#$%endmeeting*&^%$");
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aParticipantRemovedByTheHostIsClosed() throws Exception {
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);

        // Bob, as host, sends the kick command with Alice's engine id.
        bobSays("!@#$%kickoff*&^%$/" + KTMeetEngine.getMyMeetPersonBean().getId());
        waitUntil(activity::isFinishing);
    }

    @Test
    public void whenTheHostMutedEveryoneAParticipantCanOnlyRaiseTheHand() throws Exception {
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);
        // Bob mutes everyone and then forbids unmuting; the microphone button then asks to raise
        // the hand instead of unmuting.
        bobSays("!@#$%close&&all&&audio*&^%$");
        bobSays("!@#$%not_allow_unmute*&^%$");

        click(activity.findViewById(R.id.ll_silience));
        AlertDialog askToTalk = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = askToTalk.findViewById(R.id.alertTitle);
        assertEquals(context.getString(R.string.host_muted_all), title.getText().toString());
        // Alice stays muted in Bob's view while the dialog is up; its positive button raises the
        // hand.
        assertEquals("inactive", participant(bobClient, "Alice").audioStatus);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.uphands_success), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.title_layout2)); // 参会人页上可以放下手
        // The hand button in the participant dialog now offers to lower the hand.
        assertEquals("p_c_down", dialogView(activity, R.id.tv_button_center).getTag());
    }

    /** 自己推的流正在用的摄像头 */
    private static YxtVideoCapturer myCamera() throws Exception {
        // Reads LocalStream's private capturer field by reflection from the facade's current local
        // stream.
        Field capturer = LocalStream.class.getDeclaredField("capturer");
        capturer.setAccessible(true);
        return (YxtVideoCapturer) capturer.get(MeetingFacade.getInstance().getLocalStream());
    }

    public static void phoneHasFrontAndBackCameras() {
        // Camera 0 faces front and camera 1 faces back.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
    }

    @Test
    public void myScreenIsSharedAndStoppedFromTheFloatingButtonThenBobsShareIsShown() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();

        click(activity.findViewById(R.id.ll_share));
        // Sharing asks for screen capture with request code 1001; an OK result with an empty
        // intent is enough to start sharing.
        ShadowActivity.IntentForResult projection = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, projection.requestCode);
        shadowOf(activity).receiveResult(projection.intent, Activity.RESULT_OK, new Intent());
        waitUntil(LibConstant::isSharing);
        String shareId = KTMeetEngine.getShareStreamId();
        // Bob must see the share stream with source SCREEN_CAST, and ScreenRecordService must have
        // been started.
        assertEquals("SCREEN_CAST", ((RemoteStream) bobClient.getStream(shareId)).getStreamSourceInfo().a.name());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(started -> ScreenRecordService.class.getName().equals(started.getComponent().getClassName())));

        // 共享时到后台（有悬浮窗权限）：停止共享的悬浮按钮，点它回到会议并停止
        ShadowSettings.setCanDrawOverlays(true);
        FloatStopShareWindowService floating = Robolectric.buildService(FloatStopShareWindowService.class).create().get();
        // The built service is registered for binds, so the screen's bind to it gets this
        // instance's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, FloatStopShareWindowService.class), floating.onBind(null));
        controller.pause().stop();
        idle();
        View stop = null;
        // Finds the stop button in whichever window view holds it.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            stop = stop != null ? stop : window.findViewById(R.id.stop_share_btn);
        }
        // A down and an up on the stop button; the screen comes back through the intent this
        // starts, sharing ends, and Bob no longer has the stream.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).restart().resume();
        waitUntil(() -> !LibConstant.isSharing() && bobClient.getStream(shareId) == null);

        // Bob 共享他的屏幕：会议里显示他的共享
        LocalStream screen = new LocalStream(new YxtScreenCapturer(new Intent(), 1080, 1920, 6));
        // Bob publishes a 1080x1920 screen capture; the body must switch to sharing under Bob's
        // id.
        Result<com.zalterix.conference.e> published = new Result<>();
        bobClient.a(screen, com.zalterix.conference.g.a().a(), answer(published));
        published.awaitSuccess();
        ConferenceBodyViewThree body = activity.findViewById(R.id.conference_body_view);
        waitUntil(() -> body.isSharing);
        assertEquals(bobClient.a().b().id, body.shareConferenceBeanId);

        // 双指张开（先过开始缩放的距离），再张开一倍：共享画面放大到两倍
        View render = body.shareRender.findViewById(R.id.full_renderer);
        ViewGroup frame = (ViewGroup) render.getParent();
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // The frame is laid out 1000 px square so the pinch coordinates land inside it.
        frame.layout(0, 0, 1000, 1000);
        // The fingers start 200 px apart; the first move to 300 px passes the start distance, and
        // the moves up to 600 px double the span from there, so 600 / 300 gives scale 2.
        frame.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 100));
        frame.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 100));
        for (int half = 150; half <= 300; half += 10) {
            frame.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, half));
        }
        assertEquals(2f, render.getScaleX(), 0.01f);
    }

    /** 两指在 (500 - half, 500) 和 (500 + half, 500) */
    private static MotionEvent pinch(int action, int fingers, int half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 match their indices, so ACTION_POINTER_DOWN with index 1 shifted
            // in marks the second finger going down.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // For example, half 100 puts the fingers at (400, 500) and (600, 500), 200 px apart.
            coords[i].x = i == 0 ? 500 - half : 500 + half;
            coords[i].y = 500;
        }
        long now = SystemClock.uptimeMillis();
        // Down time equals event time; x and y precision are 1 and every other field is 0.
        return MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void aPersonPickedInTheChatSearchGetsTheMessageAlone() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        MeetState.User carol = server.state().addUser(alice.orgId, null, "Carol", "13800000003", "carol@acme.test", "pw");
        BlockingQueue<String> carolHears = new LinkedBlockingQueue<>();
        // Carol joins with her own queue so what she hears can be told apart from what Bob hears.
        ConferenceClient carolClient = joins(carol, alice.meetingKey, alice.personalRoomPassword, carolHears);
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 3);
        bobClient.send("hello Alice", null);
        ChatAnimalView danmaku = activity.findViewById(R.id.chat_tanmu_view);
        waitUntil(() -> danmaku.getChildCount() == 1);
        click(danmaku.getChildAt(0));

        click(dialogView(activity, R.id.send_person_name));
        TextView search = (TextView) dialogView(activity, R.id.et_search_chat_person);
        RecyclerView people = (RecyclerView) dialogView(activity, R.id.chat_person_recycler_view);
        search.setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // 输入停下 300 毫秒后筛选
        // "zzz" matches nobody, leaving only the everyone entry; "car" leaves everyone and Carol.
        assertEquals(Arrays.asList(context.getString(R.string.all_person)), namesIn(people));
        search.setText("car");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList(context.getString(R.string.all_person), "Carol"), namesIn(people));
        click(people.getChildAt(1));
        assertEquals("Carol", ((TextView) dialogView(activity, R.id.send_person_name)).getText().toString());
        ((TextView) dialogView(activity, R.id.msg_edit_text)).setText("just for Carol");
        click(dialogView(activity, R.id.rtv_sign_up));

        waitUntil(() -> carolHears.toString().contains("just for Carol"));
        // Index 1, because Bob's earlier message is the first record in this conference.
        ChatRecord sent = ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId()).get(1);
        assertEquals(Constans.PERSON_FILTER_NAMES[0], sent.getMsgType());
        assertEquals(carolClient.a().b().id, sent.getReceiveParticipantId());
        // bobHears must not contain it: the message went to Carol alone.
        assertFalse(bobHears.toString().contains("just for Carol"));
        carolClient.c();

        // Carol 离会后再发给她：发送失败，不留记录，告诉用户
        ((TextView) dialogView(activity, R.id.msg_edit_text)).setText("Carol?");
        // Sending after she leaves fails: a toast, and still only two records.
        click(dialogView(activity, R.id.rtv_sign_up));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.wlbwd), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId()).size());
    }

    @Test
    public void aParticipantsRaisedAndLoweredHandReachesTheHost() throws Exception {
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        ConferenceActivity activity = aliceEnters(bob.meetingKey, bob.personalRoomPassword);
        String aliceId = KTMeetEngine.getMyMeetPersonBean().getId();
        bobSays("!@#$%close&&all&&audio*&^%$");
        bobSays("!@#$%not_allow_unmute*&^%$");

        click(activity.findViewById(R.id.title_layout2));
        View hand = dialogView(activity, R.id.tv_button_center);
        // The hand button starts in its raise state; each click sends one command with Alice's id
        // and flips the tag.
        assertEquals("p_c_up", hand.getTag());
        click(hand);
        assertEquals("!@#$%raiseHand*&^%$/" + aliceId, poll("!@#$%raiseHand"));
        assertEquals("p_c_down", hand.getTag());
        click(hand);
        assertEquals("!@#$%lowerHand*&^%$/" + aliceId, poll("!@#$%lowerHand"));
    }

    @Test
    public void withTheWaitingRoomOnANewcomerWaitsUntilAdmittedAndCanBeMovedBack() throws Exception {
        ConferenceActivity activity = aliceEntersHerRoom();
        click(activity.findViewById(R.id.title_layout2));
        click(dialogView(activity, R.id.iv_setting));
        CompoundButton waitingRoom = (CompoundButton) dialogView(activity, R.id.open_waiting_room_meet);
        // Pressed like a finger before the click; the engine's waiting-room flag then turns on.
        waitingRoom.setPressed(true);
        waitingRoom.performClick();
        waitUntil(CacheDataUtil::isOpenWaitingRoom);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog")).dismiss();
        idle();

        bobJoins();
        Participant bobInTheRoom = bobClient.a().b();
        // Bob's own Participant shows him waiting; admitting him sets it to 0, and the list then
        // holds both people.
        assertEquals(1, bobInTheRoom.joinMeetWait);
        waitUntil(() -> KTMeetEngine.getWaitingRoomPersonBeanList().size() == 1);
        click(activity.findViewById(R.id.title_layout2));
        assertEquals(Arrays.asList("Bob"), namesIn(personList(activity))); // 等候室一页
        // With someone waiting, the dialog shows the waiting page, where the row's zhunru control
        // admits that person.
        click(personList(activity).getChildAt(0).findViewById(R.id.zhunru));
        assertEquals("!@#$%move_to_meeting_room*&^%$/" + bobInTheRoom.id, poll("!@#$%move_to_meeting_room"));
        assertEquals(0, bobInTheRoom.joinMeetWait);
        assertEquals(Arrays.asList("Alice", "Bob"), namesIn(personList(activity)));

        click(personList(activity).getChildAt(1).findViewById(R.id.layout_item));
        RecyclerView actions = InMeeting.layOut((RecyclerView) sheetView(R.id.tv_recycler));
        // The action sheet is laid out and scanned for the move-to-waiting-room item, and each
        // match is clicked.
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView action = actions.getChildAt(i).findViewById(R.id.tv_title);
            if (context.getString(R.string.wr_move_to_waitingroom).equals(action.getText().toString())) {
                click(actions.getChildAt(i));
            }
        }
        assertEquals("!@#$%move_to_waiting_room*&^%$/" + bobInTheRoom.id, poll("!@#$%move_to_waiting_room"));
        assertEquals(1, bobInTheRoom.joinMeetWait);
        // Bob's field is back to 1, and only Alice remains in the meeting list.
        assertEquals(Arrays.asList("Alice"), namesIn(personList(activity)));
    }

    @Test
    public void joiningARoomWithTheWaitingRoomOnIWaitWithoutPublishingUntilAdmitted() throws Exception {
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        Result<Boolean> waitingRoomOn = new Result<>();
        bobClient.a(false, true, answer(waitingRoomOn));
        waitingRoomOn.awaitSuccess();
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", bob.meetingKey, "", alice.id, bob.personalRoomPassword, joined);
        joined.awaitSuccess();
        // The screen is built without waiting for publishing, as aliceEnters would, since Alice
        // must not publish while she waits.
        controller = Robolectric.buildActivity(ConferenceActivity.class,
                new Intent(context, ConferenceActivity.class).putExtra("isShouldKillSelf", false)).setup();
        ConferenceActivity activity = controller.get();
        TextView tip = activity.findViewById(R.id.net_msg_text_view);
        waitUntil(() -> context.getString(R.string.waiting_room_tip).equals(tip.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertFalse(KTMeetEngine.isPublishLocalStream());

        Result<Boolean> admitted = new Result<>();
        // Bob admits Alice by her participantId in a userIds array; publishing then starts and the
        // loading layout hides.
        bobClient.b(new JSONObject().put("userIds", new JSONArray().put(participant(bobClient, "Alice").participantId)), answer(admitted));
        admitted.awaitSuccess();
        waitUntil(KTMeetEngine::isPublishLocalStream);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());

        // Bob 把主持人交给我：我的会议设置里等候室是开着的（入会应答报告了房间的等候室）
        Result<Void> handedOver = new Result<>();
        bobClient.assignHost(participant(bobClient, "Alice").id, AssignHostType.hostPassToParticipant, handedOver);
        handedOver.awaitSuccess();
        waitUntil(KTMeetEngine::isMySelfIsHost);
        click(activity.findViewById(R.id.title_layout2));
        click(dialogView(activity, R.id.iv_setting));
        // The waiting-room switch must be visible and on.
        assertTrue(dialogView(activity, R.id.open_waiting_room_meet).isShown());
        assertTrue(((CompoundButton) dialogView(activity, R.id.open_waiting_room_meet)).isChecked());
    }

    @Test
    public void theWatermarkChosenInTheSettingsReachesTheRoom() throws Exception {
        // Allows share watermarks for Alice's organisation before she joins.
        server.state().orgs.get(alice.orgId).shareWmPer = true;
        ConferenceActivity activity = aliceEntersHerRoom();
        bobJoins();
        click(activity.findViewById(R.id.title_layout2));
        click(dialogView(activity, R.id.iv_setting));

        click(dialogView(activity, R.id.open_share_water_layout));
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 109 opens the watermark settings; the switch and the multi-line item each
        // send a command carrying the type, 0 then 1.
        assertEquals(109, asked.requestCode);
        WaterSettingActivity water = Robolectric.buildActivity(WaterSettingActivity.class, asked.intent).setup().get();
        CompoundButton on = water.findViewById(R.id.switch_watermark);
        on.setPressed(true);
        on.performClick();
        click(water.findViewById(R.id.multi_layout));
        assertEquals("!@#$%watermark_share*&^%$/{\"shareWm\":true,\"shareWmType\":0}", poll("!@#$%watermark_share"));
        assertEquals("!@#$%watermark_share*&^%$/{\"shareWm\":true,\"shareWmType\":1}", poll("!@#$%watermark_share"));
        water.onBackPressed();
        // The result is handed back to the meeting screen by hand; the engine must then hold the
        // watermark on with type 1, and the setting must read as open.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(water).getResultCode(), shadowOf(water).getResultIntent());
        idle();

        assertTrue(KTMeetEngine.isOpenShareWater());
        assertEquals(1, KTMeetEngine.getShareWaterType());
        assertEquals(context.getString(R.string.open), ((TextView) dialogView(activity, R.id.open_water_text_view)).getText().toString());
    }

    /** Bob 发出应用的命令消息 */
    private void bobSays(String command) throws Exception {
        Result<Void> sent = new Result<>();
        // The command's UTF-8 bytes in Base64 without line breaks, after MD5("core"); once the
        // send succeeds the looper is drained so the screen has handled it.
        bobClient.send(MD5.MD5("core") + Base64.encodeToString(command.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), answer(sent));
        sent.awaitSuccess();
        idle();
    }

    /** RTC 替身的回调交给 Result */
    private static <T> com.zalterix.base.a<T> answer(Result<T> result) {
        // Passes the value to onSuccess, and the error's code and message to onFailed.
        return new com.zalterix.base.a<T>() {
            @Override
            public void a(T value) {
                result.onSuccess(value);
            }

            @Override
            public void a(com.zalterix.base.q error) {
                result.onFailed(error.a, error.b);
            }
        };
    }

    private static Participant participant(ConferenceClient client, String name) {
        for (Participant p : client.a().getParticipantList()) {
            if (name.equals(p.user)) {
                return p;
            }
        }
        // Fails the test when no participant has that name.
        throw new AssertionError("no " + name);
    }

    private static View dialogView(ConferenceActivity activity, int id) {
        // The participant dialog is looked up by its tag and must be showing.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog");
        return dialog.getDialog().findViewById(id);
    }

    private static RecyclerView personList(ConferenceActivity activity) {
        return (RecyclerView) dialogView(activity, R.id.rv_person_list);
    }

    private static List<String> namesIn(RecyclerView list) {
        return textsIn(list, R.id.user_name);
    }

    private static List<String> textsIn(RecyclerView list, int textId) {
        // Measured and laid out at 1080 x 1920 so rows exist; a row without the view adds null,
        // which keeps each text at its child's index for clickAction and clickMore.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** 在参会人列表上点某人，再点他的操作弹框里的一项 */
    private void clickAction(ConferenceActivity activity, String name, int action) {
        RecyclerView list = personList(activity);
        // The name's index in the laid-out list is the index of the child to click.
        click(list.getChildAt(namesIn(list).indexOf(name)).findViewById(R.id.layout_item));
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.tv_recycler);
        List<String> shown = textsIn(actions, R.id.tv_title);
        assertTrue(shown.toString(), shown.contains(context.getString(action)));
        click(actions.getChildAt(shown.indexOf(context.getString(action))));
    }

    /** 点底部的“更多”，再点其中的一项 */
    private void clickMore(ConferenceActivity activity, int title) {
        click(activity.findViewById(R.id.ll_more));
        RecyclerView buttons = ShadowDialog.getLatestDialog().findViewById(R.id.popup_recycler);
        List<String> shown = textsIn(buttons, R.id.title);
        assertTrue(shown.toString(), shown.contains(context.getString(title)));
        buttons.getChildAt(shown.indexOf(context.getString(title))).performClick(); // 在弹框按它的大小重排之前
        idle();
    }

    /** 在视频画面上点一下（按下、抬起） */
    private static void tap(View view) {
        // Idles before and after; both events are at (1, 1) with time 0.
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** 最后弹出的底部弹框里的控件 */
    private static View sheetView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    private String poll(String prefix) throws InterruptedException {
        // Messages that don't start with the prefix are discarded. On timeout it returns a
        // description of what is left instead of throwing, so the caller's assertEquals shows it.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            String next = bobHears.poll(10, TimeUnit.MILLISECONDS);
            if (next != null && next.startsWith(prefix)) {
                return next;
            }
        }
        return "nothing starting with " + prefix + " in " + bobHears;
    }

    /** Alice 进入自己的会议室（她是主持人），会议界面按入会页的方式打开 */
    private ConferenceActivity aliceEntersHerRoom() throws Exception {
        // Her own room is entered with an empty password.
        return aliceEnters(alice.meetingKey, "");
    }

    private ConferenceActivity aliceEnters(String meetingKey, String password) throws Exception {
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", meetingKey, "", alice.id, password, joined);
        joined.awaitSuccess();
        Intent intent = new Intent(context, ConferenceActivity.class);
        intent.putExtra("isShouldKillSelf", false);
        controller = Robolectric.buildActivity(ConferenceActivity.class, intent).setup();
        // Returns only once the engine is publishing Alice's stream.
        waitUntil(KTMeetEngine::isPublishLocalStream);
        idle();
        return controller.get();
    }

    /** Bob 像应用一样入会：服务器的 join，然后用它给的 token 连 RTC */
    private void bobJoins() throws Exception {
        bobJoins(alice.meetingKey, alice.personalRoomPassword);
    }

    private void bobJoins(String meetingKey, String password) throws Exception {
        bobClient = joins(bob, meetingKey, password, bobHears);
    }

    /** 一个参会人像应用一样入会：服务器的 join，然后用它给的 token 连 RTC；记下他听到的 */
    private ConferenceClient joins(MeetState.User user, String meetingKey, String password, BlockingQueue<String> hears) throws Exception {
        JoinRequestBean request = new JoinRequestBean();
        request.setMeetingKey(meetingKey);
        request.setName(user.name);
        request.setUserId(user.id);
        request.setPassword(password);
        // The server's join answer supplies the token the client connects with.
        JoinResponseBean joined = RetrofitUtil.getConferenceApi().joinConference(request).execute().body().getData();
        ConferenceClient client = new ConferenceClient(null);
        // A dynamic proxy implementing ConferenceClient.a turns each call into a string in hears.
        // A four-argument a with a String first is decoded by InMeeting.decode, and two arguments
        // with a JSONObject second become custom: plus the object. Any other call with arguments
        // becomes its method name, a colon and the first argument, and calls without arguments are
        // not recorded.
        client.a((ConferenceClient.a) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConferenceClient.a.class}, (proxy, method, args) -> {
                    if (args != null && args.length == 4 && "a".equals(method.getName()) && args[0] instanceof String) {
                        hears.add(InMeeting.decode((String) args[0]));
                    } else if (args != null && args.length == 2 && args[1] instanceof JSONObject) {
                        hears.add("custom:" + args[1]);
                    } else if (args != null && args.length > 0) {
                        hears.add(method.getName() + ":" + args[0]);
                    }
                    return null;
                }));
        Result<com.zalterix.conference.b> session = new Result<>();
        client.a(joined.getToken(), answer(session));
        session.awaitSuccess();
        idle();
        return client;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, running the main looper and sleeping 10 ms between checks,
        // then checks once more, so a timeout fails with "timed out".
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class Result<T> implements MeetCallBack<T> {
        /**
         * The fields are volatile because callbacks may arrive on other threads while waitUntil
         * reads them.
         */
        private volatile boolean done;
        private volatile T value;
        private volatile int code;
        private volatile String message;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            message = msg;
            done = true;
        }

        T awaitSuccess() throws InterruptedException {
            waitUntil(() -> done);
            // code stays 0 unless onFailed ran, so a failure ends the test with its message.
            assertEquals("failed: " + message, 0, code);
            return value;
        }
    }
}
