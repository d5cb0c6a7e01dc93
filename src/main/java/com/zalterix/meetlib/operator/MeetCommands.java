/*
 * Builds remote-control commands and chat payloads for a meeting and sends them as chat messages
 * through MeetingFacade. Most commands are the string from MD5.MD5("core") followed by Base64 of a
 * body, where the body is a command name wrapped between "!@#$%" and "*&^%$". The name is
 * sometimes followed by "/" and a target id or query parameters. Custom messages and chat payloads
 * put MD5.MD5("customMsg") between that prefix and the Base64 body, and do not wrap the body in
 * markers. sendCommand passes a null recipient, while sendCommandTo passes a user id. Commands
 * sent without a callback pass null, so the caller never learns the outcome.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.Participant;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.SendMessageBean;
import com.zalterix.meetlib.util.Base64Utils;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.MD5;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MeetCommands {

    /**
     * 关闭某人的音频
     */
    public static void closeAudio(String participantId) {
        // A null or empty id sends nothing and calls no callback, so a skipped call looks the same
        // to the caller as a sent one.
        if (!TextUtils.isEmpty(participantId)) {
            // The id follows a "/" after the closing marker. The whole body is Base64-encoded as
            // one string before the prefix is put in front.
            String bodyStr = Base64Utils.encodeToString("!@#$%close&&audio*&^%$/" + participantId);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, null);
        }
    }

    /**
     * 打开某人的音频
     */
    public static void openAudio(String participantId) {
        if (!TextUtils.isEmpty(participantId)) {
            String bodyStr = Base64Utils.encodeToString("!@#$%open&&audio*&^%$/" + participantId);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, null);
        }
    }

    /**
     * 告诉主讲人某位参会者未连接到音频
     *
     * @param participant 参会者
     */
    public static void notConnectAudio(Participant participant) {
        // Only a null participant is rejected here; participant.id is appended as is, without the
        // emptiness check that closeAudio makes.
        if (participant == null) return;
        // 发送命令
        String bodyStr = Base64Utils.encodeToString("!@#$%not_connect_audio*&^%$/" + participant.id);
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 关闭所有不是哑麦的参与者的音频
     */
    public static void closeAllAudio() {
        // This body has no "/" and no id, so the command names no single target.
        String bodyStr = Base64Utils.encodeToString("!@#$%close&&all&&audio*&^%$"); // 关闭所有不是哑麦的参与者的音频
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 打开所有参会者的麦克风
     */
    public static void openAllAudio() {
        String bodyStr = Base64Utils.encodeToString("!@#$%open&&all&&audio*&^%$");
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 关闭某人的视频
     */
    public static void closeVideo(Participant participant) {
        if (participant == null) return;
        // 发送命令
        String bodyStr = Base64Utils.encodeToString("!@#$%close&&video*&^%$/" + participant.id);
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 打开某人的视频
     */
    public static void openVideo(Participant participant) {
        if (participant == null) return;
        // 发送命令
        String bodyStr = Base64Utils.encodeToString("!@#$%open&&video*&^%$/" + participant.id);
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 踢人
     */
    public static void kickoff(String participantId) {
        if (!TextUtils.isEmpty(participantId)) {
            String bodyStr = Base64Utils.encodeToString("!@#$%kickoff*&^%$/" + participantId);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, null);
        }
    }

    /**
     * 结束会议
     */
    public static void endMeeting(MeetCallBack<Void> callBack) {
        // Unlike the per-person audio and video commands, this one forwards the caller's callback,
        // so the result of the send is reported back.
        String bodyStr = Base64Utils.encodeToString("!@#$%endmeeting*&^%$");
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, callBack);
    }

    /**
     * 指令申请标注权限
     */
    public static void requestAnnotation(MeetCallBack<Void> callBack) {
        String bodyStr = Base64Utils.encodeToString("!@#$%requestAnnotation*&^%$");
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, callBack);
    }

    /**
     * 发送全部放下举手的命令
     */
    public static void allHandDown() {
        String bodyStr = Base64Utils.encodeToString("!@#$%allHandDown*&^%$");
        String cmd = MD5.MD5("core") + bodyStr;
        sendCommand(cmd, null);
    }

    /**
     * 同意举手解除哑麦
     *
     * @param userId      用户id
     */
    public static void agreeUnmute(String userId, MeetCallBack<Void> meetCallBack) {
        if (!TextUtils.isEmpty(userId)) {

            // The user id is logged before the command is built, and only when it is non-empty.
            LogUtils.debugInfo("同意举手：" + userId);

            String bodyStr = Base64Utils.encodeToString("!@#$%agree_unmute*&^%$/" + userId);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, meetCallBack);
        }

    }

    /**
     * 邀请参会者打开白板
     *
     * @param userId 用户id
     * @param width  白板宽度
     * @param height 白板高度
     * @param callBack 白板回调
     */
    public static void openWhiteBoard(String userId, int width, int height, final MeetCallBack<Void> callBack) {
        if (!TextUtils.isEmpty(userId)) {

            // For example, userId "u1" with width 1280 and height 720 gives the body
            // "!@#$%open_white_board*&^%$/u1?width=1280&height=720" before Base64 encoding.
            String bodyStr = Base64Utils.encodeToString("!@#$%open_white_board*&^%$/" + userId + "?width=" + width + "&height=" + height);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, callBack);
        }


    }

    /**
     * Every command helper in this class except sendChatMessageTo goes through here, with null as
     * the recipient.
     */
    public static void sendCommand(String cmd, MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().sendChatMessage(null, cmd, callBack);
    }

    /**
     * This is the same send as sendCommand, but it passes userId as the recipient instead of null.
     */
    public static void sendCommandTo(String userId, String cmd, MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().sendChatMessage(userId, cmd, callBack);
    }

    public static void sendCustomMsg(String message, MeetCallBack<Void> meetCallBack) {
        if (!TextUtils.isEmpty(message)) {
            // The custom-message frame is prefix + MD5.MD5("customMsg") + Base64(message); the
            // message text gets no markers.
            String separator = MD5.MD5("core");
            String customMsg = MD5.MD5("customMsg");
            String msgBody = Base64Utils.encodeToString(message);
            String cmd = separator + customMsg + msgBody;
            sendCommand(cmd, meetCallBack);
        }
    }

    public static void removeToWaitingRoom(List<String> participantIds, MeetCallBack<Void> voidMeetCallBack) {
        // A null list fails with code 0 through the callback, and nothing is sent.
        if (participantIds == null) {
            voidMeetCallBack.onFailed(0, "id为空");
            return;
        }
        // For example, ["a","b"] builds "/a,b," and the trailing comma is then cut to give "/a,b".
        // An empty list leaves "/", so the body ends with a bare slash.
        String ids = "/";
        for (String id : participantIds) {
            ids = ids + id + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }

        String base64checkBody = Base64Utils.encodeToString("!@#$%remove_to_waiting_room*&^%$" + ids);
        String cmd = MD5.MD5("core") + base64checkBody;

        sendCommand(cmd, voidMeetCallBack);
    }

    /**
     * 删除会议文件
     *
     * @param fileIds       文件ids
     * @param participantId 要删除会议文件的参会者id
     */
    public static void deleteMeetingFiles(String fileIds, String participantId, MeetCallBack<Void> voidMeetCallBack) {
        // Neither argument is checked for null or empty; both go into a query after a fixed "-1/".
        // For example, ids "f1,f2" and participant "p9" give
        // "...delete_meeting_files*&^%$-1/?ids=f1,f2&participantId=p9".
        String body = Base64Utils.encodeToString("!@#$%delete_meeting_files*&^%$-1/?ids=" + fileIds + "&participantId=" + participantId);
        String cmd = MD5.MD5("core") + body;
        sendCommand(cmd, voidMeetCallBack);
    }

    /**
     * 开启参会者分享权限
     */
    public static void allowParticipantShare(MeetCallBack<Void> voidMeetCallBack) {
        String body = Base64Utils.encodeToString("!@#$%allow_participant_share*&^%$");
        String cmd = MD5.MD5("core") + body;
        sendCommand(cmd, voidMeetCallBack);
    }


    /**
     * 屏蔽参会者分享权限
     */
    public static void disallowParticipantShare(MeetCallBack<Void> MeetCallBack) {
        String body = Base64Utils.encodeToString("!@#$%disallow_participant_share*&^%$");
        String cmd = MD5.MD5("core") + body;
        sendCommand(cmd, MeetCallBack);
    }

    /**
     * Builds {"type":"chat","data":...}, wraps it in a one-element JSON array, Base64-encodes the
     * array, and frames it like sendCustomMsg. If a JSONException is thrown, it is only printed,
     * and whatever fields were already put are still sent.
     */
    public static void sendChatMessage(SendMessageBean model, MeetCallBack<Void> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "chat");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id", model.getId());//消息id
            jsonObject1.put("type", model.getMsgInfoType());// 4回复
            jsonObject1.put("txt", model.getContent());
            jsonObject1.put("fileUrl", model.getFileUrl());
            jsonObject1.put("fileName", model.getFileName());
            jsonObject1.put("fileSize", model.getFileSize());
            // Only type 4 adds a nested "reply" object holding the replied message id and its
            // author's user id.
            if (model.getMsgInfoType() == 4) {
                JSONObject object = new JSONObject();
                object.put("id", model.getReplyMsgId());//消息id
                object.put("userId", model.getReplyUserId());
                jsonObject1.put("reply", object);
            }
            // "data" holds the inner object as a JSON string, not as a nested object, so a
            // receiver must parse it a second time.
            jsonObject.put("data", jsonObject1.toString());
            LogUtils.debugInfo("发送的message:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray array = new JSONArray();
        array.put(jsonObject);
        String separator = MD5.MD5("core");
        String customMsg = MD5.MD5("customMsg");
        String msgBody = Base64Utils.encodeToString(array.toString());
        String cmd = separator + customMsg + msgBody;
        sendCommand(cmd, callBack);
    }

    /**
     * Builds the same payload as sendChatMessage but sends it only to userId through
     * sendCommandTo.
     */
    public static void sendChatMessageTo(String userId, SendMessageBean model, MeetCallBack<Void> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "chat");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id", model.getId());//消息id
            jsonObject1.put("type", model.getMsgInfoType());// 4回复
            jsonObject1.put("txt", model.getContent());
            jsonObject1.put("fileUrl", model.getFileUrl());
            jsonObject1.put("fileName", model.getFileName());
            jsonObject1.put("fileSize", model.getFileSize());
            if (model.getMsgInfoType() == 4) {
                JSONObject object = new JSONObject();
                object.put("id", model.getReplyMsgId());//消息id
                object.put("userId", model.getReplyUserId());
                jsonObject1.put("reply", object);
            }
            jsonObject.put("data", jsonObject1.toString());
            LogUtils.debugInfo("发送的单message:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray array = new JSONArray();
        array.put(jsonObject);
        String separator = MD5.MD5("core");
        String customMsg = MD5.MD5("customMsg");
        String msgBody = Base64Utils.encodeToString(array.toString());
        String cmd = separator + customMsg + msgBody;
        sendCommandTo(userId, cmd, callBack);
    }

    /**
     * 关闭某位参会者的录屏
     *
     * @param participantId 参会者id
     */
    public static void stopParticipantRecord(String participantId) {
        // As with closeAudio, an empty id sends nothing, and the command always goes out without a
        // callback.
        if (!TextUtils.isEmpty(participantId)) {
            String bodyStr = Base64Utils.encodeToString("!@#$%stopParticipantRecord*&^%$/" + participantId);
            String cmd = MD5.MD5("core") + bodyStr;
            sendCommand(cmd, null);
        }
    }




    public static void onRecordStopped() {

    }
}
