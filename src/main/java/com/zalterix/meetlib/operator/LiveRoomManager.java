/*
 * Runs one live-broadcast room session from joining to leaving. joinLive posts an HTTP join
 * request and stores the returned participant id. It then calls connect, which registers
 * imListener on the chat-room singleton, and connectCloud, which logs in with the returned token,
 * enters the room through enterRoom and loads the guest or audience list through loadPersons. The
 * caller's callback gets onSuccess only after that list is stored; a failure at any step goes to
 * onFailed. Room messages arriving on imListener update the participants and audiences maps and
 * are forwarded to the LiveChatListener. raiseHand and sendGroupMessage publish JSON on the
 * entered room id.
 */
package com.zalterix.meetlib.operator;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.im.sdk.ChatRoom;
import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;
import com.zalterix.im.sdk.model.message.RoomMessage;
import com.zalterix.meetlib.callback.LiveChatListener;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.ChatType;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.ResponseUtil;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinLiveRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.JoinLiveResponseBean;
import com.zalterix.meetlib.http.response.LivePersonResponseBean;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.SendMessageBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SystemUtil;
import com.zalterix.meetlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds per-room state: the IM client, the entered room id, the caller's role, its own participant
 * id and two person maps. After release nulls the maps, the add, update and remove methods do
 * nothing and the getters return empty lists; a successful list load creates the maps again.
 */
public class LiveRoomManager {
    /**
     * Empty interface; the constructor stores the given instance and release sets the field back
     * to null.
     */
    interface Session {
    }

    /**
     * Set by connect from ChatRoom.getInstance() and reset to null by disconnect and release.
     * connectCloud, enterRoom, leaveRoom, raiseHand and sendGroupMessage all do nothing while it
     * is null, and in that case their callback is never invoked.
     */
    private ChatRoom imClient;
    private Session session;
    /**
     * Set only when enterRoom succeeds. raiseHand and sendGroupMessage require it to be non-empty,
     * and leaveRoom passes it to exitRoom.
     */
    private String conferenceId;//直播key
    /**
     * Audience until joinLive stores the caller's role. loadPersons uses it to choose which list
     * to fetch, and isAudience reports it.
     */
    private LiveRoleType roleType = LiveRoleType.audience;
    /**
     * Filled from the join response. raiseHand sends it as the payload id, and isSelf compares
     * against it.
     */
    private String participantId;//参会人id
    /**
     * Keyed by participant id. Written from Retrofit callbacks and from the serial message task,
     * and read by the getters, so a concurrent map is used.
     */
    private ConcurrentHashMap<String, MeetPersonBean> participants;//主持人和连麦人
    /**
     * Keyed by participant id. Filled by loadAudienceList and changed by the audience_enter,
     * audience_leave and raise_hand messages.
     */
    private ConcurrentHashMap<String, MeetPersonBean> audiences;//观众
    private LiveChatListener chatListener;


    /**
     * Both maps are created here, so adds work right away until release nulls them.
     */
    public LiveRoomManager(Session session) {
        this.session = session;
        participants = new ConcurrentHashMap<>();
        audiences = new ConcurrentHashMap<>();
    }

    /**
     * 直播事件监听
     */
    public void setChatListener(LiveChatListener chatListener) {
        this.chatListener = chatListener;
    }


    //直播im连接
    public void connect() {
        // Only the first call, or the first call after disconnect, fetches the singleton and adds
        // imListener, so calling connect again does not register the listener twice.
        if (null == imClient) {
            imClient = ChatRoom.getInstance();
            imClient.addListener(imListener);
        }
    }

    /**
     * This clears state but does not detach imListener from the IM client. disconnect does that,
     * so it has to run while imClient is still set, for example through exit before release.
     */
    public void release() {
        if (this.participants != null) {
            participants.clear();
            participants = null;
        }
        if (this.audiences != null) {
            audiences.clear();
            audiences = null;
        }
        session = null;
        chatListener = null;
        imClient = null;
        // Undoes the setIsLive(true) made when enterRoom succeeds.
        CacheDataUtil.setIsLive(false);


    }


    /**
     * 连接IM云服务
     *
     * @param cloudId 登录token
     */
    public void connectCloud(final String roomId, String cloudId, final MeetCallBack<Void> callback) {
        if (null != imClient) {
            LogUtils.debugInfo("connect yim cloud");
            imClient.connect(cloudId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    LogUtils.debugInfo("connect yim cloud success");
                    enterRoom(roomId, callback);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.debugInfo("connect yim cloud failed:" + msg);

                    if (null != callback) {
                        // Login failure ends the chain here, passing the SDK's code and message
                        // through.
                        callback.onFailed(code, msg);
                    }

                }

            });
        }
    }

    /**
     * Enters the room whose id is also the live key passed to joinLive, and on success hands the
     * same callback on to loadPersons.
     */
    public void enterRoom(final String roomId, final MeetCallBack<Void> callback) {
        if (imClient != null) {
            LogUtils.debugInfo("enter room :" + roomId);
            imClient.enterRoom(roomId, new ResultCallback<Void>() {

                @Override
                public void onSuccess(Void data) {
                    // The room id is stored only after a successful enter, so raiseHand and
                    // sendGroupMessage stay inactive until this point.
                    conferenceId = roomId;
                    CacheDataUtil.setIsLive(true);
                    LogUtils.debugInfo("enter room success");
                    // The caller's onSuccess is delayed until the person list has loaded, and a
                    // list failure is reported through the same callback.
                    loadPersons(callback);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.debugInfo("enter room failed:" + msg);
                    if (null != callback) {
                        callback.onFailed(code, msg);
                    }
                }

            });
        }
    }
    /**
     * Exits the room stored by enterRoom and reports the SDK result to the callback, if one is
     * given.
     */
    public void leaveRoom(final MeetCallBack<Void> callback) {
        if (imClient != null) {
            imClient.exitRoom(conferenceId, new ResultCallback<Void>() {

                @Override
                public void onSuccess(Void data) {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (null != callback) {
                        callback.onFailed(code, msg);
                    }
                }

            });
        }
    }

    /**
     * An audience member loads the guest list into participants; any other role loads the audience
     * list into audiences. For example, with roleType host, loadAudienceList runs and fills
     * audiences.
     */
    private void loadPersons(MeetCallBack<Void> callback) {
        if (roleType == LiveRoleType.audience) {
            loadGuestList(callback);
        } else {
            loadAudienceList(callback);
        }
    }


    /**
     * 举手
     */
    public void raiseHand(boolean isRaise, final MeetCallBack<Void> callback) {
        if (imClient != null && !TextUtils.isEmpty(conferenceId)) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", participantId);
                object.put("isRaise", isRaise);
                imClient.publishMessage(conferenceId, "raise_hand", object.toString(), true,
                        new ResultCallback<Void>() {

                            @Override
                            public void onSuccess(Void data) {
                                if (null != callback) {
                                    callback.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (null != callback) {
                                    callback.onFailed(code, msg);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Sends the message as a chat message in the room. The JSON keys written here (id, type, txt,
     * fileUrl, fileName, fileSize and reply) are the keys the chat case of imListener reads back.
     */
    public void sendGroupMessage(SendMessageBean sendMessageBean, final MeetCallBack<Void> callback) {
        LogUtils.debugInfo("发送直播 群聊");
        if (imClient != null && !TextUtils.isEmpty(conferenceId)) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", sendMessageBean.getId());
                object.put("type",  sendMessageBean.getMsgInfoType());
                object.put("txt", sendMessageBean.getContent());
                object.put("fileUrl", sendMessageBean.getFileUrl());
                object.put("fileName",  sendMessageBean.getFileName());
                object.put("fileSize",  sendMessageBean.getFileSize());
                //回复消息
                if (sendMessageBean.getMsgInfoType() == 4) {
                    JSONObject replyObject = new JSONObject();
                    replyObject.put("id", sendMessageBean.getReplyMsgId());
                    replyObject.put("userId", sendMessageBean.getReplyUserId());
                    object.put("reply", replyObject);
                }
                // The chat type string must match the chat case in imListener for receivers to
                // turn the message into a ConferenceMessage.
                imClient.publishMessage(conferenceId, "chat", object.toString(), true,
                        new ResultCallback<Void>() {

                            @Override
                            public void onSuccess(Void data) {
                                if (null != callback) {
                                    callback.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (null != callback) {
                                    callback.onFailed(code, msg);
                                }
                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 单聊
     */
    public void sendPrivateMessage(String id, SendMessageBean sendMessageBean,  final MeetCallBack<Void> callback) {
        LogUtils.debugInfo("发送直播 单聊");
        if (imClient != null && !TextUtils.isEmpty(conferenceId)) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", sendMessageBean.getId());
                object.put("type",  sendMessageBean.getMsgInfoType());
                object.put("txt", sendMessageBean.getContent());
                object.put("fileUrl", sendMessageBean.getFileUrl());
                object.put("fileName",  sendMessageBean.getFileName());
                object.put("fileSize",  sendMessageBean.getFileSize());
                //回复消息
                if (sendMessageBean.getMsgInfoType() == 4) {
                    JSONObject replyObject = new JSONObject();
                    replyObject.put("id", sendMessageBean.getReplyMsgId());
                    replyObject.put("userId", sendMessageBean.getReplyUserId());
                    object.put("reply", replyObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Detaches imListener and forgets the client, so the next connect fetches the singleton again
     * and registers the listener once more.
     */
    public void disconnect() {
        if (imClient != null) {
            imClient.disconnect();
            imClient.removeListener(imListener);
            imClient = null;
        }
    }

    /**
     * The role is stored first so that loadPersons later picks the right list. The previously
     * cached participant id is sent along, and a successful join replaces it in the cache. Failure
     * codes: password required gives MEETING_NEED_PASSWORD with a fixed prompt, a missing body or
     * an exception while handling gives 6008, and a transport failure gives -10.
     */
    public void joinLive(Context ctx, String userName, final String meetingLiveKey,
                         String userId, String nickname, LiveRoleType roleType,
                         final MeetCallBack<Void> callback) {
        this.roleType = roleType;
        JoinLiveRequestBean params = new JoinLiveRequestBean();
        params.setMeetingLiveKey(meetingLiveKey);
        params.setName(userName);
        params.setUserId(userId);
        params.setType(roleType.value);
        params.setParticipantId(CacheDataUtil.getJoinParticipantId());
        // Fixed SDK version string; getAppVersion falls back to this same string when no app
        // version name is cached.
        params.setSdkVersion("YXT-Android-release-20220309");
        params.setAppVersion(getAppVersion());
        params.setSystemVersion(SystemUtil.getSystemVersion());
        params.setUserAgent(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        Call<BaseResponse<JoinLiveResponseBean>> call = RetrofitUtil.getConferenceApi().joinLive(params);
        call.enqueue(new Callback<BaseResponse<JoinLiveResponseBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<JoinLiveResponseBean>> call, Response<BaseResponse<JoinLiveResponseBean>> response) {
                try {
                    // A null response or body is reported as 6008 with an empty message.
                    if (null != response && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            JoinLiveResponseBean responseBean = response.body().getData();
                            // Stored before connecting, so that isSelf and raiseHand work once the
                            // room is entered.
                            participantId = responseBean.getParticipantId();
                            CacheDataUtil.setJoinParticipantId(responseBean.getParticipantId());
                            CacheDataUtil.setLiveJoinResponse(responseBean);
                            // connect must come before connectCloud, because connectCloud does
                            // nothing while imClient is null. The live key is used as the room id.
                            connect();
                            connectCloud(meetingLiveKey, responseBean.getToken(), callback);
                        } else {
                            // The password case gets its own fixed message, so the caller can tell
                            // it apart from other server errors by its code.
                            if (response.body().getCode() == ErrorCode.MEETING_NEED_PASSWORD.code) {
                                callback.onFailed(ErrorCode.MEETING_NEED_PASSWORD.code, "请输入会议密码");
                            } else {
                                LogUtils.debugInfo("加会失败4");
                                callback.onFailed(response.body().getCode(), response.body().getMessage());
                            }
                        }
                    } else {
                        LogUtils.debugInfo("加会失败1");
                        callback.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("加会失败2");
                    callback.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JoinLiveResponseBean>> call, Throwable t) {
                // -10 marks a transport-level failure, and it is sent only when a callback is
                // given.
                if (null != callback) {
                    callback.onFailed(-10, t.getMessage());
                }
            }
        });
    }

    /**
     * 获取连麦嘉宾列表
     */
    public void loadGuestList(final MeetCallBack<Void> callback) {
        Call<BaseResponse<List<LivePersonResponseBean>>> call =
                RetrofitUtil.getConferenceApi().getAudienceFirstPage(CacheDataUtil.getConfId());
        call.enqueue(new Callback<BaseResponse<List<LivePersonResponseBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LivePersonResponseBean>>> call,
                                   Response<BaseResponse<List<LivePersonResponseBean>>> response) {
                try {
                    if (null != response && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            // The map is emptied rather than merged, so people missing from this
                            // response disappear. If release nulled it, a new map is created so
                            // that addParticipant will store entries again.
                            if (participants != null) {
                                participants.clear();
                            } else {
                                participants = new ConcurrentHashMap<>();
                            }
                            // A null data list throws inside the try block and is reported as
                            // 6008; null entries are skipped.
                            for (LivePersonResponseBean bean : response.body().getData()) {
                                if (null != bean) {
                                    addParticipant(bean.getId(),  bean.getName(),
                                            bean.getType() == LiveRoleType.host.value,
                                            bean.getHandUp() == 1);
                                }
                            }
                            // This is the final success of the joinLive chain when the caller is
                            // an audience member.
                            callback.onSuccess(null);
                        } else {
                            LogUtils.debugInfo("getLiveGuestPersonList失败4");
                            callback.onFailed(response.body().getCode(), response.body().getMessage());
                        }
                    } else {
                        LogUtils.debugInfo("getLiveGuestPersonList失败1");
                        callback.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("getLiveGuestPersonList失败2");
                    callback.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LivePersonResponseBean>>> call, Throwable t) {
                if (null != callback) {
                    callback.onFailed(-10, t.getMessage());
                }
            }
        });
    }

    /**
     * 获取观众列表
     */
    public void loadAudienceList(final MeetCallBack<Void> callback) {
        Call<BaseResponse<List<LivePersonResponseBean>>> call = RetrofitUtil.getConferenceApi().getAudienceSecondPage(CacheDataUtil.getConfId());
        call.enqueue(new Callback<BaseResponse<List<LivePersonResponseBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LivePersonResponseBean>>> call, Response<BaseResponse<List<LivePersonResponseBean>>> response) {
                try {
                    if (null != response && response.body() != null) {
                        if (ResponseUtil.isSuccess(response, response.body())) {
                            // Emptied, or created again after release, so the map holds exactly
                            // this response's audience members.
                            if (audiences != null) {
                                audiences.clear();
                            } else {
                                audiences = new ConcurrentHashMap<>();
                            }
                            for (LivePersonResponseBean bean : response.body().getData()) {
                                if (null != bean) {
                                    addAudience(bean.getId(),  bean.getName(), bean.getHandUp() == 1);
                                }
                            }

                            // This is the final success of the joinLive chain for roles other than
                            // audience.
                            callback.onSuccess(null);
                        } else {
                            LogUtils.debugInfo("getLiveAudiencePersonList 失败4");
                            callback.onFailed(response.body().getCode(), response.body().getMessage());
                        }
                    } else {
                        LogUtils.debugInfo("getLiveAudiencePersonList 失败1");
                        callback.onFailed(6008, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("getLiveAudiencePersonList 失败2");
                    callback.onFailed(6008, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LivePersonResponseBean>>> call, Throwable t) {
                if (null != callback) {
                    callback.onFailed(-10, t.getMessage());
                }
            }
        });
    }

    /**
     * Uses the cached app version name, or the SDK version string when the cached name is null or
     * empty.
     */
    private static String getAppVersion() {
        return TextUtils.isEmpty(CacheDataUtil.getAppVersionName()) ? "YXT-Android-release-20220309" :
                CacheDataUtil.getAppVersionName();
    }

    /**
     * Returns a new list each call, so changes to the list do not touch the map. The
     * MeetPersonBean objects are shared with the map, and the order follows ConcurrentHashMap
     * iteration, which is unspecified.
     */
    public List<MeetPersonBean> getParticipants() {
        return participants == null ? new ArrayList<MeetPersonBean>() : new ArrayList<>(participants.values());
    }

    public List<MeetPersonBean> getAudiences() {
        return audiences == null ? new ArrayList<MeetPersonBean>() : new ArrayList<>(audiences.values());
    }


    /**
     * The id is used as the map key and as both the id and participantId of the bean, so adding an
     * id again replaces the earlier entry, host flag included. Nothing is stored after release
     * until a list load creates the map again.
     */
    public void addParticipant(String id, String name, boolean isHost, boolean isRaiseHand) {
        if (participants != null) {
            MeetPersonBean person = new MeetPersonBean();
            person.setId(id);
            person.setParticipantId(id);
            person.setUser(name);
            person.setHost(isHost);
            person.setRaiseHand(isRaiseHand);
            participants.put(id, person);
        }

    }


    /**
     * Like addParticipant, but for audiences and with no host flag set; adding an id again
     * replaces the earlier entry.
     */
    public void addAudience(String id, String name, boolean isRaiseHand) {
        if (audiences != null) {
            MeetPersonBean person = new MeetPersonBean();
            person.setId(id);
            person.setParticipantId(id);
            person.setUser(name);
            person.setRaiseHand(isRaiseHand);
            audiences.put(id, person);
        }

    }

    /**
     * Removing an unknown id does nothing, and so does any call after release.
     */
    public void removeParticipant(String participantId) {
        if (participants != null) {
            participants.remove(participantId);
        }
    }

    /**
     * Only audience members are looked up. An id that is not in audiences is ignored, so a
     * raise_hand from a participant leaves both maps unchanged.
     */
    public void updateRaiseHand(String id, boolean isRaiseHand) {
        if (audiences != null) {
            MeetPersonBean audience = audiences.get(id);
            if (audience != null) {
                audience.setRaiseHand(isRaiseHand);
            }
        }

    }

    /**
     * Removing an unknown id does nothing, and so does any call after release.
     */
    public void removeAudience(String participantId) {
        if (audiences != null) {
            audiences.remove(participantId);
        }
    }

    /**
     * The audience type value selects audiences, and every other value selects participants. The
     * result is null when that map was released or the id is absent.
     */
    private MeetPersonBean getPerson(int participantType, String id) {
        if (participantType == LiveRoleType.audience.value) {
            if (audiences != null) {
                return audiences.get(id);
            }
        } else {
            if (participants != null) {
                return participants.get(id);
            }
        }
        return null;
    }


    /**
     * 是否观众
     */
    public boolean isAudience() {
        // Reflects the role passed to the last joinLive call, or audience before any join.
        return roleType == LiveRoleType.audience;
    }


    /**
     * False until a join has succeeded and stored participantId, and false for a null id.
     */
    public boolean isSelf(String id) {
        return !TextUtils.isEmpty(participantId) && participantId.equals(id);
    }

    /**
     * Fire-and-forget exit: leaveRoom's result is ignored and disconnect runs at once without
     * waiting for it. leaveRoom reads imClient before disconnect sets it to null.
     */
    public void exit() {
        leaveRoom(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
        disconnect();
    }

    /**
     * 根据参会人员id
     */
    public MeetPersonBean getParticipant(String id) {
        return participants != null ? participants.get(id) : null;
    }

    /**
     * 监听回调
     */
    private final RoomListener imListener = new RoomListener() {

        @Override
        public void onMessageReceived(List<RoomMessage> messageList) {
            // Each received batch is posted as one task named liveMsg, and inside it the messages
            // are handled in list order.
            TM.postSerial(new Runnable() {
                @Override
                public void run() {
                    for (RoomMessage message : messageList) {
                        // The try block wraps each message, so a malformed message is skipped and
                        // the rest of the batch is still handled.
                        try {
                            if (null != message && !TextUtils.isEmpty(message.getType())) {
                                switch (message.getType()) {
                                    // Updates the hand state first, then passes the listener the
                                    // bean taken from audiences. That bean is null if the sender
                                    // is not a known audience member.
                                    case "raise_hand":
                                        JSONObject jsonObject = new JSONObject(message.getData());
                                        String lid = jsonObject.optString("id");
                                        if (!TextUtils.isEmpty(lid)) {
                                            updateRaiseHand(lid, jsonObject.optBoolean("isRaise"));
                                            chatListener.onAudienceRaiseHand(getPerson(LiveRoleType.audience.value, lid), jsonObject.optBoolean("isRaise"));
                                        }
                                        break;
                                    // Hosts are stored in participants with isHost true, and the
                                    // listener is told the host role.
                                    case "host_enter":
                                        JSONObject jobject = new JSONObject(message.getData());
                                        String host_uid = jobject.optString("id");
                                        if (!TextUtils.isEmpty(host_uid)) {
                                            String huser = jobject.optString("name");
                                            addParticipant(host_uid, huser, true, false);
                                            chatListener.onPersonEnter(host_uid, huser, LiveRoleType.host);
                                        }
                                        break;
                                    // Removes the host from participants; the name reported to the
                                    // listener comes from the message, not from the map.
                                    case "host_leave":
                                        JSONObject jsonh = new JSONObject(message.getData());
                                        String host_id = jsonh.optString("id");
                                        if (!TextUtils.isEmpty(host_id)) {
                                            removeParticipant(host_id);
                                            chatListener.onPersonLeave(host_id, jsonh.optString("name"), LiveRoleType.host);
                                        }
                                        break;
                                    // Guests are stored in participants with isHost false and
                                    // reported with the guest role.
                                    case "participant_enter":
                                        JSONObject json1 = new JSONObject(message.getData());
                                        String pid = json1.optString("id");
                                        if (!TextUtils.isEmpty(pid)) {
                                            String puser = json1.optString("name");
                                            addParticipant(pid, puser, false, false);
                                            chatListener.onPersonEnter(pid, puser, LiveRoleType.guest);
                                        }
                                        break;
                                    case "participant_leave":
                                        JSONObject json2 = new JSONObject(message.getData());
                                        // This local variable holds the leaving person's id and
                                        // hides the participantId field inside this case.
                                        String participantId = json2.optString("id");
                                        if (!TextUtils.isEmpty(participantId)) {
                                            removeParticipant(participantId);
                                            chatListener.onPersonLeave(participantId, json2.optString("name"), LiveRoleType.guest);
                                        }
                                        break;

                                    // New audience members start with their hand lowered.
                                    case "audience_enter":
                                        JSONObject json3 = new JSONObject(message.getData());
                                        String aid = json3.optString("id");
                                        if (!TextUtils.isEmpty(aid)) {
                                            String auser = json3.optString("name");
                                            addAudience(aid, auser, false);
                                            chatListener.onPersonEnter(aid, auser, LiveRoleType.audience);
                                        }
                                        break;
                                    case "audience_leave":
                                        JSONObject json4 = new JSONObject(message.getData());
                                        String audienceId = json4.optString("id");
                                        if (!TextUtils.isEmpty(audienceId)) {
                                            removeAudience(audienceId);
                                            chatListener.onPersonLeave(audienceId, json4.optString("name"), LiveRoleType.audience);
                                        }
                                        break;
                                    // The sender is read from the participantId and userName keys,
                                    // which sendGroupMessage does not write. The id key, which it
                                    // does write, becomes the message id.
                                    case "chat":
                                        JSONObject json = new JSONObject(message.getData());
                                        String senderId = json.optString("participantId");
                                        String senderName = json.optString("userName");
                                        ConferenceMessage msg = new ConferenceMessage();
                                        //生成唯一id
                                        msg.setId(UUID.randomUUID().toString());
                                        msg.setChatTime(TimeUtil.getCurrentDate());
                                        msg.setConferenceId(conferenceId);
                                        msg.setMessageType(ChatType.ALL);//直播间的聊天是群聊
                                        //消息类型
                                        msg.setMsgInfoType(json.optInt("type"));
                                        //消息内容
                                        if(json.optInt("type")==0){
                                            msg.setChatMsg(json.optString("txt"));
                                        }else if(json.optInt("type")==1){
                                            msg.setFileUrl(json.optString("fileUrl"));
                                        }else if(json.optInt("type")==2){
                                            msg.setFileName(json.optString("fileName"));
                                            msg.setFileSize(json.optString("fileSize"));
                                            msg.setFileUrl(json.optString("fileUrl"));
                                        }else if(json.optInt("type")==3){
                                            msg.setChatMsg(json.optString("txt"));
                                        }else if(json.optInt("type")==4){
                                            msg.setChatMsg(json.optString("txt"));
                                            //回复消息
                                            JSONObject replyObject = new JSONObject(json.optString("reply"));
                                            msg.setReplyMsgId(replyObject.optString("id"));
                                            msg.setReplyUserId(replyObject.optString("userId"));
                                        }else if(json.optInt("type")==5){
                                            msg.setChatMsg(json.optString("txt"));
                                        }

                                        //消息id
                                        msg.setMsgId(json.optString("id"));
                                        //发送人id
                                        msg.setSendUserId(senderId);

                                        //发送人名称
                                        msg.setSendUserName(senderName);

                                        // Unlike the other cases, this call checks chatListener
                                        // for null first.
                                        if (null != chatListener) {
                                            chatListener.onMessageReceived(msg);
                                        }
                                        break;
                                    // The live-end signal carries no payload and is passed
                                    // straight to the listener.
                                    case "live_end":
                                        chatListener.onLiveEnd();
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "liveMsg");
        }

        //IM监听
        @Override
        public void onReconnecting() {
            if (null != chatListener) {
                chatListener.onReconnecting();
            }
        }

        @Override
        public void onReconnected() {
            if (null != chatListener) {
                chatListener.onReconnectSuccess();
            }
        }

        @Override
        public void onDisconnected() {
            if (null != chatListener) {
                chatListener.onDropByServer();
            }
        }

    };


}
