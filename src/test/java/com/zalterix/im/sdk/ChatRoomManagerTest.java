/*
 * Drives the shared ChatRoom instance end to end against the MeetServer test server. Each test
 * creates a meeting, gets audience room tokens through the conference API's joinLive, connects and
 * enters the room. It then checks what reaches the registered RoomListener and what the server
 * state records. Because ChatRoom is a singleton, setUp adds the listener and tearDown disconnects
 * and removes it, so no test's connection or listener carries into the next. Callback results are
 * awaited through a latch-backed helper that allows five seconds.
 */
package com.zalterix.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;
import com.zalterix.im.sdk.http.ChatRoomApi;
import com.zalterix.im.sdk.model.message.RoomMessage;
import com.zalterix.im.sdk.model.request.ChatMessage;
import com.zalterix.im.sdk.model.request.RoomRequest;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinLiveRequestBean;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat room of a live meeting, through the ChatRoom facade that LiveRoomManager calls (its own path, from
 * KTMeetEngine.joinLive, is in KTMeetEngineTest), against the replacement server: room tokens come from
 * /conference/joinlive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomManagerTest {

    private MeetState state;
    private String roomId;
    private final ChatRoom room = ChatRoom.getInstance();
    /**
     * Filled on the listener's thread and drained by next with a timeout, so the test thread can
     * wait for frames without busy polling.
     */
    private final BlockingQueue<RoomMessage> messages = new LinkedBlockingQueue<>();
    private final RoomListener listener = new RoomListener() {
        @Override
        public void onMessageReceived(List<RoomMessage> message) {
            messages.addAll(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        MeetServer server = MeetServer.shared();
        // Points both REST bases and the RTMP prefix at the shared server, so RetrofitUtil's
        // clients reach it, including getConferenceApi, which joinLive uses.
        RetrofitUtil.changeUrl(server.sdkUrl() + "/conf", server.sdkUrl() + "/rest", "rtmp://localhost/live/");
        state = server.state();
        MeetState.Meeting live = state.newMeeting(null, "Launch", null);
        // meetingType is set to 5 before anyone joins. roomId is the meeting's liveKey, which
        // serves both as the join key and as the chat room id.
        live.meetingType = 5;
        roomId = live.liveKey;
        room.addListener(listener);
    }

    @After
    public void tearDown() {
        room.disconnect();
        room.removeListener(listener);
    }

    @Test
    public void anotherMembersChatReachesTheListenerUntilThisMemberExits() throws Exception {
        String mine = joinLive("Ann");
        String theirs = joinLive("Ben");
        Result<Void> connected = new Result<>();
        room.connect(mine, connected);
        connected.awaitSuccess();
        Result<Void> entered = new Result<>();
        room.enterRoom(roomId, entered);
        entered.awaitSuccess();

        Result<String> otherEntered = new Result<>();
        // Ben enters and publishes through ChatRoomApi directly with his own token. The message
        // therefore comes from another member, and the server must relay it to Ann's connection.
        ChatRoomApi.getInstance().enterRoom(theirs, new RoomRequest(roomId), otherEntered);
        otherEntered.awaitSuccess();
        Result<Void> sent = new Result<>();
        ChatRoomApi.getInstance().publishMessage(theirs, Collections.singletonList(
                new ChatMessage(roomId, "{\"id\":\"m1\",\"type\":0,\"txt\":\"hello\"}", "chat", true)), sent);
        sent.awaitSuccess();
        // next skips both members' enter frames and returns the first "chat" frame. Its data is
        // the JSON string published above.
        assertEquals("hello", new JSONObject(next("chat").getData()).getString("txt"));

        Result<Void> exited = new Result<>();
        room.exitRoom(roomId, exited);
        exited.awaitSuccess();
        // The exit must reach the server: the member record kept under Ann's token must show
        // entered as false.
        assertFalse(state.liveMembers.get(mine).entered);
    }

    @Test
    public void enterWithABadTokenReportsTheServersError() throws Exception {
        // The connect result is not awaited. The failure is expected to surface on enterRoom, as
        // the server's -401 code and message.
        room.connect("bad-token", new Result<>());
        Result<Void> entered = new Result<>();
        room.enterRoom(roomId, entered);
        entered.await();
        assertEquals(-401, entered.code);
        assertEquals("room token invalid", entered.error);
    }

    /** An audience member's room token, from the server's live join. */
    private String joinLive(String name) throws Exception {
        JoinLiveRequestBean request = new JoinLiveRequestBean();
        request.setMeetingLiveKey(roomId);
        request.setName(name);
        request.setType(2);
        // Runs the join synchronously. If the join fails, body() or getData() is null and the test
        // throws a NullPointerException here instead of failing later.
        return RetrofitUtil.getConferenceApi().joinLive(request).execute().body().getData().getToken();
    }

    /** The next frame of that type (the members' enter frames come first). */
    private RoomMessage next(String type) throws InterruptedException {
        RoomMessage message;
        do {
            // Each poll waits up to five seconds and frames of other types are thrown away. A null
            // from a timeout ends the loop and fails the assertion below.
            message = messages.poll(5, TimeUnit.SECONDS);
        } while (message != null && !type.equals(message.getType()));
        assertTrue("no " + type, message != null);
        return message;
    }

    /** Waits for a ResultCallback. */
    private static final class Result<T> implements ResultCallback<T> {
        /**
         * Counted down once by either callback. code stays 0 on success, so awaitSuccess checks
         * code alone and uses error as the failure message.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile because the callbacks write these fields on another thread and the test thread
         * reads them after the latch opens.
         */
        volatile int code;
        volatile String error;

        @Override
        public void onSuccess(T result) {
            done.countDown();
        }

        @Override
        public void onError(int code, String error) {
            this.code = code;
            this.error = error;
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue("no answer", done.await(5, TimeUnit.SECONDS));
        }

        void awaitSuccess() throws InterruptedException {
            await();
            assertEquals(error, 0, code);
        }
    }
}
