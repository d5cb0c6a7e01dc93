/*
 * Wraps a SocketClient connection to a conference room server. It tracks a connection state
 * guarded by stateLock, turns outgoing requests into named socket events with acknowledgement
 * handlers, and forwards incoming socket events to a RoomEventListener. connect must run first
 * while DISCONNECTED: it creates the SocketClient with this object as its event listener, and the
 * outcome arrives later through onConnectSuccess or onConnectFailed, which hand the pending
 * ResultCallback to a single-thread executor. Every request method goes through emit, which does
 * nothing when no socket exists, and judges the server reply by whether the first acknowledgement
 * argument is "ok". disconnect and onDisconnected put the state back to DISCONNECTED so connect
 * can run again.
 */
package com.zalterix.meetlib.operator;

import com.google.gson.Gson;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.InvitedToGroupBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;
import com.zalterix.meetlib.model.StartDiscussBean;
import com.zalterix.meetlib.model.StartDiscussResultBean;
import com.zalterix.meetlib.util.LogUtils;

import io.socket.client.Ack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class OctSocketClient implements SocketClient.SocketEventListener {
    /**
     * Created anew by each connect and set to null on connect failure or disconnect; emit and
     * bindCallback read it without taking stateLock.
     */
    private SocketClient socketClient;

    /**
     * A single thread, so connect results and failures reach their callbacks one at a time, in the
     * order they were posted, away from the thread that reported the socket event.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // The state is transitioned DISCONNECTED->CONNECTING->CONNECTED->DISCONNECTED.
    private enum RoomStates { DISCONNECTED, CONNECTING, CONNECTED }

    /**
     * Supplied by the constructor and never replaced; it receives every event this class forwards.
     */
    private RoomEventListener listener;
    /**
     * Several callbacks are fed from differently named SocketClient events: onMessage becomes
     * onGroupInfo, onMeetingJoined becomes onMeetingJoinedEvent, and both onCallStart and
     * onCallStarted become onCallBegan.
     */
    public interface RoomEventListener {

        void onDiscussGroupLoaded(MineDiscussGroupBean bean);

        void onRoomEvent(JSONObject message);

        void onGroupInfo(JSONObject successData);

        void onHostChanged(String participantId, String participantName);

        void onParticipantRemoved(String participantId);

        void onMemberJoined(JSONObject message);
        void onMemberLeft(JSONObject message);
        void onMemberChanged(JSONObject message);

        /**
         * Receives the hasPresence flag from SocketClient unchanged.
         */
        void onDisconnected(boolean joined) ;

        void onMeetingJoinedEvent();
        void onCallBegan() ;
        void onCallEnded() ;
        void onInvitedToGroup(InvitedToGroupBean bean);
    }

    /**
     * Guards only roomState; connect and leaveMeeting also synchronize on the instance itself.
     */
    private final Object stateLock = new Object();

    /**
     * Starts as DISCONNECTED so the first connect passes its state check.
     */
    private RoomStates roomState = RoomStates.DISCONNECTED;

    /**
     * Pending result of connect; it is consumed and cleared by deliverConnectResult or
     * onConnectFailed, and dropped by disconnect.
     */
    private com.zalterix.base.ResultCallback<String> callback;

    public OctSocketClient(RoomEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only a fully disconnected client may connect. For example, a second call made before the
     * server answers finds the state CONNECTING, so that caller gets "Wrong room status." on the
     * executor thread while the first stays pending. The check and the set take the lock
     * separately, but synchronized on the method keeps concurrent connect calls from interleaving.
     */
    public  synchronized void connect(String serverUrl, com.zalterix.base.ResultCallback<String> callback) {
        if (!isInState(RoomStates.DISCONNECTED)) {
            postFailure(callback, new com.zalterix.base.ResultError("Wrong room status."));
            return;
        }

        this.callback = callback;
        socketClient = new SocketClient(serverUrl, this);
        LogUtils.debugInfo("Connecting to the conference room.");
        // The state is set before socketClient.connect, so a success or failure reported during
        // that call overwrites CONNECTING rather than being overwritten by it.
        setState(RoomStates.CONNECTING);
        socketClient.connect();
    }

    private boolean isInState(RoomStates state) {
        synchronized (stateLock) {
            return roomState == state;
        }
    }

    private void setState(RoomStates newState) {
        synchronized (stateLock) {
            roomState = newState;
        }
    }

    <T> void postFailure(final com.zalterix.base.ResultCallback<T> callback, final com.zalterix.base.ResultError error) {
        if (callback != null) {
            ExecutorService localExecutor = executor;
            if (localExecutor != null) {
                localExecutor.execute(() -> deliverFailure(callback, error));
            }
        }
    }

    private static void deliverFailure(com.zalterix.base.ResultCallback callback, com.zalterix.base.ResultError error) {
        if (callback != null)
            callback.onFailure(error);
    }

    /**
     * Returns the string form of args[idx]. When the index is out of range or the element is null,
     * it calls CheckUtil.check(false) and, if that returns, yields "". An acknowledgement with no
     * arguments therefore gives "", which never equals "ok", and callers treat it as a failure.
     */
    private String getArgString(int idx, Object... args) {
        if (idx < 0 || args == null || args.length < idx + 1 || args[idx] == null) {
            com.zalterix.base.CheckUtil.check(false);
            return "";
        }

        return args[idx].toString();
    }

    @Override
    public void onConnectSuccess(JSONObject dataPayload) {
        // The state is set before delivery is queued, so isConnected already reports true when the
        // caller's callback runs.
        setState(RoomStates.CONNECTED);
        ExecutorService localExecutor = executor;
        if (localExecutor != null)
            localExecutor.execute(() -> deliverConnectResult(dataPayload));
    }

    /**
     * Passes the payload's groupMeetingKey to the pending callback; optString yields "" when the
     * key is absent. The field is cleared afterwards so that callback is not invoked again by a
     * later result.
     */
    private void deliverConnectResult(JSONObject successData
    ) {
        // Reads the field into a local so the success call uses the callback present at this
        // moment.
        com.zalterix.base.ResultCallback<String> callback = this.callback;
        if (callback != null) {
            try {
                callback.onSuccess(successData.optString("groupMeetingKey"));
            } catch (Exception ex) {
                this.callback.onSuccess("");
            }

        }
        this.callback = null;
    }

    @Override
    public void onConnectFailed(String s) {
        LogUtils.debugInfo("Failed to connect to the conference room: " + s);
        setState(RoomStates.DISCONNECTED);
        socketClient = null;
        postFailure(callback, new com.zalterix.base.ResultError(s));
        callback = null;
    }

    @Override
    public void onGroupSynced(boolean hasGroup) {
        // Only when the server reports a group, it is fetched with getMineDiscussGroup and
        // converted to MineDiscussGroupBean by Gson. A failed fetch is ignored and a parse error
        // is only printed, so in both cases the listener hears nothing.
        if(hasGroup){
            getMineDiscussGroup(new MeetCallBack() {
                @Override
                public void onSuccess(Object data) {
                    parseDiscussGroup((JSONObject) data);
                }

                @Override
                public void onFailed(int code, String msg) {

                }

                public void parseDiscussGroup(JSONObject data){
                    try {
                        MineDiscussGroupBean bean = new Gson().fromJson(data.toString(), MineDiscussGroupBean.class);
                        listener.onDiscussGroupLoaded(bean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    @Override
    public void onDisconnected(boolean hasPresence) {
        setState(RoomStates.DISCONNECTED);
        if (listener != null)
            listener.onDisconnected(hasPresence);
    }

    public boolean isConnected() {
        return isInState(RoomStates.CONNECTED);
    }

    /**
     * The state goes to DISCONNECTED first, so isConnected, leaveMeeting and endMeeting see it at
     * once. Exceptions from the socket are printed, not thrown.
     */
    public void disconnect() {
        try {
            setState(RoomStates.DISCONNECTED);

            if (socketClient != null) {
                socketClient.disconnect();
            }

            socketClient = null;
            callback = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serializes the bean with Gson and reparses the result into a JSONObject, so the socket
     * receives the bean's fields as a JSON object under "assignGroup". A serialization error and a
     * server refusal are both reported with code 1.
     */
    public void startDiscuss(StartDiscussBean bean, MeetCallBack<StartDiscussResultBean> callBack) {
        try {
            String json = new Gson().toJson(bean);
            JSONObject send = new JSONObject(json);

            emit("assignGroup", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "startDiscuss failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "startDiscuss failed:" + ex.getMessage());
        }
    }

    /**
     * Sends {"groupConfId": groupConfId} as "startJoinGroup"; both failure paths use code 1.
     */
    public void joinGroup(String groupConfId, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();

            send.put("groupConfId", groupConfId);

            emit("startJoinGroup", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "startDiscuss failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "startDiscuss failed:" + ex.getMessage());
        }
    }

    // 通知后端，加入讨论组会议成功
    public void notifyJoinGroupSuccess(String groupConfId, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();

            send.put("groupConfId", groupConfId);

            // The payload has the same shape as joinGroup's, but it is reported under
            // "joinGroupSuccess".
            emit("joinGroupSuccess", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "startDiscuss failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "startDiscuss failed:" + ex.getMessage());
        }
    }

    /**
     * Success needs both "ok" and a second acknowledgement argument, which is cast to JSONObject.
     * A non-object second argument throws inside the inner try and becomes onFailed. An exception
     * thrown by the caller's own onSuccess is caught there too, so onFailed can follow a started
     * onSuccess.
     */
    public void getDiscussGroups(MeetCallBack<JSONObject> callBack) {
        try {
            JSONObject send = new JSONObject();

            emit("getGroups", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok") && args.length > 1) {
                        try {
                            callBack.onSuccess((JSONObject) args[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callBack.onFailed(1, "getDiscussGroupData failed:" + ex.getMessage());
                        }

                    } else {
                        callBack.onFailed(1, "getDiscussGroupData failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "startDiscuss failed:" + ex.getMessage());
        }
    }

    // 获取本人所在讨论组信息
    public void getMineDiscussGroup(MeetCallBack<JSONObject> callBack) {
        // Same two-argument rule as getDiscussGroups, under "getGroup"; onGroupSynced relies on
        // this method for its group data.
        try {
            JSONObject send = new JSONObject();

            emit("getGroup", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok") && args.length > 1) {
                        try {
                            callBack.onSuccess((JSONObject) args[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callBack.onFailed(1, "getMineDiscussGroup failed:" + ex.getMessage());
                        }

                    } else {
                        callBack.onFailed(1, "getMineDiscussGroup failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "startDiscuss failed:" + ex.getMessage());
        }
    }

    /**
     * Emits "endGroups" with an empty payload; the acknowledgement is judged the same way as in
     * the other requests.
     */
    public void endGroupDiscuss(int confReportingMinutes, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();

            emit("endGroups", send, (Ack) args -> {
                String result = getArgString(0, args);
                if (result.equals("ok")) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onFailed(1, "endGroupDiscuss failed");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "endGroupDiscuss failed:" + ex.getMessage());
        }
    }

    /**
     * Logs the payload, then emits it as "leaveGroupSuccess".
     */
    public void leaveGroup(String groupConfId, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();

            send.put("groupConfId", groupConfId);
            LogUtils.debugInfo("leaveGroupSuccess :"+ send.toString());
            emit("leaveGroupSuccess", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "leaveGroupDiscuss failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "leaveGroupDiscuss failed:" + ex.getMessage());
        }
    }

    /**
     * Sends {"participantId": targetUserId, "type": "host"} as "assignHost".
     */
    public void assignHost(String  targetUserId, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();

            send.put("participantId", targetUserId);
            send.put("type", "host");
            emit("assignHost", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "assignHost failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "assignHost failed:" + ex.getMessage());
        }
    }

    /**
     * The payload nests the group fields: {"participantId": userId, "group": {"groupConfId",
     * "groupMeetingKey", "groupName"}}.
     */
    public void inviteToGroup(String groupConfId,String groupMeetingKey,String groupName,String userId, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();
            send.put("participantId", userId);
            JSONObject group = new JSONObject();
            group.put("groupConfId", groupConfId);
            group.put("groupMeetingKey", groupMeetingKey);
            group.put("groupName", groupName);
            send.put("group", group);
            LogUtils.debugInfo("inviteToGroup :"+ send.toString());
            emit("inviteToGroup", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "moveDiscussPerson failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "moveDiscussPerson failed:" + ex.getMessage());
        }
    }

    /**
     * Emits "groupToMainRoom" with userKey as the participantId.
     */
    public void moveToMainRoom(String userKey, MeetCallBack<Void> callBack) {
        try {
            JSONObject send = new JSONObject();
            send.put("participantId", userKey);

            emit("groupToMainRoom", send, new Ack() {
                @Override
                public void call(Object... args) {
                    String result = getArgString(0, args);
                    if (result.equals("ok")) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(1, "groupToMainRoom    failed");
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailed(1, "groupToMainRoom    failed:" + ex.getMessage());
        }
    }

    /**
     * Allowed while CONNECTING or CONNECTED. It emits "logout" with an empty payload and only logs
     * the acknowledgement. The state is not changed here; it stays until onDisconnected or
     * disconnect changes it.
     */
    public  synchronized void leaveMeeting() {
        if (isInState(RoomStates.DISCONNECTED)) {
            LogUtils.debugInfo("Wrong room status when leave.");
        } else {
            emit("logout", new JSONObject(), args -> onLeaveGroupAck(args));
        }
    }
    private static void onLeaveGroupAck(Object[] args) {
        LogUtils.debugInfo("离开讨论组了");
    }

    /**
     * Has the same state guard as leaveMeeting but is not synchronized; emits "endConference" and
     * only logs the acknowledgement.
     */
    public void endMeeting() {
        if (isInState(RoomStates.DISCONNECTED)) {
            LogUtils.debugInfo("Wrong room status when endMeeting.");
        } else {
            emit("endConference", new JSONObject(), args -> onEndMeetingAck(args));
        }
    }

    private static void onEndMeetingAck(Object[] args) {
        LogUtils.debugInfo("oct endMeeting 标记结束会议");
    }

    /**
     * Calls the socket without a null check, so it must follow a connect that has not since failed
     * or been disconnected.
     */
    public void bindCallback(com.zalterix.base.ResultCallback<Void> callback) {
        socketClient.bindCallback(callback);
    }

    @Override
    public void onMemberJoined(JSONObject message) {
        if (listener != null) {
            listener.onMemberJoined(message);
        }
    }
    @Override
    public void onMemberLeft(JSONObject message) {
        if (listener != null) {
            listener.onMemberLeft(message);
        }
    }

    /**
     * When socketClient is null (before connect, or after a failure or disconnect), the event is
     * dropped and the ack never fires, so the request's callback is never invoked.
     */
    private void emit(String event, JSONObject args, Ack ack) {
        if (socketClient != null) {
            socketClient.emit(event, args, ack);
        }
    }

    @Override
    public void onMemberChanged(JSONObject message) {
        if (listener != null) {
            listener.onMemberChanged(message);
        }
    }

    /**
     * A null message is skipped. Gson maps the message to InvitedToGroupBean, and a parse
     * exception is not caught here, so it reaches the SocketClient caller.
     */
    @Override
    public void onInvitedToGroup(JSONObject message) {
        if (listener != null) {
            if(message != null){
                InvitedToGroupBean bean = new Gson().fromJson(message.toString(),InvitedToGroupBean.class);
                listener.onInvitedToGroup(bean);
            }
        }
    }


    @Override
    public void onParticipantRemoved(JSONObject message) {
        if (listener != null) {
            if(message != null){
                String participantId = message.optString("participantId");
                listener.onParticipantRemoved(participantId);
            }
        }
    }

    /**
     * Non-null messages are passed to the listener's onGroupInfo.
     */
    @Override
    public void onMessage(JSONObject message) {
        if (listener != null) {
            if(message != null){
                listener.onGroupInfo(message);
            }
        }
    }
    @Override
    public void onRoomEvent(JSONObject message) {
        if (listener != null) {
            listener.onRoomEvent(message);
        }
    }

    /**
     * Forwarded without a payload, as onMeetingJoinedEvent.
     */
    @Override
    public void onMeetingJoined() {
        if (listener != null) {
            listener.onMeetingJoinedEvent();
        }
    }

    /**
     * Logs the new host id before forwarding both values.
     */
    @Override
    public void onHostChanged(String participantId, String participantName) {
        LogUtils.debugInfo("当前oct的hostid:"+participantId);
        if (listener != null) {
            listener.onHostChanged(participantId,participantName );
        }
    }

    @Override
    public void onCallStart() {
        if (listener != null) {
            listener.onCallBegan();
        }
    }

    @Override
    public void onCallEnd() {
        if (listener != null) {
            listener.onCallEnded();
        }
    }

    /**
     * Makes the same listener call as onCallStart, so either socket event produces onCallBegan.
     */
    @Override
    public void onCallStarted() {

        if (listener != null) {
            listener.onCallBegan();
        }
    }
}
