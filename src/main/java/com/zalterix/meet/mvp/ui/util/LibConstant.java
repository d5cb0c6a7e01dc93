/*
 * Holds the in-meeting state that screens read and write as plain static fields, plus the
 * connection status and checks derived from it. Nothing here is synchronized except
 * UPLOADING_LOG_MAP, which is a concurrent map. resetState returns per-meeting values to their
 * defaults but leaves isInMeeting, currentMeetId, isLandscape, isFloatMode and UPLOADING_LOG_MAP
 * untouched.
 */
package com.zalterix.meet.mvp.ui.util;

import com.zalterix.meet.mvp.ui.bean.AsrSummaryBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会议中界面之间共享的状态：说话人、共享人、各画面和流的 id、连接状态、小窗模式等；离开会议时 resetState()
 */
public class LibConstant {

    /**
     * Only the two disconnect states count as unavailable in isNetAvailable; CONNECT and
     * EndOrLeave both pass.
     */
    public enum MeetConnectStatus {
        CONNECT,
        NET_DISCONNECT,     //本地网络断开
        ServerDisconnect,   //连不上服务器
        EndOrLeave          //会议结束或自己离开
    }

    /**
     * 正在上传的日志目录（目录名 -> 是否在上传）
     */
    public static final Map<String, Boolean> UPLOADING_LOG_MAP = new ConcurrentHashMap<>();

    public static MeetConnectStatus connectStatus = MeetConnectStatus.CONNECT;

    public static boolean isInMeeting;
    public static String currentMeetId = "";
    public static boolean isLandscape;
    public static boolean isFloatMode;              //悬浮窗（小窗）模式

    public static String activeSpeakerId = "";      //正在说话的人
    public static String framedSpeakerId = "";      //头像加了边框的说话人
    public static String sharePersonId = "";        //正在共享的人
    public static boolean isAllMuted;

    public static String shareViewId = "";          //显示共享流的画面
    public static String remoteViewId = "";         //显示远端视频的画面
    public static String shareStreamId = "";
    public static String remoteStreamId = "";

    public static boolean isInviting;
    public static String inviteType = "";
    public static boolean showCallBoard;
    public static boolean isDelayTaskRunning;
    public static boolean hasMessageType3;
    public static long discussEndSeconds;           //分组讨论结束倒计时（秒）

    /**
     * resetState clears this final list in place, so references held elsewhere stay valid, whereas
     * the keyword object is replaced by a new one.
     */
    public static final List<AsrSummaryBean> asrSummaryList = new ArrayList<>();
    public static JSONObject asrKeywordCounts = new JSONObject();

    /**
     * 与会议服务器连接正常（未断网、未断开）
     */
    public static boolean isNetAvailable() {
        // Written as "not one of the two disconnect states", so EndOrLeave also returns true.
        return connectStatus != MeetConnectStatus.NET_DISCONNECT && connectStatus != MeetConnectStatus.ServerDisconnect;
    }

    /**
     * isNetworkAvailable, isNetworkConnected, isNetworkStable and isNetConnected all just return
     * isNetAvailable.
     */
    public static boolean isNetworkAvailable() {
        return isNetAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetAvailable();
    }

    public static boolean isNetworkStable() {
        return isNetAvailable();
    }

    public static boolean isNetConnected() {
        return isNetAvailable();
    }

    /**
     * 自己正在共享
     */
    public static boolean isSharing() {
        // True when a share stream exists and the engine reports its id as one of this user's own
        // streams.
        return KTMeetEngine.isHaveShareStream() && KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId());
    }

    /**
     * 离开会议时清掉本次会议的状态
     */
    public static void resetState() {
        // Status goes back to CONNECT so the next meeting does not start out marked as
        // disconnected.
        connectStatus = MeetConnectStatus.CONNECT;
        activeSpeakerId = "";
        framedSpeakerId = "";
        sharePersonId = "";
        isAllMuted = false;
        shareViewId = "";
        remoteViewId = "";
        shareStreamId = "";
        remoteStreamId = "";
        isInviting = false;
        inviteType = "";
        showCallBoard = false;
        isDelayTaskRunning = false;
        hasMessageType3 = false;
        discussEndSeconds = 0;
        asrSummaryList.clear();
        asrKeywordCounts = new JSONObject();
    }
}
