/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * ChatRoomService: the chat rooms of live meetings (the im.sdk's ChatRoomApi and WebSocket):
 * POST /chatroom/enter, /chatroom/exit, /message/chatroomPublish with the room token of
 * /conference/joinlive in the `token` header, answering {"code":0,"error":"...","data":...};
 * and the WebSocket /chatroom/websocket?token=... that carries JSON arrays of {type, data}
 * frames to everyone in the room (a chat's data with its sender's participantId and userName added).
 */
package com.zalterix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static com.zalterix.server.Json.chatEnvelope;
import static com.zalterix.server.Json.o;

class ChatRoomService {

    private static final String[] ROLES = {"host", "participant", "audience"};

    private final MeetState s;
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();

    ChatRoomService(MeetState state) {
        this.s = state;
    }

    MockResponse dispatch(Call c) {
        MeetState.LiveMember member;
        synchronized (s) {
            member = s.liveMembers.get(c.path.equals("/chatroom/websocket") ? c.query("token") : c.token());
        }
        if (c.match("GET /chatroom/websocket") != null) {
            return member == null ? new MockResponse().setResponseCode(401) : new MockResponse().withWebSocketUpgrade(socket(member.token));
        }
        if (member == null) {
            return chatEnvelope(-401, "room token invalid", null);
        }
        synchronized (s) {
            if (c.match("POST /chatroom/enter") != null) {
                if (!member.roomId.equals(c.str("roomId"))) {
                    return chatEnvelope(-404, "no such room", null);
                }
                member.entered = true;
                broadcast(member.roomId, ROLES[member.type] + "_enter", o("id", member.participantId, "name", member.name));
                return chatEnvelope(0, "", Json.value(member.roomId));
            }
            if (c.match("POST /chatroom/exit") != null) {
                if (!member.entered || !member.roomId.equals(c.str("roomId"))) {
                    return chatEnvelope(-403, "not in the room", null);
                }
                broadcast(member.roomId, ROLES[member.type] + "_leave", o("id", member.participantId, "name", member.name));
                member.entered = false;
                return chatEnvelope(0, "", null);
            }
            if (c.match("POST /message/chatroomPublish") != null) {
                return publish(member, c.json());
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** ChatMessage items {roomId, textContent, textType, showMessage}, relayed as {type, data} frames. */
    private MockResponse publish(MeetState.LiveMember member, JsonElement body) {
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return chatEnvelope(-400, "no message", null);
        }
        JsonArray frames = new JsonArray();
        for (JsonElement item : body.getAsJsonArray()) {
            JsonObject message = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
            if (!member.entered || !member.roomId.equals(Json.str(message, "roomId"))) {
                return chatEnvelope(-403, "not in the room", null);
            }
            String type = Json.str(message, "textType");
            String data = Json.str(message, "textContent");
            if ("raise_hand".equals(type)) {
                raiseHand(member, data);
            } else if ("chat".equals(type)) {
                data = withSender(member, data);
            }
            frames.add(o("type", type, "data", data));
        }
        send(member.roomId, frames);
        return chatEnvelope(0, "", null);
    }

    /** A chat's data as the room relays it: the sender's participantId and userName added (the app reads them). */
    private static String withSender(MeetState.LiveMember sender, String data) {
        try {
            JsonObject chat = JsonParser.parseString(data).getAsJsonObject();
            chat.addProperty("participantId", sender.participantId);
            chat.addProperty("userName", sender.name);
            return chat.toString();
        } catch (RuntimeException notAnObject) {
            return data;
        }
    }

    private void raiseHand(MeetState.LiveMember sender, String data) {
        try {
            JsonObject hand = JsonParser.parseString(data).getAsJsonObject();
            for (MeetState.LiveMember member : s.liveMembers.values()) {
                if (sender.roomId.equals(member.roomId) && member.participantId.equals(Json.str(hand, "id"))) {
                    member.handUp = Json.bool(hand, "isRaise");
                }
            }
        } catch (RuntimeException ignored) {
            // a raise_hand whose data is not {id, isRaise} is only relayed
        }
    }

    /** Sends one {type, data} frame to everyone who entered the room; data is relayed as a JSON string. */
    void broadcast(String roomId, String type, JsonObject data) {
        JsonArray frames = new JsonArray();
        frames.add(o("type", type, "data", data == null ? null : data.toString()));
        send(roomId, frames);
    }

    private void send(String roomId, JsonArray frames) {
        List<String> tokens = new ArrayList<>();
        synchronized (s) {
            for (MeetState.LiveMember member : s.liveMembers.values()) {
                if (member.entered && roomId != null && roomId.equals(member.roomId)) {
                    tokens.add(member.token);
                }
            }
        }
        String text = frames.toString();
        for (String token : tokens) {
            for (WebSocket socket : sockets.getOrDefault(token, new ArrayList<>())) {
                socket.send(text);
            }
        }
    }

    private WebSocketListener socket(String token) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>()).add(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                drop(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                drop(webSocket);
            }

            private void drop(WebSocket webSocket) {
                List<WebSocket> list = sockets.get(token);
                if (list != null) {
                    list.remove(webSocket);
                }
            }
        };
    }
}
