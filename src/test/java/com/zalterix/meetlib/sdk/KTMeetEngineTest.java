/*
 * Runs KTMeetEngine calls as an app would and checks both sides: what the engine's callbacks and
 * listeners report, and what Bob's client and the server's state see. Asynchronous answers are
 * awaited by idling the Robolectric main looper in a loop, and Result, poll, pollCall and
 * waitUntil all share that pattern with a five- or ten-second limit. Bob's client callbacks and
 * the app listeners are reflection proxies that turn each call into an entry on bobHears or
 * appHears. tearDown leaves and releases both the live and the meeting session and clears the
 * cache, so the engine's static state does not carry into the next test.
 */
package com.zalterix.meetlib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.zalterix.base.LocalStream;
import com.zalterix.base.MediaConstraints;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.meetlib.callback.LiveChatListener;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.MeetListener;
import com.zalterix.meetlib.callback.OnAudioChangeListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.EndConferenceRequestBean;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.GoBackMainMeetBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.SendMessageBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The meeting SDK's API, KTMeetEngine, through its layers (MeetFacade, MeetingFacade, MeetConferenceManager and its
 * operators) against the replacement server (REST) and the RTC SDK stand-in (the room). The other participant, Bob,
 * joins the same room as a plain ConferenceClient with the token the server gives him.
 */
@RunWith(RobolectricTestRunner.class)
public class KTMeetEngineTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MeetServer server;
    private MeetState.User alice;
    private MeetState.User bob;
    private ConferenceClient bobClient;
    /** What Bob's client hears: "method:first argument"; messages decoded */
    private final BlockingQueue<String> bobHears = new LinkedBlockingQueue<>();
    /** What the engine tells the app's listeners: {method, first argument} */
    private final BlockingQueue<Object[]> appHears = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = MeetServer.shared();
        // setMode is static, so it is set again before every test to keep the engine on this
        // server's conference and REST paths.
        KTMeetEngine.setMode(server.sdkUrl() + "/conf", server.sdkUrl() + "/rest", "rtmp://localhost/stream/media/");
        // Alice and Bob share one org; the tests later join with the meetingKey and
        // personalRoomPassword their user records carry.
        MeetState.Org org = server.state().addOrg("Acme", "acme");
        alice = server.state().addUser(org.id, null, "Alice", "13800000001", "alice@acme.test", "pw");
        bob = server.state().addUser(org.id, null, "Bob", "13800000002", "bob@acme.test", "pw");
    }

    @After
    public void tearDown() throws Exception {
        // bobClient stays null in tests where Bob never joins.
        if (bobClient != null) {
            bobClient.c();
        }
        // Every session is torn down whether or not the test opened it; the Result given to
        // leaveMeet is never awaited.
        KTMeetEngine.leaveLive();
        KTMeetEngine.releaseLive();
        KTMeetEngine.leaveMeet(new Result<Void>());
        KTMeetEngine.releaseMeet();
        KTMeetEngine.clearCacheData();
    }

    @Test
    public void joinChainEntersTheRoomWithTheServersToken() throws Exception {
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", alice.meetingKey, "", alice.id, "", joined);

        // The Boolean passed on success tells whether the caller joined as host; Alice joins her
        // own room by its key with an empty password.
        assertTrue("the owner of the room joins as host", joined.awaitSuccess());
        assertEquals(server.state().meetingByKey(alice.meetingKey).id, KTMeetEngine.getMeetId());
        assertTrue(KTMeetEngine.isMySelfIsPresenter());
        // After initJoinMeet the person list holds only Alice.
        Result<Void> init = new Result<>();
        KTMeetEngine.initJoinMeet(init);
        init.awaitSuccess();
        MeetPersonBean me = KTMeetEngine.getMyMeetPersonBean();
        assertEquals("Alice", me.getUser());
        assertEquals(1, KTMeetEngine.getMeetPersonBeanList().size());

        // the others in the room come into the list as they join
        bobJoins(alice.meetingKey, alice.personalRoomPassword);
        // Bob's arrival reaches the engine asynchronously through the room, so the count is polled
        // rather than read once.
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 2);
        // Bob is looked up by the id his own client gives; he joined a room Alice holds, so he is
        // not host.
        assertFalse(KTMeetEngine.getMeetPersonBeanById(bobClient.a().b().id).isHost());
    }

    @Test
    public void joinWithoutTheRightPasswordIsRefusedBeforeTheRoom() throws Exception {
        // Bob's room gets a password and Bob joins first, so the room already has one participant
        // when Alice tries a wrong password.
        bob.personalRoomPassword = "2468";
        bobJoins(bob.meetingKey, bob.personalRoomPassword);

        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", bob.meetingKey, "", alice.id, "wrong", joined);

        // The join is refused with -106, and Bob's client still counts one participant, so Alice
        // never reached the room.
        assertEquals(-106, joined.awaitFailure());
        assertEquals(1, bobClient.a().getParticipantList().size());

        // 说自己从这个会的分组回来、却不在会里的人，还是要密码
        GoBackMainMeetBean back = new GoBackMainMeetBean();
        back.setMeetingKey(bob.meetingKey);
        back.setUserName("Alice");
        back.setUserId(alice.id);
        back.setOriginalParticipantId("part-elsewhere");
        Result<Void> returned = new Result<>();
        // An originalParticipantId the meeting does not hold does not let the password be skipped:
        // the return fails with -105.
        KTMeetEngine.goBackMainMeet(context, back, returned);
        assertEquals(-105, returned.awaitFailure());
    }

    @Test
    public void leaveMeetLeavesTheRoomToTheOthers() throws Exception {
        aliceJoinsHerRoom();
        bobJoins(alice.meetingKey, alice.personalRoomPassword);
        // Alice's id is captured while she is still in the meeting.
        String aliceId = KTMeetEngine.getMyMeetPersonBean().getId();

        Result<Void> left = new Result<>();
        KTMeetEngine.leaveMeet(left);
        left.awaitSuccess();

        // poll discards Bob's entries until the "a" call carrying Alice's id; Bob's participant
        // list then drops to one.
        assertEquals("a:" + aliceId, poll(bobHears, "a:" + aliceId));
        assertEquals(1, bobClient.a().getParticipantList().size());
    }

    @Test
    public void endMeetEndsTheMeetingForEveryone() throws Exception {
        Result<Void> login = new Result<>();
        // Alice logs in with a token the server issues for her before joining; the other join
        // tests skip login.
        KTMeetEngine.login(context, server.state().issueToken(alice), login);
        login.awaitSuccess();
        aliceJoinsHerRoom();
        bobJoins(alice.meetingKey, alice.personalRoomPassword);

        MeetState.Meeting meeting = server.state().meetingByKey(alice.meetingKey);

        Result<Void> ended = new Result<>();
        KTMeetEngine.endMeet(ended);
        ended.awaitSuccess();

        // Bob's proxy has already decoded the command, so the match is on its plain text; the
        // meeting then stops being ongoing asynchronously, hence waitUntil.
        assertEquals("message:!@#$%endmeeting*&^%$", poll(bobHears, "message:!@#$%endmeeting"));
        waitUntil(() -> !meeting.isOngoing());
    }

    @Test
    public void muteAndUnmuteSelfAndOthers() throws Exception {
        aliceJoinsHerRoom();
        // Audio on, video off; once published, the engine reports the audio status as active.
        AudioVideoParam param = new AudioVideoParam();
        param.setOpenAudio(true);
        param.setOpenVideo(false);
        Result<Void> published = new Result<>();
        KTMeetEngine.publishAudioVideoByParam(context, param, published);
        published.awaitSuccess();
        assertEquals(AudioStatus.active, KTMeetEngine.getCurrentAudioStatus2());

        Result<Void> closed = new Result<>();
        // closeAudio and openAudio flip the status to inactive and back, each answered through its
        // own Result.
        KTMeetEngine.closeAudio(closed);
        closed.awaitSuccess();
        assertEquals(AudioStatus.inactive, KTMeetEngine.getCurrentAudioStatus2());
        Result<Void> opened = new Result<>();
        KTMeetEngine.openAudio(opened);
        opened.awaitSuccess();
        assertEquals(AudioStatus.active, KTMeetEngine.getCurrentAudioStatus2());

        // Bob talks; the host mutes him, then lets him talk again: the room hears the commands
        bobJoins(alice.meetingKey, alice.personalRoomPassword);
        Result<com.zalterix.conference.e> bobPublished = new Result<>();
        // The value bobPublished receives is kept; its a() is compared below with the stream id
        // the engine stores in Bob's bean.
        bobClient.a(new LocalStream(new MediaConstraints.a()), com.zalterix.conference.g.a().a(), action(bobPublished));
        bobPublished.awaitSuccess();
        String bobId = bobClient.a().b().id;
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanById(bobId) != null
                && bobPublished.value.a().equals(KTMeetEngine.getMeetPersonBeanById(bobId).getStreamId()));
        Result<Void> muted = new Result<>();
        KTMeetEngine.muteAudio(bobId, muted);
        muted.awaitSuccess();
        // The mute arrives as a command whose decoded text ends with "/" and Bob's id; unmute
        // sends the matching open command.
        assertEquals("message:!@#$%close&&audio*&^%$/" + bobId, poll(bobHears, "message:!@#$%close&&audio"));
        Result<Void> unmuted = new Result<>();
        KTMeetEngine.unmuteAudio(bobId, unmuted);
        unmuted.awaitSuccess();
        assertEquals("message:!@#$%open&&audio*&^%$/" + bobId, poll(bobHears, "message:!@#$%open&&audio"));
    }

    @Test
    public void hostOnlyControlsAreRefusedToAParticipant() throws Exception {
        // Alice enters Bob's room with its right password, so she gets in, but as a plain
        // participant: joinMeet passes false.
        bobJoins(bob.meetingKey, bob.personalRoomPassword);
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", bob.meetingKey, "", alice.id, bob.personalRoomPassword, joined);
        assertFalse(joined.awaitSuccess());
        Result<Void> init = new Result<>();
        KTMeetEngine.initJoinMeet(init);
        init.awaitSuccess();

        assertFalse(KTMeetEngine.isMySelfIsPresenter());
        Result<Void> muteAll = new Result<>();
        // Both host-only calls fail with 6040 and neither changes the room: Bob's client still
        // counts two participants.
        KTMeetEngine.muteAll(muteAll);
        assertEquals(6040, muteAll.awaitFailure());
        Result<Void> coHost = new Result<>();
        KTMeetEngine.assignCoHost(bobClient.a().b().id, coHost);
        assertEquals(6040, coHost.awaitFailure());
        assertEquals(2, bobClient.a().getParticipantList().size());
    }

    @Test
    public void chatReachesTheListenerAndTheOtherParticipant() throws Exception {
        aliceJoinsHerRoom();
        // The listener proxy turns each MeetListener call into an appHears entry of the method
        // name and first argument.
        KTMeetEngine.addMeetListener(listener(MeetListener.class));
        bobJoins(alice.meetingKey, alice.personalRoomPassword);
        waitUntil(() -> KTMeetEngine.getMeetPersonBeanList().size() == 2);

        // Bob sends plain text with a null callback; pollCall skips other listener calls until
        // onMessageReceived.
        bobClient.send("hello Alice", null);
        Object[] call = pollCall("onMessageReceived");
        ConferenceMessage message = (ConferenceMessage) call[1];
        assertEquals("hello Alice", message.getChatMsg());
        assertEquals("Bob", message.getSendUserName());

        SendMessageBean reply = new SendMessageBean();
        reply.setId("m1");
        reply.setContent("hello Bob");
        Result<Void> sent = new Result<>();
        // The reply is addressed to Bob's id; on Bob's side it decodes to JSON array text that
        // must hold the chat type and the content.
        KTMeetEngine.sendMessage(bobClient.a().b().id, reply, sent);
        sent.awaitSuccess();
        String chat = poll(bobHears, "message:[{");
        assertTrue(chat, chat.contains("\"type\":\"chat\"") && chat.contains("hello Bob"));
    }

    @Test
    public void anExpiredTokenReachesTheSessionExpiredCode() throws Exception {
        String token = server.state().issueToken(alice);
        Result<Void> login = new Result<>();
        KTMeetEngine.login(context, token, login);
        login.awaitSuccess();
        // Removing the token from the server's map after login succeeded with it makes the next
        // REST call fail, and the engine reports it with the TOKEN_OVERDUE_MSG code.
        server.state().tokens.remove(token);

        Result<CreateResponseBean> created = new Result<>();
        KTMeetEngine.createMeetFromOcto("Weekly", MeetType.VideoMeet, created);
        assertEquals(ErrorCode.TOKEN_OVERDUE_MSG.code, created.awaitFailure());
    }

    @Test
    public void liveAudienceJoinsTheChatRoomRaisesAHandAndHearsTheLiveEnd() throws Exception {
        // The meeting gets type 5 and a start time before the audience joins it by its liveKey.
        MeetState.Meeting live = server.state().newMeeting(alice, "Launch", null);
        live.meetingType = 5;
        live.startTime = System.currentTimeMillis();
        KTMeetEngine.addLiveChatListener(listener(LiveChatListener.class));

        Result<Void> joined = new Result<>();
        KTMeetEngine.joinLive(context, "Carol", live.liveKey, "", "", LiveRoleType.audience, joined);
        joined.awaitSuccess();
        // Carol is found as the first LiveMember whose roomId is the liveKey; entered shows she
        // reached the chat room.
        MeetState.LiveMember carol = server.state().liveMembers.values().stream()
                .filter(member -> live.liveKey.equals(member.roomId)).findFirst().get();
        assertTrue("entered the chat room with the token of /conference/joinlive", carol.entered);
        // onPersonEnter's first argument is Carol's participant id as the server recorded it.
        assertEquals(carol.participantId, pollCall("onPersonEnter")[1]);

        Result<Void> raised = new Result<>();
        KTMeetEngine.raiseHand(raised);
        raised.awaitSuccess();
        // The raised hand shows both in the listener's MeetPersonBean and in the server's handUp
        // flag.
        MeetPersonBean hand = (MeetPersonBean) pollCall("onAudienceRaiseHand")[1];
        assertEquals("Carol", hand.getUser());
        assertTrue(hand.isRaiseHand() && carol.handUp);

        // The live is ended through the REST API with a token issued for Alice, not through the
        // engine, and the audience must then hear onLiveEnd.
        RetrofitUtil.getConferenceApi().endConference(server.state().issueToken(alice),
                new EndConferenceRequestBean("", "", live.id)).execute();
        pollCall("onLiveEnd");
        KTMeetEngine.releaseLive();
        assertFalse("a meeting after the live sends its chat to the room again", CacheDataUtil.isLive());
    }

    /**
     * Alice joins her own room as host, fills the person list and registers an audio listener
     * proxy, the common start of several tests.
     */
    private void aliceJoinsHerRoom() throws Exception {
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", alice.meetingKey, "", alice.id, "", joined);
        assertTrue(joined.awaitSuccess());
        Result<Void> init = new Result<>();
        KTMeetEngine.initJoinMeet(init);
        init.awaitSuccess();
        KTMeetEngine.addOnAudioChangeListener(listener(OnAudioChangeListener.class));
    }

    /** Bob joins a room as the app would: the server's join, then the RTC client with the token it returns */
    private void bobJoins(String meetingKey, String password) throws Exception {
        JoinRequestBean request = new JoinRequestBean();
        request.setMeetingKey(meetingKey);
        request.setName("Bob");
        request.setUserId(bob.id);
        request.setPassword(password);
        // The join request runs synchronously on the test thread; its data carries the token
        // handed to Bob's client below.
        JoinResponseBean joined = RetrofitUtil.getConferenceApi().joinConference(request).execute().body().getData();
        bobClient = new ConferenceClient(null);
        // Calls named a with four arguments are taken as messages and their first argument
        // decoded; any other call with arguments is kept as its name and first argument; calls
        // without arguments are dropped.
        bobClient.a((ConferenceClient.a) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConferenceClient.a.class}, (proxy, method, args) -> {
                    if (args != null && args.length == 4 && "a".equals(method.getName())) {
                        bobHears.add("message:" + decode((String) args[0]));
                    } else if (args != null && args.length > 0) {
                        bobHears.add(method.getName() + ":" + args[0]);
                    }
                    return null;
                }));
        Result<com.zalterix.conference.b> session = new Result<>();
        // After the session Result succeeds, idle runs whatever the join posted to the main looper
        // before the test goes on.
        bobClient.a(joined.getToken(), action(session));
        session.awaitSuccess();
        idle();
    }

    /** The app's command format: MD5("core") + Base64(text), and custom messages MD5("core") + MD5("customMsg") + Base64(json) */
    private static String decode(String message) {
        String body = message;
        // Strips each leading block of 32 lowercase hex characters, so a core tag plus Base64 text
        // loses one block and a custom message two.
        while (body.length() >= 32 && body.substring(0, 32).matches("[0-9a-f]{32}")) {
            body = body.substring(32);
        }
        // Text with no leading block comes back as it was, without Base64 decoding.
        if (body.equals(message)) {
            return message;
        }
        // For example a 40-character message whose first 32 characters are hex keeps its last 8
        // and decodes them from Base64 as UTF-8.
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Object methods are not recorded: equals compares proxy identity and the others run
            // on the test instance, so they never add entries to appHears.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            // A call without arguments is recorded with null as its argument.
            appHears.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        });
    }

    /**
     * The value overload of a goes to onSuccess, and the error overload passes the error's a and b
     * to onFailed.
     */
    private static <T> com.zalterix.base.a<T> action(Result<T> result) {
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

    /**
     * Entries that do not start with the prefix are consumed and lost. A miss returns a
     * description instead of throwing, so the caller's assertEquals prints it with what is left in
     * the queue.
     */
    private static String poll(BlockingQueue<String> queue, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            String next = queue.poll(10, TimeUnit.MILLISECONDS);
            if (next != null && next.startsWith(prefix)) {
                return next;
            }
        }
        return "nothing starting with " + prefix + " in " + queue;
    }

    /**
     * Same loop as poll over appHears, but a miss throws, since some callers use the call only as
     * a wait.
     */
    private Object[] pollCall(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            Object[] next = appHears.poll(10, TimeUnit.MILLISECONDS);
            if (next != null && name.equals(next[0])) {
                return next;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * The condition is checked once more after the loop, so a timeout fails with "timed out".
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where answers posted to the UI thread are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Result of a callback, waited for while the main looper (Retrofit's answers, TM.postUI) runs */
    static class Result<T> implements MeetCallBack<T> {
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
            await();
            assertEquals("failed: " + message, 0, code);
            return value;
        }

        int awaitFailure() throws InterruptedException {
            await();
            assertTrue("did not fail", code != 0);
            return code;
        }

        private void await() throws InterruptedException {
            // Waits up to ten seconds, idling the looper each round so answers posted there can
            // arrive.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
        }
    }
}
