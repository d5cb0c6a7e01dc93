/*
 * Manages one socket.io connection to the discussion-group service. connect builds a fresh socket
 * with reconnection off, maps each named server event to a SocketEventListener method and then
 * connects. emit and bindCallback work on whatever socket is current and fail at once when it is
 * absent or not connected. disconnect raises the closing flag and removes all handlers, so a
 * disconnect it causes itself is not reported as a drop.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.base.ResultCallback;
import com.zalterix.base.ResultError;
import com.zalterix.meetlib.util.LogUtils;

import org.json.JSONObject;

import java.net.URISyntaxException;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * 讨论组（oct）服务的 socket.io 连接：地址带 ?token=，发事件都带 ack（服务端先回 "ok" 或错误原因），
 * 服务端推来的事件交给 SocketEventListener。断线不自动重连，由上层决定是否重连
 */
class SocketClient {

    interface SocketEventListener {
        /**
         * 服务端确认连接 {groupMeetingKey}
         */
        void onConnectSuccess(JSONObject data);

        void onConnectFailed(String reason);

        /**
         * 连上后服务端告知自己是否在讨论组里
         */
        void onGroupSynced(boolean hasGroup);

        /**
         * 连接断了；hasPresence 为 true 时是网络断开（可重连），false 是服务端断开的
         */
        void onDisconnected(boolean hasPresence);

        void onMemberJoined(JSONObject message);

        void onMemberLeft(JSONObject message);

        void onMemberChanged(JSONObject message);

        void onInvitedToGroup(JSONObject message);

        void onParticipantRemoved(JSONObject message);

        /**
         * 被分到讨论组 {groupConfId, groupMeetingKey, groupName}
         */
        void onMessage(JSONObject message);

        /**
         * 讨论组将结束 {second}
         */
        void onRoomEvent(JSONObject message);

        /**
         * 讨论组都结束了
         */
        void onMeetingJoined();

        void onHostChanged(String participantId, String participantName);

        void onCallStart();

        void onCallEnd();

        void onCallStarted();
    }

    private final String serverUrl;
    private final SocketEventListener listener;
    private Socket socket;
    private volatile boolean closing;

    SocketClient(String serverUrl, SocketEventListener listener) {
        this.serverUrl = serverUrl;
        this.listener = listener;
    }

    synchronized void connect() {
        try {
            IO.Options options = new IO.Options();
            // forceNew gives this client its own connection instead of a cached one shared by the
            // same URL.
            options.forceNew = true;
            options.reconnection = false;
            socket = IO.socket(serverUrl, options);
        } catch (URISyntaxException e) {
            // A malformed URL is reported through onConnectFailed, and no handlers are registered.
            listener.onConnectFailed("oct 地址错误：" + serverUrl);
            return;
        }
        // Cleared only once a new socket exists, so disconnects on this socket are reported again.
        closing = false;
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> listener.onConnectFailed(reason(args)));
        socket.on(Socket.EVENT_DISCONNECT, args -> {
            LogUtils.debugInfo("oct socket 断开：" + reason(args));
            if (!closing) {
                // The socket.io reason "io server disconnect" means the server closed the
                // connection, which maps to false; any other reason maps to true.
                listener.onDisconnected(!"io server disconnect".equals(reason(args)));
            }
        });
        socket.on("connectSuccess", args -> listener.onConnectSuccess(json(args)));
        // True only when the first argument is Boolean TRUE; a missing argument or any other type
        // gives false.
        socket.on("groupSynced", args -> listener.onGroupSynced(args.length > 0 && Boolean.TRUE.equals(args[0])));
        socket.on("message", args -> listener.onMessage(json(args)));
        socket.on("invitedToGroup", args -> listener.onInvitedToGroup(json(args)));
        socket.on("participantRemoved", args -> listener.onParticipantRemoved(json(args)));
        socket.on("memberJoined", args -> listener.onMemberJoined(json(args)));
        socket.on("memberLeft", args -> listener.onMemberLeft(json(args)));
        socket.on("memberChanged", args -> listener.onMemberChanged(json(args)));
        socket.on("roomEvent", args -> listener.onRoomEvent(json(args)));
        socket.on("meetingJoined", args -> listener.onMeetingJoined());
        socket.on("hostChanged", args -> {
            JSONObject data = json(args);
            // Missing fields arrive as empty strings from optString.
            listener.onHostChanged(data.optString("participantId"), data.optString("participantName"));
        });
        socket.connect();
    }

    /**
     * 发事件；没连上时 ack 直接回失败原因
     */
    void emit(String event, JSONObject data, Ack ack) {
        // Reads the field once, so a concurrent disconnect that nulls it cannot slip between the
        // check and the emit.
        Socket current = socket;
        if (current == null || !current.connected()) {
            if (ack != null) {
                // The ack receives a single string argument, the same shape as a server-side error
                // reason, so callers can handle both failures the same way.
                ack.call("socket not connected");
            }
            return;
        }
        // The data is wrapped in a one-element array, so the server receives it as the event's
        // only argument.
        current.emit(event, new Object[]{data}, ack);
    }

    /**
     * 讨论组有变化时确认连接还在
     */
    void bindCallback(ResultCallback<Void> callback) {
        // Checks the connection at this moment only and calls the callback on the calling thread.
        Socket current = socket;
        if (current != null && current.connected()) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(new ResultError("socket not connected"));
        }
    }

    synchronized void disconnect() {
        closing = true;
        if (socket != null) {
            // off removes every handler first, and closing is already set, so the disconnect event
            // this causes reaches no listener.
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    private static JSONObject json(Object... args) {
        // A missing or non-JSONObject first argument becomes an empty object, so handlers never
        // receive null.
        return args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject();
    }

    private static String reason(Object... args) {
        if (args.length == 0 || args[0] == null) {
            return "";
        }
        // A Throwable yields its message, and a null message becomes the text "null". Any other
        // argument yields its toString.
        return args[0] instanceof Throwable ? String.valueOf(((Throwable) args[0]).getMessage()) : args[0].toString();
    }
}
