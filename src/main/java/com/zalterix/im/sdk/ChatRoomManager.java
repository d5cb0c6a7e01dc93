/*
 * Keeps one process-wide chat room session: the token stored by connect, a WebSocket client and
 * its subscriber, a status value and a list of room listeners. connect stores the token and opens
 * the socket, and the subscriber turns socket events into status changes and listener calls. The
 * first open is reported to the connect callback; later opens are reported to listeners as
 * reconnects. enterRoom, exitRoom and publishMessage send the stored token through the HTTP API,
 * so connect must run first. disconnect and a lost connection both end in resetConnection, which
 * sets the status back to DISCONNECTED so the next open counts as a fresh connect.
 */
package com.zalterix.im.sdk;

import android.text.TextUtils;

import com.fly.lib.okhttp3.WebSocket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;
import com.zalterix.im.sdk.http.ChatRoomApi;
import com.zalterix.im.sdk.log.SdkLogger;
import com.zalterix.im.sdk.config.RoomStatus;
import com.zalterix.im.sdk.socket.WebSocketClient;
import com.zalterix.im.sdk.socket.WebSocketConfig;
import com.zalterix.im.sdk.socket.WebSocketMessage;
import com.zalterix.im.sdk.socket.WebSocketSubscriber;
import com.zalterix.im.sdk.model.message.RoomMessage;
import com.zalterix.im.sdk.model.request.ChatMessage;
import com.zalterix.im.sdk.model.request.RoomRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 聊天室管理类
 */
public final class ChatRoomManager {

    private final String tag = ChatRoomManager.class.getSimpleName();

    /**
     * Each connect call creates both of these again, and resetConnection sets them to null.
     */
    private WebSocketClient socketClient;
    private WebSocketSubscriber socketSubscriber;

    //房间token
    private String roomToken;
    //监听器
    private List<RoomListener> listeners;
    //房间状态
    private RoomStatus status = RoomStatus.DISCONNECTED;
    //单例
    private static volatile ChatRoomManager instance;

    private ChatRoomManager() {
        // A synchronized list lets listeners be added and removed from different threads; the
        // event loops below copy it before iterating.
        listeners = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Double-checked locking; the volatile field means a thread that reads a non-null instance
     * also sees it fully constructed.
     */
    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听事件
     *
     * @param listener 监听事件
     */
    public void addListener(RoomListener listener) {
        try {
            if (listeners != null) {
                // A listener that is already registered is not added again, so it gets only one
                // call per event.
                if (listeners.contains(listener)) {
                    return;
                }
                listeners.add(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除监听事件
     *
     * @param listener 监听事件
     */
    public void removeListener(RoomListener listener) {
        try {
            if (listeners != null) {
                listeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public void enterRoom(String roomId, ResultCallback<Void> callback) {
        // The server's String reply is dropped: the caller gets null on success, or the error code
        // and text unchanged.
        ChatRoomApi.getInstance().enterRoom(roomToken, new RoomRequest(roomId), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }

    /**
     * 退出房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public void exitRoom(String roomId, ResultCallback<Void> callback) {
        // Unlike enterRoom, the caller's callback goes to the API directly, with no wrapping.
        ChatRoomApi.getInstance().exitRoom(roomToken, new RoomRequest(roomId), callback);
    }

    /**
     * 发送消息
     *
     * @param roomId      房间id
     * @param textType    消息类型
     * @param textContent 消息内容
     * @param showMessage true - 普通消息，正常展示。
     *                    false - 系统消息，原样显示。如果需要格式化，需要格式化好展示给用户的消息
     */
    public void publishMessage(String roomId, String textType, String textContent,
                               boolean showMessage, ResultCallback<Void> callback) {
        // The API takes a list, so the single message is sent as a one-element list.
        List<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage(roomId, textContent, textType, showMessage));
        ChatRoomApi.getInstance().publishMessage(roomToken, messages, callback);
    }

    /**
     * 连接房间
     *
     * @param token    房间token
     * @param callback 回调
     */
    public void connect(String token, ResultCallback<Void> callback) {
        // The token is stored before the socket opens, so getRoomToken is non-empty at once and
        // ChatRoomImpl lets enterRoom and exitRoom through.
        this.roomToken = token;
        socketClient = new WebSocketClient();
        WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder()
                .setReconnectInterval(3L, TimeUnit.SECONDS).build();
        //自动重连
        socketClient.setConfig(config);
        socketSubscriber = new WebSocketSubscriber() {
            @Override
            public void onOpen(WebSocket webSocket) {
                SdkLogger.debug("onOpen1:");
                // Status is DISCONNECTED only before the first open or after resetConnection, so
                // this branch answers the connect callback. Any other status, such as CONNECTING
                // set by onReconnect, means an automatic reconnect: listeners get onReconnected
                // and the callback is not called again.
                if (status == RoomStatus.DISCONNECTED) {
                    status = RoomStatus.CONNECTED;
                    callback.onSuccess(null);
                } else {//如果不是手动连接的，则是自动重连的
                    status = RoomStatus.CONNECTED;
                    if (listeners != null) {
                        // Iterating over a copy lets a listener remove itself during the callback
                        // without changing the list being looped over.
                        for (RoomListener listener : new ArrayList<>(listeners)) {
                            listener.onReconnected();
                        }
                    }
                }

            }

            @Override
            public void onMessage(String s) {
                // Each non-empty frame is parsed as a JSON array of RoomMessage, and the whole
                // list goes to every listener in one call.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                List<RoomMessage> message = new Gson().fromJson(s, new TypeToken<List<RoomMessage>>() {
                }.getType());
                // fromJson returns null for the JSON literal null, and such frames are skipped.
                if (message != null) {
                    if (listeners != null) {
                        for (RoomListener listener : new ArrayList<>(listeners)) {
                            listener.onMessageReceived(message);
                        }
                    }
                }

            }

            @Override
            protected void onReconnect() {
                SdkLogger.debug("重连:");
                // Setting CONNECTING here makes the next onOpen take the reconnect branch.
                status = RoomStatus.CONNECTING;
                if (listeners != null) {
                    for (RoomListener listener : new ArrayList<>(listeners)) {
                        listener.onReconnecting();
                    }
                }
            }

            @Override
            protected void onClose() {
                super.onClose();
                SdkLogger.debug("onClose:");
            }

            @Override
            protected void onConnectionLost() {
                // Listeners hear about the loss before resetConnection closes the client and drops
                // the subscriber.
                if (listeners != null) {
                    for (RoomListener listener : new ArrayList<>(listeners)) {
                        listener.onDisconnected();
                    }
                }
                resetConnection();

            }

            @Override
            protected void onFailure(Throwable throwable) {
                SdkLogger.error("onError:" + throwable.getMessage());
            }
        };
        // The address is the system property meet.chatroom.ws, or the built-in default, followed
        // by the websocket path and the token as a query parameter. If open returns null, nothing
        // is subscribed and the connect callback is never called.
        Observable<WebSocketMessage> ob = socketClient.
                open(System.getProperty("meet.chatroom.ws", "wss://stun1.chatroom.example") + "/chatroom/websocket?token=" + roomToken);
        if (ob != null) {
            ob.subscribe(socketSubscriber);
        }
    }

    /**
     * 获取房间token
     *
     * @return 房间token
     */
    public String getRoomToken() {
        return roomToken;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        SdkLogger.debug("disConnect");
        // With the token cleared, ChatRoomImpl rejects enterRoom and exitRoom until connect runs
        // again.
        this.roomToken = null;
        resetConnection();
    }

    /**
     * 重置连接
     */
    private synchronized void resetConnection() {
        // synchronized, so a disconnect from the app and a connection loss reported by the socket
        // cannot tear down at the same time. Both fields become null, so a second reset skips
        // close and unsubscribe.
        status = RoomStatus.DISCONNECTED;
        if (socketClient != null) {
            socketClient.close();
        }
        socketClient = null;
        if (socketSubscriber != null) {
            socketSubscriber.unsubscribe();
            socketSubscriber = null;
        }

    }

}
