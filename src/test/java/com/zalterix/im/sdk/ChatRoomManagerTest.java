package com.zalterix.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;
import com.zalterix.im.sdk.http.ChatRoomApi;
import com.zalterix.im.sdk.model.message.RoomMessage;
import com.zalterix.im.sdk.model.request.ChatMessage;
import com.zalterix.im.sdk.model.request.RoomRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The chat room of a live meeting, through the ChatRoom facade that LiveRoomManager calls, against a
 * small chat-room relay (RoomServer below; the replacement server can take its place: it needs the
 * base URL for the "meet.chatroom.url" and "meet.chatroom.ws" settings, two valid room tokens, and a way to push a frame to a room).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomManagerTest {

    private static final String ROOM = "live-1";

    private RoomServer server;
    private final ChatRoom room = ChatRoom.getInstance();
    private final BlockingQueue<RoomMessage> messages = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final RoomListener listener = new RoomListener() {
        @Override
        public void onMessageReceived(List<RoomMessage> message) {
            messages.addAll(message);
        }

        @Override
        public void onReconnecting() {
            events.add("reconnecting");
        }

        @Override
        public void onReconnected() {
            events.add("reconnected");
        }

        @Override
        public void onDisconnected() {
            events.add("disconnected");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new RoomServer("token-a", "token-b");
        System.setProperty("meet.chatroom.url", server.url());
        System.setProperty("meet.chatroom.ws", server.url());
        room.addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        room.disconnect();
        room.removeListener(listener);
        server.stop();
    }

    @Test
    public void membersChatRaiseHandsAndSeeTheLiveEnd() throws Exception {
        Result<Void> connected = new Result<>();
        room.connect("token-a", connected);
        connected.awaitSuccess();
        Result<Void> entered = new Result<>();
        room.enterRoom(ROOM, entered);
        entered.awaitSuccess();

        // another member enters and chats
        Result<String> otherEntered = new Result<>();
        ChatRoomApi.getInstance().enterRoom("token-b", new RoomRequest(ROOM), otherEntered);
        otherEntered.awaitSuccess();
        Result<Void> sent = new Result<>();
        ChatRoomApi.getInstance().publishMessage("token-b", Collections.singletonList(
                new ChatMessage(ROOM, "{\"id\":\"m1\",\"type\":0,\"txt\":\"hello\"}", "chat", true)), sent);
        sent.awaitSuccess();
        RoomMessage chat = messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(chat);
        assertEquals("chat", chat.getType());
        assertEquals("hello", new JSONObject(chat.getData()).getString("txt"));

        // this member raises a hand: type and content go out as given
        Result<Void> raised = new Result<>();
        room.publishMessage(ROOM, "raise_hand", "{\"id\":\"a\",\"isRaise\":true}", true, raised);
        raised.awaitSuccess();
        RoomMessage hand = messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(hand);
        assertEquals("raise_hand", hand.getType());
        assertTrue(new JSONObject(hand.getData()).getBoolean("isRaise"));

        server.push(ROOM, "live_end", null);
        RoomMessage end = messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(end);
        assertEquals("live_end", end.getType());

        Result<Void> exited = new Result<>();
        room.exitRoom(ROOM, exited);
        exited.awaitSuccess();
    }

    @Test
    public void enterWithABadTokenReportsTheServersError() throws Exception {
        room.connect("bad-token", new Result<>());
        Result<Void> entered = new Result<>();
        room.enterRoom(ROOM, entered);
        entered.await();
        assertEquals(-401, entered.code);
        assertEquals("invalid token", entered.error);
    }

    @Test
    public void aFailedSocketReconnectsAndAServerCloseDisconnects() throws Exception {
        room.connect("token-c", new Result<>());
        assertEquals("reconnecting", events.poll(5, TimeUnit.SECONDS));
        server.tokens.add("token-c");
        assertEquals("reconnected", events.poll(10, TimeUnit.SECONDS));

        WebSocket socket;
        long deadline = System.currentTimeMillis() + 5000;
        while ((socket = server.sockets.get("token-c")) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        socket.close(1000, "bye");
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
    }

    /** Waits for a ResultCallback. */
    private static final class Result<T> implements ResultCallback<T> {
        private final CountDownLatch done = new CountDownLatch(1);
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

    /**
     * A chat-room relay on MockWebServer: enter/exit keep each room's members, a publish sends
     * [{type: textType, data: textContent}] to every member's WebSocket; unknown tokens get -401.
     */
    static final class RoomServer extends Dispatcher {
        private final MockWebServer server = new MockWebServer();
        final Set<String> tokens = ConcurrentHashMap.newKeySet();
        private final Map<String, Set<String>> rooms = new ConcurrentHashMap<>();
        final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

        RoomServer(String... tokens) throws Exception {
            Collections.addAll(this.tokens, tokens);
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            server.setDispatcher(this);
            server.start();
        }

        String url() {
            return "http://" + server.getHostName() + ":" + server.getPort();
        }

        void stop() throws Exception {
            server.shutdown();
        }

        /** Sends [{type, data}] to every member of the room. */
        void push(String roomId, String type, String data) {
            JsonObject frame = new JsonObject();
            frame.addProperty("type", type);
            frame.addProperty("data", data);
            JsonArray frames = new JsonArray();
            frames.add(frame);
            for (String member : rooms.getOrDefault(roomId, Collections.emptySet())) {
                WebSocket socket = sockets.get(member);
                if (socket != null) {
                    socket.send(frames.toString());
                }
            }
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            boolean upgrade = url.encodedPath().equals("/chatroom/websocket");
            final String token = upgrade ? url.queryParameter("token") : request.getHeader("token");
            if (token == null || !tokens.contains(token)) {
                return upgrade ? new MockResponse().setResponseCode(401) : envelope(-401, "invalid token");
            }
            if (upgrade) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        sockets.put(token, webSocket);
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        sockets.remove(token, webSocket);
                        webSocket.close(code, reason);
                    }
                });
            }
            JsonElement body = JsonParser.parseString(request.getBody().readUtf8());
            switch (url.encodedPath()) {
                case "/chatroom/enter":
                    rooms.computeIfAbsent(body.getAsJsonObject().get("roomId").getAsString(),
                            k -> ConcurrentHashMap.newKeySet()).add(token);
                    return envelope(0, null);
                case "/chatroom/exit":
                    Set<String> members = rooms.get(body.getAsJsonObject().get("roomId").getAsString());
                    return members != null && members.remove(token) ? envelope(0, null) : envelope(-1, "not in room");
                case "/message/chatroomPublish":
                    for (JsonElement e : body.getAsJsonArray()) {
                        JsonObject message = e.getAsJsonObject();
                        push(message.get("roomId").getAsString(), message.get("textType").getAsString(),
                                message.get("textContent").getAsString());
                    }
                    return envelope(0, null);
                default:
                    return new MockResponse().setResponseCode(404);
            }
        }

        private static MockResponse envelope(int code, String error) {
            JsonObject response = new JsonObject();
            response.addProperty("code", code);
            response.addProperty("error", error);
            return new MockResponse().setBody(response.toString());
        }
    }
}
