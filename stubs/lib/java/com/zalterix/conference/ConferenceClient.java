// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// The conference client. The media server it talks to is served here in process, with no media: each room lives
// in this class (by room id) and answers every call the way the server does for its clients, then tells the
// clients' observers (ConferenceClient.a) what the server tells them.
//   join a(token, cb): the token is Base64 (or plain) JSON {"room", "participantId", "user", "host", "photo",
//     "ssoUserId", "joinMeetWait"} (or "name" and "role": "host", as the replacement server writes them); the
//     callback gets the session (room, this participant, the room's streams, among them the mixed streams
//     "<room>-common" and "<room>-share"); the others hear a(Participant). While the room's waiting room is on,
//     anyone but the host joins waiting (joinMeetWait 1) until moved to the meeting room.
//   publish / subscribe succeed with a Publication (e) / Subscription; every client hears a(RemoteStream) for a
//     new stream and a(streamId, stream, removeParticipant) when it ends; leave c() (or j()) ends the session.
//   controls answer their callback and tell the room: a server event (record c(status), allow-* flags,
//     countdown, invite list g(), stream mute a(streamId, muted)), or the app's command messages
//     MD5("core") + Base64("!@#$%<cmd>*&^%$...") / MD5("core") + MD5("customMsg") + Base64([{type, data}]) from the
//     acting participant (hand raise, lock, join-mute, allow-unmute, focus, waiting room, watermark, rename, host, co-host).
//     Host controls from a participant that is neither host nor co-host fail with ERROR_PERMISSION.
//   the server's side: the meeting server hears who leaves a room (leave, removed, disconnected) through left,
//     and who is host after a hand-over (assign / take back the host) through hostChanged; inRoom(room, participantId)
//     tells it whether a participant is in the room;
//     whiteboardClosed(room) (the REST front cancelled a whiteboard share) tells everyone f();
//     waitingRoom(room) gives the REST front's join answer the room's waiting room {on, invitees go straight in};
//     a host console switches ASR and the summary with asr(room, asr, summary) (i(), j()) and delivers the summary
//     text with summary(room, {value, todo, keyWords, startTime, endTime}) (b(JSONObject), while the summary is on).
//   votes a(type, vote, cb): the vote page's commands (startVote, peerVote, stopVote, publicVote, stopPublicVote,
//     delVote) change the room's votes; the answer is the vote, and everyone hears the vote event of that type.
package com.zalterix.conference;

import android.util.Base64;

import com.zalterix.base.ActionCallback;
import com.zalterix.base.LocalStream;
import com.zalterix.base.Logging;
import com.zalterix.base.MediaConstraints;
import com.zalterix.base.ResultCallback;
import com.zalterix.base.ResultError;
import com.zalterix.base.q;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.constans.MeetErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpParameters;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class ConferenceClient {

    /** 会议事件 (ConferenceClientObserver) */
    public interface a {
        void a(RemoteStream stream); // 流加入

        void a(Participant participant); // 人员加入

        void a(String participantId, Participant participant); // 人员离开

        void a(String streamId, RemoteStream stream, boolean removeParticipant); // 流移除

        void a(String message, String from, String avTag, int seq); // 收到消息

        void a(int seq); // 消息序号

        void a(); // 与服务端断开

        void a(boolean connected); // 重连中 / 重连成功

        void b(); // 重连时被踢出

        void e(); // 会议结束

        void c(); // 连接中断

        void d(); // 连接恢复

        void a(String streamId); // 语音激励

        void a(JSONObject userVolume); // 音量

        void a(String streamId, int code, String warning); // peerconnection 错误

        void b(RemoteStream stream); // 首帧音频

        void c(RemoteStream stream); // 首帧视频

        void a(String streamId, String origin, int level); // 推流质量

        void b(String streamId, String rid, int level); // 共享码流检测

        void b(String participantId); // pstn/sip 入会

        void a(String from, JSONObject message); // 自定义消息

        void a(String streamId, boolean muted); // 流被静音 / 取消静音

        void c(String status); // 录制状态

        void f(); // 白板关闭

        void e(String password); // 会议密码变更

        void g(); // 邀请名单变更

        void b(boolean allow); // 允许共享

        void c(boolean allow); // 允许批注

        void d(boolean allow); // 允许抢共享

        void e(boolean allow); // 允许改名

        void f(boolean allow); // 允许开视频

        void g(boolean allow); // 允许聊天

        void h(boolean pause); // 倒计时暂停

        void i(boolean enable); // 字幕

        void j(boolean enable); // 会议纪要

        void b(JSONObject summary); // 会议纪要内容

        void a(long delay); // 倒计时延长

        void a(long total, boolean pause, long delay, String participantId); // 倒计时开始

        void d(String participantId); // 倒计时结束

        void b(String type, JSONObject params); // 停止公开投票

        void c(String type, JSONObject params); // 公开投票

        void d(String type, JSONObject params); // 停止投票

        void e(String type, JSONObject params); // 投票

        void f(String type, JSONObject params); // 删除投票

        void g(String type, JSONObject params); // 开始投票
    }

    private static final Object LOCK = new Object();
    /** 媒体服务器告诉会议服务器 (替代服务器的 REST 前端) 有人离开了房间 (离开、被移出或断线): (房间, 参会人 id) */
    public static volatile BiConsumer<String, String> left = (room, participantId) -> { };
    /** 媒体服务器告诉会议服务器房间里的主持人交给了谁 (指定或收回主持人): (房间, 新主持人的参会人 id) */
    public static volatile BiConsumer<String, String> hostChanged = (room, participantId) -> { };
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final String CORE = md5("core");
    private static final String CUSTOM = md5("customMsg");

    private final com.zalterix.conference.a configuration;
    private final List<a> observers = new CopyOnWriteArrayList<>();
    private final Map<String, RemoteStream> streams = new LinkedHashMap<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<e> publications = new ArrayList<>();
    private Room room;
    private Participant self;
    private boolean owner;
    private b session;
    private int seq;
    private String meetingId;

    /** 一个房间: 会中的人、流 (JSON 描述) 和会议状态 */
    private static final class Room {
        final String id;
        final List<ConferenceClient> clients = new ArrayList<>();
        final Map<String, Participant> participants = new LinkedHashMap<>();
        final Map<String, JSONObject> streams = new LinkedHashMap<>();
        JSONArray invited = new JSONArray();
        boolean locked;
        boolean waitingRoom;
        boolean inviteeEnter;
        /** 投票 (按 id) 和各投票已投过的人 */
        final Map<String, JSONObject> votes = new LinkedHashMap<>();
        final Map<String, Set<String>> voters = new HashMap<>();
        /** 字幕 (ASR) 和会议纪要是否开着 */
        boolean asr, summary;

        Room(String id) {
            this.id = id;
            streams.put(id + "-common", mixed(id + "-common", true));
            streams.put(id + "-share", mixed(id + "-share", false));
        }

        private static JSONObject mixed(String id, boolean audio) {
            try {
                JSONObject info = new JSONObject().put("id", id).put("origin", "mcu").put("mixed", true)
                        .put("video", "MIXED").put("width", 1280).put("height", 720).put("framerate", 15);
                return audio ? info.put("audio", "MIXED") : info;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** 等候室开着时, 主持人以外的人入会先等候; 允许受邀的人直接入会时, 受邀名单上的人不等 */
        boolean waits(JSONObject token) {
            if (!waitingRoom || isHost(token)) {
                return false;
            }
            for (int i = 0; inviteeEnter && i < invited.length(); i++) {
                JSONObject one = invited.optJSONObject(i);
                if (one != null && !token.optString("userId").isEmpty() && token.optString("userId").equals(one.optString("userId"))) {
                    return false;
                }
            }
            return true;
        }

        Participant find(String anyId) {
            for (Participant p : participants.values()) {
                if (anyId != null && (anyId.equals(p.id) || anyId.equals(p.participantId) || anyId.equals(p.streamId))) {
                    return p;
                }
            }
            return null;
        }
    }

    private interface Action {
        q run(List<Runnable> out) throws JSONException;
    }

    public ConferenceClient(com.zalterix.conference.a configuration) {
        this.configuration = configuration;
    }

    // ---- observers, session ----

    public void a(a observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void b(a observer) {
        observers.remove(observer);
    }

    /** 当前会议信息 (未加入时为 null) */
    public b a() {
        synchronized (LOCK) {
            return session;
        }
    }

    public boolean isConnected() {
        synchronized (LOCK) {
            return room != null;
        }
    }

    List<RemoteStream> streams() {
        synchronized (LOCK) {
            return new ArrayList<>(streams.values());
        }
    }

    List<Participant> participants() {
        synchronized (LOCK) {
            return room == null ? new ArrayList<>() : new ArrayList<>(room.participants.values());
        }
    }

    boolean hasStream(String streamId) {
        synchronized (LOCK) {
            return room != null && room.streams.containsKey(streamId);
        }
    }

    public ConferenceStream getStream(String streamId) {
        synchronized (LOCK) {
            return streams.get(streamId);
        }
    }

    public void checkAvailability(ResultCallback<Boolean> callback) {
        callback.onSuccess(isConnected());
    }

    // ---- join / leave ----

    /** 加入会议 */
    public void a(String token, com.zalterix.base.a<b> callback) {
        JSONObject info = decodeToken(token);
        b[] result = new b[1];
        List<Runnable> out = new ArrayList<>();
        q error = null;
        synchronized (LOCK) {
            String roomId = info == null ? "" : info.optString("room");
            String participantId = info == null ? "" : info.optString("participantId");
            Room r = ROOMS.get(roomId);
            if (room != null) {
                error = new q(MeetErrorCode.ERROR_MEETING_JOIN, "already joined");
            } else if (roomId.isEmpty() || participantId.isEmpty()) {
                error = new q(MeetErrorCode.ERROR_MEETING_JOIN, "invalid token");
            } else if (r != null && r.locked && !isHost(info)) {
                error = new q(MeetErrorCode.ERROR_LOCK_MEET, "meeting locked");
            } else {
                if (r == null) {
                    r = new Room(roomId);
                    ROOMS.put(roomId, r);
                }
                Participant p = new Participant();
                p.id = UUID.randomUUID().toString();
                p.participantId = participantId;
                p.user = info.optString("user", info.optString("name"));
                p.userId = participantId + "," + p.user;
                p.photo = info.optString("photo", null);
                p.ssoUserId = info.optString("ssoUserId", null);
                p.host = isHost(info);
                p.joinMeetWait = r.waits(info) ? 1 : info.optInt("joinMeetWait");
                p.startTime = System.currentTimeMillis();
                owner = p.host;
                room = r;
                self = p;
                for (JSONObject stream : r.streams.values()) {
                    streams.put(stream.optString("id"), RemoteStream.of(copy(stream)));
                }
                toOthers(out, o -> o.a(p));
                r.participants.put(p.id, p);
                r.clients.add(this);
                session = new b(r.id, p, this);
                result[0] = session;
                Logging.info("join " + r.id + " as " + p.id);
            }
        }
        reply(callback, error, result[0], out);
    }

    /** 离开会议 */
    public void c() {
        List<Runnable> out = new ArrayList<>();
        synchronized (LOCK) {
            if (room == null) {
                return;
            }
            Room r = room;
            r.clients.remove(this);
            r.participants.remove(self.id);
            for (e publication : new ArrayList<>(publications)) {
                publication.c = true;
                removeStream(r, publication.a(), true, out);
            }
            publications.clear();
            for (Subscription subscription : subscriptions) {
                subscription.ended = true;
            }
            subscriptions.clear();
            Participant p = self;
            out.add(() -> left.accept(r.id, p.participantId));
            toOthers(out, o -> o.a(p.id, p));
            if (r.clients.isEmpty()) {
                ROOMS.remove(r.id);
            }
            Logging.info("leave " + r.id + " as " + p.id);
            room = null;
            session = null;
            streams.clear();
        }
        run(out);
    }

    /** 断开信令连接: 服务端把自己移出房间 */
    public void j() {
        c();
    }

    public void m() {
        c();
    }

    /** 释放 */
    public void f() {
        c();
        observers.clear();
    }

    /** 会议 id */
    public void i(String conferenceId) {
        synchronized (LOCK) {
            meetingId = conferenceId;
        }
    }

    /** 重连后恢复自己的数据: 按服务端重建流列表 */
    public void f(String participantId, com.zalterix.base.a<Void> callback) {
        act(false, callback, null, out -> room.find(participantId) == null
                ? new q(1, "participant does NOT exist") : resync());
    }

    public void f(com.zalterix.base.a<Boolean> callback) {
        act(false, callback, true, out -> resync());
    }

    private q resync() {
        streams.keySet().retainAll(room.streams.keySet());
        for (JSONObject stream : room.streams.values()) {
            String id = stream.optString("id");
            if (!streams.containsKey(id)) {
                streams.put(id, RemoteStream.of(copy(stream)));
            }
        }
        return null;
    }

    /** 当前消息序号 */
    public void e(com.zalterix.base.a<String> callback) {
        String[] result = new String[1];
        act(false, callback, null, out -> {
            result[0] = String.valueOf(seq);
            return null;
        }, result);
    }

    /** 会中的流信息 */
    public void d(com.zalterix.base.a<String> callback) {
        String[] result = new String[1];
        act(false, callback, null, out -> {
            result[0] = new JSONArray(room.streams.values()).toString();
            return null;
        }, result);
    }

    // ---- publish / subscribe ----

    /** 发布 */
    public void a(LocalStream stream, g options, com.zalterix.base.a<e> callback) {
        e[] result = new e[1];
        act(false, callback, null, out -> {
            if (stream == null) {
                return new q(MeetErrorCode.ERROR_VIDEO_STREAM, "no local stream");
            }
            String id = UUID.randomUUID().toString();
            boolean screen = stream.isScreencast();
            JSONObject info = new JSONObject().put("id", id).put("origin", self.id)
                    .put("attributes", new JSONObject(stream.getAttributes()));
            if (stream.hasVideo()) {
                info.put("video", screen ? "SCREEN_CAST" : "CAMERA").put("width", stream.resolutionWidth)
                        .put("height", stream.resolutionHeight).put("framerate", stream.frameRate);
            }
            if (stream.hasAudio()) {
                info.put("audio", screen ? "SCREEN_CAST" : "MIC");
            }
            if (!screen) {
                self.streamId = id;
                self.audioStatus = stream.getAttributes().containsKey("audioStatus") ? stream.getAttributes().get("audioStatus") : self.audioStatus;
                self.videoStatus = stream.getAttributes().containsKey("videoStatus") ? stream.getAttributes().get("videoStatus") : self.videoStatus;
            }
            room.streams.put(id, info);
            result[0] = new e(id, this);
            publications.add(result[0]);
            for (ConferenceClient c : room.clients) {
                RemoteStream remote = RemoteStream.of(copy(info));
                c.streams.put(id, remote);
                out.add(() -> c.observe(o -> o.a(remote)));
            }
            return null;
        }, result);
    }

    void unpublish(e publication) {
        List<Runnable> out = new ArrayList<>();
        synchronized (LOCK) {
            if (publication.c) {
                return;
            }
            publication.c = true;
            publications.remove(publication);
            if (room != null) {
                if (publication.a().equals(self.streamId)) {
                    self.streamId = null;
                }
                removeStream(room, publication.a(), false, out);
            }
        }
        run(out);
    }

    void muteTrack(e publication, MediaConstraints.TrackKind kind, boolean muted, boolean remove, com.zalterix.base.a<Void> callback) {
        act(false, callback, null, out -> {
            JSONObject info = room.streams.get(publication.a());
            if (publication.c || info == null) {
                return new q("Publication does NOT exist");
            }
            String track = kind == MediaConstraints.TrackKind.AUDIO ? "audio" : "video";
            if (remove) {
                info.remove(track);
            }
            if (publication.a().equals(self.streamId)) {
                if (kind == MediaConstraints.TrackKind.AUDIO) {
                    self.audioStatus = muted ? "inactive" : "active";
                } else {
                    self.videoStatus = muted ? "inactive" : "active";
                }
            }
            for (ConferenceClient c : room.clients) {
                RemoteStream remote = c.streams.get(publication.a());
                if (remote != null) {
                    remote.update(copy(info));
                }
                for (Subscription s : c.subscriptions) {
                    if (s.streamId.equals(publication.a())) {
                        for (Subscription.SubscriptionObserver so : s.observers) {
                            out.add(() -> {
                                if (muted) {
                                    so.onMute(kind);
                                } else {
                                    so.onUnmute(kind);
                                }
                            });
                        }
                    }
                }
            }
            return null;
        });
    }

    void publicationStats(e publication, com.zalterix.base.a<RTCStatsReport> callback) {
        RTCStatsReport[] result = new RTCStatsReport[1];
        act(false, callback, null, out -> {
            JSONObject info = room.streams.get(publication.a());
            if (publication.c || info == null) {
                return new q("Publication does NOT exist");
            }
            result[0] = stats("outbound-rtp", "bytesSent", info);
            return null;
        }, result);
    }

    /** 订阅 */
    public void a(RemoteStream stream, k options, com.zalterix.base.a<Subscription> callback) {
        subscribe(stream == null ? null : stream.remoteStreamId(), options, callback);
    }

    public void subscribe(RemoteStream stream, SubscribeOptions options, String streamId,
                          RtpParameters.DegradationPreference preference, String videoRate, ActionCallback<Subscription> callback) {
        subscribe(streamId, options, callback);
    }

    private void subscribe(String streamId, k options, com.zalterix.base.a<Subscription> callback) {
        Subscription[] result = new Subscription[1];
        act(false, callback, null, out -> {
            if (streamId == null || !room.streams.containsKey(streamId)) {
                return new q("Stream does NOT exist");
            }
            result[0] = new Subscription(UUID.randomUUID().toString(), streamId, options == null || options.audio, this);
            subscriptions.add(result[0]);
            return null;
        }, result);
    }

    public void prepareSubscribe() {
    }

    void unsubscribe(Subscription subscription) {
        synchronized (LOCK) {
            subscription.ended = true;
            subscriptions.remove(subscription);
        }
    }

    void subscriptionStats(Subscription subscription, com.zalterix.base.a<RTCStatsReport> callback) {
        RTCStatsReport[] result = new RTCStatsReport[1];
        act(false, callback, null, out -> {
            JSONObject info = room.streams.get(subscription.streamId);
            if (subscription.ended || info == null) {
                return new q("Subscription does NOT exist");
            }
            if (!subscription.audio) {
                info = copy(info);
                info.remove("audio");
            }
            result[0] = stats("inbound-rtp", "bytesReceived", info);
            return null;
        }, result);
    }

    public ConnectionStats getConnectionStats(String subscriptionId) {
        synchronized (LOCK) {
            for (Subscription s : subscriptions) {
                if (s.id.equals(subscriptionId)) {
                    return new ConnectionStats();
                }
            }
            return null;
        }
    }

    /** 流所在连接的状态 */
    public com.zalterix.base.k b(String streamId) {
        // The state follows only whether the room still lists the stream, so it is CONNECTED or
        // CLOSED and never NEW, CONNECTING, DISCONNECTED or FAILED, which a WebRTC peer connection
        // can pass through.
        return new com.zalterix.base.k(hasStream(streamId) ? PeerConnection.PeerConnectionState.CONNECTED
                : PeerConnection.PeerConnectionState.CLOSED);
    }

    /** 麦克风打开 */
    public void a(String streamId, LocalStream stream) {
        setMic(streamId, "active");
    }

    /** 麦克风关闭 */
    public void h(String streamId) {
        setMic(streamId, "inactive");
    }

    private void setMic(String streamId, String status) {
        synchronized (LOCK) {
            Participant p = room == null ? null : room.find(streamId);
            if (p != null) {
                p.audioStatus = status;
            }
        }
    }

    // ---- messages ----

    /** 发文本消息给所有人 */
    public void send(String message, com.zalterix.base.a<Void> callback) {
        send(null, message, callback);
    }

    /** 发文本消息给一个人 (participantId 为空时发给所有人) */
    public void send(String participantId, String message, com.zalterix.base.a<Void> callback) {
        act(false, callback, null, out -> {
            if (participantId != null && !participantId.isEmpty() && room.find(participantId) == null) {
                return new q(MeetErrorCode.ERROR_SEND_MESSAGE, "participant does NOT exist");
            }
            message(out, participantId, message);
            return null;
        });
    }

    /**
     * 投票命令 type (投票网页的 votePostMessage): startVote 发起 json 这场投票 {id, title, multiple, anonymous,
     * options: [{id, content}]}, peerVote 投票 {id, options: [选项 id]}, stopVote 结束, publicVote / stopPublicVote
     * 公开 / 不再公开结果, delVote 删除 {id}。回答这场投票 {id, title, multiple, anonymous, status (1 进行中, 2 已结束),
     * publicResult, options: [{id, content, count}]}, 再以同名事件告诉房间里的每个人 (投票和 votelen: 进行中的投票数)。
     * 投票 (peerVote) 之外只有主持人、联席主持人能做。
     */
    public void a(String type, JSONObject json, com.zalterix.base.a<Object> callback) {
        Object[] result = new Object[1];
        act(!"peerVote".equals(type), callback, null, out -> {
            JSONObject vote = json == null ? null : room.votes.get(json.optString("id"));
            if ("startVote".equals(type)) {
                if (json == null || json.optJSONArray("options") == null) {
                    return new q(1, "no options");
                }
                vote = copy(json);
                if (vote.optString("id").isEmpty()) {
                    vote.put("id", UUID.randomUUID().toString());
                }
                JSONArray options = vote.getJSONArray("options");
                for (int i = 0; i < options.length(); i++) {
                    options.getJSONObject(i).put("count", 0);
                }
                vote.put("status", 1).put("publicResult", false);
                room.votes.put(vote.getString("id"), vote);
                room.voters.put(vote.getString("id"), new HashSet<>());
            } else if (vote == null) {
                return new q(1, "vote does NOT exist");
            } else if ("peerVote".equals(type)) {
                JSONArray chosen = json.optJSONArray("options");
                if (vote.optInt("status") != 1) {
                    return new q(1, "vote is over");
                }
                if (chosen == null || chosen.length() == 0 || chosen.length() > 1 && !vote.optBoolean("multiple")) {
                    return new q(1, "invalid options");
                }
                if (!room.voters.get(vote.getString("id")).add(self.id)) {
                    return new q(1, "already voted");
                }
                JSONArray options = vote.getJSONArray("options");
                for (int i = 0; i < options.length(); i++) {
                    JSONObject option = options.getJSONObject(i);
                    for (int j = 0; j < chosen.length(); j++) {
                        if (option.optString("id").equals(chosen.optString(j))) {
                            option.put("count", option.optInt("count") + 1);
                        }
                    }
                }
            } else if ("stopVote".equals(type)) {
                vote.put("status", 2);
            } else if ("publicVote".equals(type) || "stopPublicVote".equals(type)) {
                vote.put("publicResult", "publicVote".equals(type));
            } else if ("delVote".equals(type)) {
                room.votes.remove(vote.getString("id"));
                room.voters.remove(vote.getString("id"));
            } else {
                return new q(1, "unknown vote command " + type);
            }
            result[0] = copy(vote);
            int going = 0;
            for (JSONObject each : room.votes.values()) {
                going += each.optInt("status") == 1 ? 1 : 0;
            }
            JSONObject params = copy(vote).put("votelen", going);
            toAll(out, o -> {
                switch (type) {
                    case "startVote":
                        o.g(type, params);
                        break;
                    case "peerVote":
                        o.e(type, params);
                        break;
                    case "stopVote":
                        o.d(type, params);
                        break;
                    case "publicVote":
                        o.c(type, params);
                        break;
                    case "stopPublicVote":
                        o.b(type, params);
                        break;
                    default:
                        o.f(type, params);
                        break;
                }
            });
            return null;
        }, result);
    }

    // ---- participants ----

    /** 举手 / 放下手 (自己, 或主持人放下别人的手): 房间里的人收到 raiseHand / lowerHand 命令 */
    public void a(boolean handUp, String participantId, String id, com.zalterix.base.a<Boolean> callback) {
        act(false, callback, true, out -> {
            Participant p = room.find(id) != null ? room.find(id) : room.find(participantId);
            if (p == null) {
                return new q(1, "participant does NOT exist");
            }
            if (p != self && !manager()) {
                return denied();
            }
            p.handUp = handUp ? 1 : 0;
            command(out, (handUp ? "raiseHand" : "lowerHand") + "*&^%$/" + p.id);
            return null;
        });
    }

    /** 是否静音: 房间所知的这个人的音频状态 (主持人静音一个人是那个人的端执行的命令, 房间不另记) */
    public boolean j(String id) {
        synchronized (LOCK) {
            Participant p = room == null ? null : room.find(id);
            return p != null && "inactive".equals(p.audioStatus);
        }
    }

    /** 全员取消静音 */
    public void updateParticipantsAudio(List<String> streamIds, boolean hangupPstn, ResultCallback<String> callback) {
        String[] result = new String[1];
        act(true, new com.zalterix.base.a<String>() {
            @Override
            public void a(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void a(q error) {
                callback.onFailure(new ResultError(error.a, error.b));
            }
        }, null, out -> {
            JSONArray updated = new JSONArray();
            for (String streamId : streamIds) {
                Participant p = room.find(streamId);
                if (p != null) {
                    p.audioStatus = "active";
                    updated.put(streamId);
                    toAll(out, o -> o.a(streamId, false));
                }
            }
            result[0] = updated.toString();
            return null;
        }, result);
    }

    /** 改名 (自己, 或主持人改别人) */
    public void renameUser(String newName, String participantId, String id, ActionCallback<Boolean> callback) {
        rename(room == null || room.find(id) == null ? participantId : id, newName, callback, true);
    }

    public void a(String id, String name, com.zalterix.base.a<Void> callback) {
        rename(id, name, callback, null);
    }

    /** 设置自己的名字 */
    public void b(String name, com.zalterix.base.a<Void> callback) {
        rename(null, name, callback, null);
    }

    private <T> void rename(String id, String name, com.zalterix.base.a<T> callback, T result) {
        act(false, callback, result, out -> {
            Participant p = id == null || room.find(id) == null ? self : room.find(id);
            if (p != self && !manager()) {
                return denied();
            }
            if (name != null && !name.isEmpty()) {
                p.user = name;
                p.userId = p.participantId + "," + name;
                command(out, "rename*&^%$/" + p.participantId + "," + name);
            }
            return null;
        });
    }

    /** 指定 / 收回主持人 */
    public void assignHost(String id, AssignHostType type, MeetCallBack<Void> callback) {
        act(false, new com.zalterix.base.a<Void>() {
            @Override
            public void a(Void result) {
                callback.onSuccess(null);
            }

            @Override
            public void a(q error) {
                callback.onFailed(error.a, error.b);
            }
        }, null, out -> {
            Participant p = room.find(id);
            if (p == null) {
                return new q(1, "participant does NOT exist");
            }
            if (!self.host && !(owner && type == AssignHostType.getbackHost)) {
                return denied();
            }
            for (Participant other : room.participants.values()) {
                other.host = false;
            }
            p.host = true;
            p.coHost = false;
            command(out, "assign_host_type*&^%$/" + p.participantId + "," + type.value);
            Room r = room;
            out.add(() -> hostChanged.accept(r.id, p.participantId));
            return null;
        });
    }

    /** 指定联席主持人 */
    public void c(String id, String participantId, com.zalterix.base.a<Boolean> callback) {
        coHost(id, participantId, true, callback);
    }

    /** 撤销联席主持人 */
    public void d(String id, String participantId, com.zalterix.base.a<Boolean> callback) {
        coHost(id, participantId, false, callback);
    }

    private void coHost(String id, String participantId, boolean coHost, com.zalterix.base.a<Boolean> callback) {
        act(false, callback, true, out -> {
            Participant p = room.find(id) != null ? room.find(id) : room.find(participantId);
            if (!self.host) {
                return denied();
            }
            if (p == null) {
                return new q(1, "participant does NOT exist");
            }
            p.coHost = coHost;
            customMessage(out, coHost ? "allocateCohost" : "revokeCohost", p.participantId);
            return null;
        });
    }

    /** 焦点视频 (participantId 为空时取消) */
    public void b(String id, String participantId, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            command(out, "focus_Someone*&^%$/" + (participantId == null ? "" : participantId));
            return null;
        });
    }

    /** 移到等候室 {userIds: [...]} */
    public void a(JSONObject request, com.zalterix.base.a<Boolean> callback) {
        moveWaiting(request, 1, "move_to_waiting_room", callback);
    }

    /** 移出等候室 */
    public void b(JSONObject request, com.zalterix.base.a<Boolean> callback) {
        moveWaiting(request, 0, "move_to_meeting_room", callback);
    }

    private void moveWaiting(JSONObject request, int wait, String cmd, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            JSONArray ids = request == null ? null : request.optJSONArray("userIds");
            if (ids == null || ids.length() == 0) {
                return new q(1, "no participant");
            }
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < ids.length(); i++) {
                Participant p = room.find(ids.optString(i));
                if (p != null) {
                    p.joinMeetWait = wait;
                    list.append(list.length() == 0 ? "" : ",").append(p.id);
                }
            }
            command(out, cmd + "*&^%$/" + list);
            return null;
        });
    }

    /** 邀请: invited 已邀请名单, newInvite 新邀请 {userId, name, phone, mail} */
    public void a(JSONArray invited, JSONArray newInvite, boolean needConfirm, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            JSONArray all = new JSONArray();
            for (JSONArray list : new JSONArray[]{invited, newInvite}) {
                for (int i = 0; list != null && i < list.length(); i++) {
                    all.put(list.get(i));
                }
            }
            room.invited = all;
            toAll(out, ConferenceClient.a::g);
            return null;
        });
    }

    /** 邀请名单 (JSONArray) */
    public void g(com.zalterix.base.a<Object> callback) {
        Object[] result = new Object[1];
        act(false, callback, null, out -> {
            result[0] = new JSONArray(room.invited.toString());
            return null;
        }, result);
    }

    // ---- meeting controls ----

    /** 录制 start|stop|pause|resume */
    public void e(String recordStatus, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            toAll(out, o -> o.c(recordStatus));
            return null;
        });
    }

    /** 停止所有人的本地录制 */
    public void b(com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            for (Participant p : room.participants.values()) {
                if (p.localRecord != 0) {
                    p.localRecord = 0;
                    command(out, "stopParticipantRecord*&^%$/" + p.id);
                }
            }
            return null;
        });
    }

    /** 共享水印 */
    public void a(boolean enable, String participantId, int orientation, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            command(out, "watermark_share*&^%$/" + new JSONObject().put("shareWm", enable).put("shareWmType", orientation));
            return null;
        });
    }

    /** 倒计时 (全员): start 为 false 时结束 */
    public void a(boolean start, boolean showCountdown, int seconds, int delay, boolean autoPause, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            String from = self.id;
            toAll(out, start ? o -> o.a((long) seconds, autoPause, (long) delay, from) : o -> o.d(from));
            return null;
        });
    }

    /** 倒计时 (只对自己) */
    public void b(boolean start, boolean showCountdown, int seconds, int delay, boolean autoPause, com.zalterix.base.a<Boolean> callback) {
        act(false, callback, true, out -> {
            String from = self.id;
            out.add(() -> observe(start ? o -> o.a((long) seconds, autoPause, (long) delay, from) : o -> o.d(from)));
            return null;
        });
    }

    /** 结束倒计时 */
    public void c(com.zalterix.base.a<Boolean> callback) {
        a(false, false, 0, 0, false, callback);
    }

    /** 暂停倒计时 */
    public void c(boolean pause, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            toAll(out, o -> o.h(pause));
            return null;
        });
    }

    /** 暂停倒计时 (由某人的端发起) */
    public void a(String participantId, boolean pause, com.zalterix.base.a<Boolean> callback) {
        act(false, callback, true, out -> {
            toAll(out, o -> o.h(pause));
            return null;
        });
    }

    /** 允许参会人开视频 */
    public void e(boolean allow, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.f(allow));
    }

    /** 允许聊天 */
    public void f(boolean allow, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.g(allow));
    }

    /** 允许改名 */
    public void g(boolean allow, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.e(allow));
    }

    /** 允许共享 */
    public void d(boolean allow, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.b(allow));
    }

    /** 禁止批注 (应用收到成功后记下的是它的反面: MeetConferenceManager.setAllowAnnotation) */
    public void b(boolean forbid, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.c(!forbid));
    }

    /** 禁止抢共享 (同上: MeetConferenceManager.setAllowSeizeShare) */
    public void a(boolean forbid, com.zalterix.base.a<Boolean> callback) {
        flag(callback, o -> o.d(!forbid));
    }

    private void flag(com.zalterix.base.a<Boolean> callback, Consumer<a> event) {
        act(true, callback, true, out -> {
            toAll(out, event);
            return null;
        });
    }

    /** 等候室: 受邀的人是否直接入会, 开 / 关 */
    public void a(boolean inviteeEnter, boolean open, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            room.inviteeEnter = inviteeEnter;
            if (room.waitingRoom != open) {
                room.waitingRoom = open;
                command(out, open ? "open_waiting_room*&^%$" : "close_waiting_room*&^%$");
            }
            return null;
        });
    }

    /** 锁定会议 */
    public void h(boolean locked, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            room.locked = locked;
            command(out, locked ? "lock_conference*&^%$" : "unLock_conference*&^%$");
            return null;
        });
    }

    /** 入会静音 */
    public void i(boolean mute, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            command(out, mute ? "enter_mute_audio*&^%$" : "enter_unmute_audio*&^%$");
            return null;
        });
    }

    /** 允许参会人自己解除静音 */
    public void j(boolean allow, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            command(out, allow ? "allow_unmute*&^%$" : "not_allow_unmute*&^%$");
            return null;
        });
    }

    /** 主持人锁定 (参会人上传文件) */
    public void b(String participantId, boolean locked, com.zalterix.base.a<Boolean> callback) {
        act(true, callback, true, out -> {
            command(out, locked ? "allow_participant_upload*&^%$" : "not_allow_participant_upload*&^%$");
            return null;
        });
    }

    // ---- the media server's own side: its REST front (the replacement server) and a host console call these ----

    /** 主持人控制台开关会议的字幕 (ASR) 和会议纪要: 房间里的每个人收到 i(asr)、j(summary) */
    public static void asr(String roomId, boolean asr, boolean summary) {
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            if (r == null) {
                return;
            }
            r.asr = asr;
            r.summary = asr && summary;
        }
        serverEvent(roomId, o -> {
            o.i(asr);
            o.j(asr && summary);
        });
    }

    /**
     * 控制台送来的一段会议纪要 {value, todo, keyWords {词: 次数}, startTime, endTime}: 会议纪要开着时房间里的每个人收到
     * b(summary); 返回是否送出
     */
    public static boolean summary(String roomId, JSONObject summary) {
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            if (r == null || !r.summary) {
                return false;
            }
        }
        serverEvent(roomId, o -> o.b(summary));
        return true;
    }

    /** 房间的等候室是否开着、受邀的人是否直接入会 (REST 前端的入会应答报告它们) */
    public static boolean[] waitingRoom(String roomId) {
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            return new boolean[]{r != null && r.waitingRoom, r != null && r.inviteeEnter};
        }
    }

    /** 参会人 (按参会人 id) 是否在房间里 */
    public static boolean inRoom(String roomId, String participantId) {
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            return r != null && r.find(participantId) != null;
        }
    }

    /** 流 (按流 id) 由哪个参会人发布，房间里没有这个流时为 null */
    public static String origin(String roomId, String streamId) {
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            JSONObject stream = r == null ? null : r.streams.get(streamId);
            return stream == null ? null : stream.optString("origin");
        }
    }

    /** 白板共享结束 (服务器取消了白板共享): 房间里的每个人收到 f() */
    public static void whiteboardClosed(String roomId) {
        serverEvent(roomId, ConferenceClient.a::f);
    }

    private static void serverEvent(String roomId, Consumer<a> event) {
        List<Runnable> out = new ArrayList<>();
        synchronized (LOCK) {
            Room r = ROOMS.get(roomId);
            for (ConferenceClient c : r == null ? new ArrayList<ConferenceClient>() : r.clients) {
                out.add(() -> c.observe(event));
            }
        }
        run(out);
    }

    // ---- the room's answers ----

    private <T> void act(boolean hostOnly, com.zalterix.base.a<T> callback, T result, Action action) {
        act(hostOnly, callback, result, action, null);
    }

    /** 在房间上执行一个请求, 回答 callback (结果为 result, 或 computed[0]), 再把事件告诉各端 */
    @SuppressWarnings("unchecked")
    private <T> void act(boolean hostOnly, com.zalterix.base.a<T> callback, T result, Action action, Object[] computed) {
        List<Runnable> out = new ArrayList<>();
        q error;
        synchronized (LOCK) {
            if (room == null) {
                error = new q(MeetErrorCode.ERROR_AUDIO_CLIENT_NOT_START, "conference not joined");
            } else if (hostOnly && !manager()) {
                error = denied();
            } else {
                try {
                    error = action.run(out);
                } catch (JSONException e) {
                    error = new q(1, e.getMessage());
                }
            }
        }
        reply(callback, error, computed == null ? result : (T) computed[0], out);
    }

    private static <T> void reply(com.zalterix.base.a<T> callback, q error, T result, List<Runnable> out) {
        if (callback != null) {
            if (error == null) {
                callback.a(result);
            } else {
                callback.a(error);
            }
        }
        run(out);
    }

    private static void run(List<Runnable> out) {
        for (Runnable r : out) {
            r.run();
        }
    }

    private boolean manager() {
        return self.host || self.coHost;
    }

    private static q denied() {
        return new q(MeetErrorCode.ERROR_PERMISSION, "permission denied");
    }

    private void observe(Consumer<a> event) {
        for (a observer : observers) {
            event.accept(observer);
        }
    }

    private void toAll(List<Runnable> out, Consumer<a> event) {
        for (ConferenceClient c : room.clients) {
            out.add(() -> c.observe(event));
        }
    }

    private void toOthers(List<Runnable> out, Consumer<a> event) {
        for (ConferenceClient c : room.clients) {
            if (c != this) {
                out.add(() -> c.observe(event));
            }
        }
    }

    private void removeStream(Room r, String streamId, boolean participantLeft, List<Runnable> out) {
        r.streams.remove(streamId);
        for (ConferenceClient c : r.clients) {
            RemoteStream remote = c.streams.remove(streamId);
            if (remote != null) {
                remote.enabled = false;
                out.add(() -> c.observe(o -> o.a(streamId, remote, participantLeft)));
            }
            for (Iterator<Subscription> it = c.subscriptions.iterator(); it.hasNext(); ) {
                Subscription s = it.next();
                if (s.streamId.equals(streamId)) {
                    s.ended = true;
                    it.remove();
                    for (Subscription.SubscriptionObserver so : s.observers) {
                        out.add(so::onEnded);
                    }
                }
            }
        }
    }

    /** 文本消息: to 为空时发给所有人 (avTag "all"), 否则只发给 to (avTag "me") */
    private void message(List<Runnable> out, String to, String text) {
        boolean all = to == null || to.isEmpty();
        Participant target = all ? null : room.find(to);
        String from = self.id;
        for (ConferenceClient c : room.clients) {
            if (all || c.self == target) {
                out.add(() -> c.receive(text, from, all ? "all" : "me"));
            }
        }
    }

    private void receive(String text, String from, String avTag) {
        int n;
        synchronized (LOCK) {
            n = ++seq;
        }
        observe(o -> o.a(text, from, avTag, n));
    }

    /** 会控命令, 格式同 MeetCommands: MD5("core") + Base64("!@#$%" + cmd) */
    private void command(List<Runnable> out, String cmd) {
        message(out, null, CORE + base64("!@#$%" + cmd));
    }

    private void customMessage(List<Runnable> out, String type, String data) throws JSONException {
        JSONArray body = new JSONArray().put(new JSONObject().put("type", type).put("data", data));
        message(out, null, CORE + CUSTOM + base64(body.toString()));
    }

    private static RTCStatsReport stats(String type, String bytesKey, JSONObject info) {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> map = new HashMap<>();
        for (String kind : new String[]{"audio", "video"}) {
            if (info.has(kind)) {
                Map<String, Object> members = new HashMap<>();
                members.put("mediaType", kind);
                members.put("kind", kind);
                // Byte and packet counts stay at zero in every report, where WebRTC's outbound-rtp
                // and inbound-rtp counters grow as media flows, so a bitrate or loss worked out
                // from two reports here always comes to zero.
                members.put(bytesKey, BigInteger.ZERO);
                members.put("packetsReceived", 0L);
                members.put("packetsLost", 0);
                members.put("fractionLost", 0.0);
                if ("video".equals(kind)) {
                    // This is the nominal framerate from the stream's JSON (15 for the mixed
                    // streams), not a rate measured from frames as WebRTC reports it.
                    members.put("framesPerSecond", (double) info.optInt("framerate"));
                    members.put("outbound-rtp".equals(type) ? "framesEncoded" : "framesDecoded", 0L); // no media: no frames
                    Map<String, Object> track = new HashMap<>(); // the track's size, as WebRTC's "track" stats give it
                    track.put("kind", kind);
                    track.put("frameWidth", (long) info.optInt("width"));
                    track.put("frameHeight", (long) info.optInt("height"));
                    String trackId = "track_" + info.optString("id");
                    map.put(trackId, new RTCStats(now, "track", trackId, track));
                }
                String id = type + "_" + kind + "_" + info.optString("id");
                map.put(id, new RTCStats(now, type, id, members));
            }
        }
        return new RTCStatsReport(now, map);
    }

    private static JSONObject decodeToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(token);
        } catch (JSONException notJson) {
            try {
                return new JSONObject(new String(Base64.decode(token, Base64.DEFAULT), StandardCharsets.UTF_8));
            } catch (JSONException | IllegalArgumentException e) {
                return null;
            }
        }
    }

    /** 主持人: "host": true, 或替代服务器写的 "role": "host" */
    private static boolean isHost(JSONObject info) {
        return info.optBoolean("host") || "host".equals(info.optString("role"));
    }

    private static JSONObject copy(JSONObject info) {
        try {
            return new JSONObject(info.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
