/*
 * Static, process-wide cache of meeting session state: the login, create, join and live-join
 * responses plus per-meeting flags that many callers read and write. setJoinResponseBean copies
 * most fields of a join response into separate static fields, and later individual setters can
 * override those copies. Other getters read the cached response objects directly, so two getters
 * that look alike can disagree once a setter has run. Most String getters turn null or empty
 * values into "". clearData resets the meeting-scoped fields but leaves the cached login and join
 * responses in place, and no method here is synchronized.
 */
package com.zalterix.meetlib.util;

import android.text.TextUtils;

import com.zalterix.meetlib.constans.CountDownStatus;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.http.response.JoinLiveResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.SfuResponseBean;
import com.zalterix.meetlib.model.UserJoinPermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * cache data
 */
public class CacheDataUtil {
    private static String userId;
    /**
     * Participant id set explicitly through setJoinParticipantId; it is separate from the
     * participant id inside the cached join response, which getJoinParticipantId2 and
     * getJoinResponseBeanParticipantId read, and it is the one isMySelfIsPresenter compares
     * against.
     */
    private static String joinParticipantId;
    private static UserJoinPermissionBean userJoinPermissionBean;
    private static String orgId;//组织ID
    private static String roomName;//云视讯房间名称
    private static int conferenceType;//会议类型
    /**
     * Starts true; setJoinResponseBean and setUserJoinPermissionBean both overwrite it, so
     * whichever of them runs last decides the value, and clearData puts it back to true.
     */
    private static boolean isAllowParticipantUnmute = true;//是否允许参模申请麦序
    private static String whiteBoardUrl;
    private static String annotationUrl;
    private static String hostId;//主持人id
    private static String roomId;//房间id
    private static String confId;
    /**
     * Null until a join response or setRecordStatus supplies a value, and clearData sets it back
     * to null, so callers of getRecordStatus must handle null.
     */
    private static RecordStatus recordStatus;
    private static String agenda;//会议议题
    private static long duration;//会议时长
    private static String joinName;//会议加入人名称
    /**
     * The join response object itself is kept so that several getters can read it live, and
     * setAllowParticipantUpload, setShareWm and setShareWmType change it in place; clearData does
     * not drop it, so those getters keep returning the last meeting's values.
     */
    private static JoinResponseBean joinResponseBean;

    public static String getJoinName() {
        return joinName;
    }

    public static boolean isOpenWaitingRoom() {
        return openWaitingRoom;
    }

    public static void setOpenWaitingRoom(boolean openWaitingRoom) {
        CacheDataUtil.openWaitingRoom = openWaitingRoom;
    }

    /**
     * Filled from the join response and reset to false by clearData.
     */
    private static boolean openWaitingRoom;//是否开启等候室
    private static boolean allowInviteJoin; //允许邀请人加入
    private static String appId;

    public static boolean isAllowInviteJoin() {
        return allowInviteJoin;
    }

    public static void setAllowInviteJoin(boolean allowInviteJoin) {
        CacheDataUtil.allowInviteJoin = allowInviteJoin;
    }

    /**
     * Resets meeting-scoped fields for the next meeting. loginResponseBean, joinResponseBean,
     * confId, agenda, annotationUrl, roomId, appId, the countdown fields, the announcement fields
     * and the seize-share, annotation, chat, video and rename flags all keep their values.
     * allowShare becomes false here even though its field starts as true.
     */
    public static void clearData() {
        //清空sfu地址缓存
        clearSfuAddress();
        isGroupDiscussGoing = false;
        mainDiscussParticipantId = null;
        createResponseBean = null;
        mainMeetingKey = null;
        mainMeetingSubject = null;
        meetingKey = null;
        userId = null;
        joinParticipantId = null;
        roomName = null;
        joinName = null;
        conferenceType = 0;
        duration = 0;
        orgId = null;
        meetingPwd = null;
        hostId = null;
        userJoinPermissionBean = null;
        rtmpStreamId = null;
        isAllowParticipantUnmute = true;
        isJoinMuteAudio = false;
        recordStatus = null;
        whiteBoardOwnerID = null;
        whiteBoardUrl = null;
        openWaitingRoom = false;
        allowInviteJoin = false;
        documentsSize = 0;
        allowShare = false;
        mainParticipantId = null;
        owtId = null;
        asrEnable = false;
        asrSummaryEnable = false;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        CacheDataUtil.appId = appId;
    }


    public static void setCreateResponseBean(CreateResponseBean bean) {
        createResponseBean = bean;
    }

    public static CreateResponseBean getCreateResponseBean() {
        return createResponseBean;
    }

    /**
     * Gives "" both when no create response is cached and when its meeting key is empty.
     */
    public static String getCreateResponseMeetingKey() {
        if (null != createResponseBean && !TextUtils.isEmpty(createResponseBean.getMeetingKey())) {
            return createResponseBean.getMeetingKey();
        }
        return "";
    }

    /**
     * 是否允许举手
     */
    public static boolean isAllowParticipantUpload() {
        // Without a cached join response the answer is false; the setter below ignores writes in
        // that case, so this flag can only change after a non-null join response is stored.
        if (null == joinResponseBean) return false;

        return joinResponseBean.isAllowParticipantUpload();
    }

    public static void setAllowParticipantUpload(boolean canHandUp) {
        if (null == joinResponseBean) return;
        // Writes into the cached response object instead of a separate field, so the next
        // isAllowParticipantUpload call sees the new value.
        joinResponseBean.setAllowParticipantUpload(canHandUp);
    }

    public static boolean isIsJoinMuteAudio() {
        return isJoinMuteAudio;
    }

    public static void setIsJoinMuteAudio(boolean isJoinMuteAudio) {
        CacheDataUtil.isJoinMuteAudio = isJoinMuteAudio;
    }

    /**
     * Defaults to false; setJoinResponseBean overwrites it from the response's enter-meeting mute
     * setting.
     */
    private static boolean isJoinMuteAudio;//默认非静音加入

    public static String getRtmpStreamId() {
        // Normalises null to "" and stores that, so after the first read the field holds ""
        // instead of null; getWhiteBoardUrl, getAnnotationUrl, getWhiteBoardOwnerID and
        // getRoomName follow the same pattern.
        if (TextUtils.isEmpty(rtmpStreamId)) {
            rtmpStreamId = "";
        }
        return rtmpStreamId;
    }

    public static String getWhiteBoardUrl() {
        if (TextUtils.isEmpty(whiteBoardUrl)) {
            whiteBoardUrl = "";
        }
        return whiteBoardUrl;
    }

    public static void setWhiteBoardUrl(String whiteBoardUrl) {
        CacheDataUtil.whiteBoardUrl = whiteBoardUrl;
    }

    public static String getAnnotationUrl() {
        if (TextUtils.isEmpty(annotationUrl)) {
            annotationUrl = "";
        }
        return annotationUrl;
    }

    public static void setAnnotationUrl(String annotationUrl) {
        CacheDataUtil.annotationUrl = annotationUrl;
    }

    /**
     * The field starts as "" but clearData sets it to null; this getter turns it back into "" on
     * the next read.
     */
    public static String getWhiteBoardOwnerID() {
        if (TextUtils.isEmpty(whiteBoardOwnerID)) {
            whiteBoardOwnerID = "";
        }
        return whiteBoardOwnerID;
    }

    public static void setWhiteBoardOwnerID(String whiteBoardOwnerID) {
        CacheDataUtil.whiteBoardOwnerID = whiteBoardOwnerID;
    }

    public static void setRtmpStreamId(String rtmpStreamId) {
        CacheDataUtil.rtmpStreamId = rtmpStreamId;
    }

    private static String rtmpStreamId;//保存rtmp视频流Id
    /**
     * Initialised to "" so reads before any setter see an empty id.
     */
    private static String whiteBoardOwnerID = "";//白板拥有者id
    private static String appVersionName;

    public static String getRoomName() {
        if (TextUtils.isEmpty(roomName)) {
            roomName = "";
        }
        return roomName;
    }

    public static boolean isIsAllowParticipantUnmute() {
        return isAllowParticipantUnmute;
    }

    public static void setIsAllowParticipantUnmute(boolean isAllowParticipantUnmute) {
        CacheDataUtil.isAllowParticipantUnmute = isAllowParticipantUnmute;
    }

    public static void setOrgId(String orgId) {
        CacheDataUtil.orgId = orgId;
    }

    public static JoinResponseBean getJoinResponseBean() {
        return joinResponseBean;
    }

    /**
     * With a null argument only the reference is cleared and every copied field keeps its old
     * value. With a non-null response the fields below are overwritten, replacing anything set
     * earlier through individual setters, so setters meant to take precedence must be called after
     * this one.
     */
    public static void setJoinResponseBean(JoinResponseBean joinResponseBean) {
        CacheDataUtil.joinResponseBean = joinResponseBean;
        if (null != joinResponseBean) {
            CacheDataUtil.confId = joinResponseBean.getConfId();
            CacheDataUtil.duration = joinResponseBean.getDuration();
            CacheDataUtil.isMeetLocking = joinResponseBean.isLocking();
            CacheDataUtil.whiteBoardUrl = joinResponseBean.getShareWbUrl();
            CacheDataUtil.annotationUrl = joinResponseBean.getAnnotationUrl();
            CacheDataUtil.isBeautify = joinResponseBean.isBeautify();
            CacheDataUtil.isAllowParticipantUnmute = joinResponseBean.isAllowParticipantUnmute();
            CacheDataUtil.isJoinMuteAudio = joinResponseBean.isEnterMeetMute();
            CacheDataUtil.focusUsrId = joinResponseBean.getFocusParticipantId();
            CacheDataUtil.hostId = joinResponseBean.getHostId();
            CacheDataUtil.agenda = joinResponseBean.getAgenda();
            // The raw status from the response is converted through RecordStatus.getStatus before
            // it is cached.
            CacheDataUtil.recordStatus = RecordStatus.getStatus(joinResponseBean.getRecordStatus());
            CacheDataUtil.allowInviteJoin = joinResponseBean.isAllowInviteeEnter();
            CacheDataUtil.openWaitingRoom = joinResponseBean.isOpenWaitingRoom();
            // The count is only written when the file list is non-null and non-empty; for example,
            // a count of 3 from an earlier meeting stays 3 if the next response has an empty list,
            // unless clearData has reset it to 0 first.
            if (!(null == joinResponseBean.getFileList() || joinResponseBean.getFileList().isEmpty())) {
                CacheDataUtil.documentsSize = joinResponseBean.getFileList().size();
            }
            CacheDataUtil.allowShare = joinResponseBean.isAllowParticipantShare();
            CacheDataUtil.allowSeizeShare = joinResponseBean.isAllowParticipantSeizeShare();
            CacheDataUtil.allowAnnotation = joinResponseBean.isAllowParticipantAnnotation();
            CacheDataUtil.openCountdownVoice = joinResponseBean.isOpenCountdownVoice();
            CacheDataUtil.countDownTime = joinResponseBean.getCountdownTime();
            CacheDataUtil.remainingTime = joinResponseBean.getCountdownRemindTime();
            // The raw status value stored here is what isOpenCountdown and isPauseCountdown
            // compare against the CountDownStatus values.
            CacheDataUtil.countdownStatus = joinResponseBean.getCountdownStatus();
            CacheDataUtil.allowChat = joinResponseBean.isAllowParticipantChat();
            CacheDataUtil.allowOpenVideo = joinResponseBean.isAllowParticipantOpenVideo();
            CacheDataUtil.allowUpdateName = joinResponseBean.isAllowParticipantUpdateName();
            CacheDataUtil.announcement = joinResponseBean.getAnnouncementContent();
            CacheDataUtil.announcementSenderId = joinResponseBean.getAnnouncementSenderId();
            announcementSenderName = joinResponseBean.getAnnouncementSenderName();
            asrEnable = joinResponseBean.isAsring();
            asrSummaryEnable = joinResponseBean.isRealtimeSummaryEnable();
        }
    }

    private static int documentsSize;//文档资料数量

    public static int getDocumentsSize() {
        return documentsSize;
    }

    public static void setDocumentsSize(int documentsSize) {
        CacheDataUtil.documentsSize = documentsSize;
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static void setAppVersionName(String appVersionName) {
        CacheDataUtil.appVersionName = appVersionName;
    }

    public static UserJoinPermissionBean getUserJoinPermissionBean() {
        return userJoinPermissionBean;
    }

    /**
     * A non-null bean overwrites the unmute flag before it is stored; a null bean is stored as
     * null and leaves the flag unchanged.
     */
    public static void setUserJoinPermissionBean(UserJoinPermissionBean userJoinPermissionBean) {
        if (userJoinPermissionBean != null) {
            isAllowParticipantUnmute = userJoinPermissionBean.isAllowParticipantUnmute();
        }
        CacheDataUtil.userJoinPermissionBean = userJoinPermissionBean;
    }

    /**
     * 设置房间名称
     */
    public static void setRoomName(String roomName) {
        CacheDataUtil.roomName = roomName;
    }

    /**
     * 获取会议类型
     */
    public static int getConferenceType() {
        return conferenceType;
    }

    /**
     * 设置会议类型
     */
    public static void setConferenceType(int conferenceType) {
        CacheDataUtil.conferenceType = conferenceType;
    }

    /**
     * Has the same effect as setLoginBean; both replace the cached login response that the
     * login-based getters read.
     */
    public static void setLoginResponseBean(LoginResponseBean loginResponseBean) {
        CacheDataUtil.loginResponseBean = loginResponseBean;
    }

    public static void setMeetingKey(String meetingKey) {
        CacheDataUtil.meetingKey = meetingKey;
    }

    public static String getLoginToken() {
        // Gives "" when no login response is cached or its token is empty.
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getToken())) {
            return loginResponseBean.getToken();
        }
        return "";
    }

    /**
     * Reads the id from the cached login response, not the userId field.
     */
    public static String getUserId() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getId())) {
            return loginResponseBean.getId();
        }
        return "";
    }

    /**
     * Returns the explicitly set id, or "" when it is null or empty.
     */
    public static String getJoinParticipantId() {
        if (!TextUtils.isEmpty(joinParticipantId)) {
            return joinParticipantId;
        }
        return "";
    }

    /**
     * participantId from the cached join response.
     */
    public static String getJoinParticipantId2() {
        // Reads the participant id from the cached join response, so it can differ from
        // getJoinParticipantId, which uses the separately set field.
        if (null != joinResponseBean && !TextUtils.isEmpty(joinResponseBean.getParticipantId())) {
            return joinResponseBean.getParticipantId();
        }
        return "";
    }


    public static String getMeetSubject() {
        if (null != joinResponseBean && !TextUtils.isEmpty(joinResponseBean.getSubject())) {
            return joinResponseBean.getSubject();
        }
        return "";
    }

    public static void setJoinParticipantId(String joinParticipantId) {
        CacheDataUtil.joinParticipantId = joinParticipantId;
    }

    private static LoginResponseBean loginResponseBean;
    private static CreateResponseBean createResponseBean;

    public static String getUserName() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getName())) {
            return loginResponseBean.getName();
        }
        return "";
    }

    public static String getMeetingKey() {
        if (!TextUtils.isEmpty(meetingKey)) {
            return meetingKey;
        }
        return "";
    }

    private static String meetingKey;//会议号
    private static String meetingPwd = "";//会议密码

    public static String getMeetingPwd() {
        if (!TextUtils.isEmpty(meetingPwd)) {
            return meetingPwd;
        }
        return "";
    }

    public static void setMeetingPwd(String pwd) {
        meetingPwd = pwd;
    }

    public static String getPhone() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getPhone())) {
            return loginResponseBean.getPhone();
        }
        return "";
    }

    /**
     * Returns null rather than an empty list when there is no login response or it has no numbers,
     * so callers must check for null.
     */
    public static List<LoginResponseBean.PstnBean> getLoginPstnCallInNumbers() {
        if (null != loginResponseBean && null != loginResponseBean.getPstnCallInNumbers()) {
            return loginResponseBean.getPstnCallInNumbers();
        }
        return null;
    }

    public static List<LoginResponseBean.PstnBean> getPstnCallInNumbers() {
        // Same null contract as the login variant, but reads the cached join response.
        if (null != joinResponseBean && null != joinResponseBean.getPstnCallInNumbers()) {
            return joinResponseBean.getPstnCallInNumbers();
        }
        return null;
    }

    public static String getMail() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getMail())) {
            return loginResponseBean.getMail();
        }
        return "";
    }

    public static String getOrgName() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getOrgName())) {
            return loginResponseBean.getOrgName();
        }

        return "";
    }

    /**
     * Lookup order is an id set through setOrgId, then the login response's org id, then "". For
     * example, if setOrgId was never called and the login response carries an org id, that org id
     * is returned.
     */
    public static String getOrgId() {
        if (!TextUtils.isEmpty(orgId)) {
            return orgId;
        }

        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getOrgId())) {
            return loginResponseBean.getOrgId();
        }

        return "";
    }

    /**
     * 设置主持人Id
     */
    public static void setHostId(String id) {
        hostId = id;
    }

    /**
     * Reads the field filled by the join response or by setHostId, so after setHostId it can
     * differ from getJoinHostId, which always reads the cached response.
     */
    public static String getHostId() {
        if (!TextUtils.isEmpty(hostId)) {
            return hostId;
        }

        return "";
    }

    /**
     * Join....接口获取得到主持人的ID
     */
    public static String getJoinHostId() {
        if (null != joinResponseBean && !TextUtils.isEmpty(joinResponseBean.getHostId())) {
            return joinResponseBean.getHostId();
        }
        return "";
    }

    public static String getConfId() {
        if (!TextUtils.isEmpty(confId)) {
            return confId;
        }

        return "";
    }

    /**
     * Gives the same result as getJoinParticipantId2.
     */
    public static String getJoinResponseBeanParticipantId() {
        if (null != joinResponseBean && !TextUtils.isEmpty(joinResponseBean.getParticipantId())) {
            return joinResponseBean.getParticipantId();
        }
        return "";
    }

    public static boolean isAllowVideoTerminal() {
        // Each login-based permission check below returns false when no login response is cached.
        if (null != loginResponseBean) {
            return loginResponseBean.isVideoTerminal();
        }
        return false;
    }

    public static boolean isAllowPstn() {
        if (null != loginResponseBean) {
            return loginResponseBean.isPstn();
        }
        return false;
    }

    public static boolean isAllowTranslate() {
        if (null != loginResponseBean) {
            return loginResponseBean.isTranslate();
        }
        return false;
    }

    public static boolean isAllowRecord() {
        if (null != loginResponseBean) {
            return loginResponseBean.isRecord();
        }
        return false;
    }

    public static RecordStatus getRecordStatus() {
        return recordStatus;
    }

    public static void setRecordStatus(RecordStatus status) {
        recordStatus = status;
    }

    public static boolean isAllowLive() {
        if (null != loginResponseBean) {
            return loginResponseBean.isLive();
        }
        return false;
    }

    public static boolean isAllowLockConference() {
        if (null != loginResponseBean) {
            return loginResponseBean.isLockConference();
        }
        return false;
    }

    public static boolean isAllowShareScreen() {
        if (null != loginResponseBean) {
            return loginResponseBean.isShareScreen();
        }
        return false;
    }

    public static boolean isAllowShareInfo() {
        if (null != loginResponseBean) {
            return loginResponseBean.isShareInfo();
        }
        return false;
    }

    public static boolean isAllowSms() {
        if (null != loginResponseBean) {
            return loginResponseBean.isSms();
        }
        return false;
    }

    /**
     * Gives -1 when no login response is cached.
     */
    public static int getLoginType() {
        if (null != loginResponseBean) {
            return loginResponseBean.getType();
        }
        return -1;
    }

    private static boolean isBeautify;
    private static boolean isMeetLocking;

    public static boolean isIsMeetLocking() {
        return isMeetLocking;
    }

    public static void setIsMeetLocking(boolean isMeetLocking) {
        CacheDataUtil.isMeetLocking = isMeetLocking;
    }

    /**
     * Starts as ""; setJoinResponseBean replaces it with the response's focus participant id,
     * which may be null, and the getter returns it without normalising.
     */
    private static String focusUsrId = "";

    public static void setFocusUserId(String id) {
        focusUsrId = id;
    }

    public static String getFocusUsrId() {
        return focusUsrId;
    }

    public static LoginResponseBean getLoginResponseBean() {
        return loginResponseBean;
    }

    public static void setLoginBean(LoginResponseBean bean) {
        loginResponseBean = bean;
    }

    public static String getLoginResponseMeetingKey() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getMeetingKey())) {
            return loginResponseBean.getMeetingKey();
        }
        return "";
    }

    private static String copyMeetingKeys = "";

    public static String getCopyMeetingKeys() {
        // Turns a null value into "" on read without storing it.
        return copyMeetingKeys == null ? "" : copyMeetingKeys;
    }

    public static void setCopyMeetingKeys(String keys) {
        copyMeetingKeys = keys;
    }

    public static String getPstnCallInNumber() {
        if (null != joinResponseBean && !TextUtils.isEmpty(joinResponseBean.getPstnCallInNumber())) {
            return joinResponseBean.getPstnCallInNumber();
        }

        return "";
    }

    public static String getLoginInPstnCallInNumber() {
        if (null != loginResponseBean && !TextUtils.isEmpty(loginResponseBean.getPstnCallInNumber())) {
            return loginResponseBean.getPstnCallInNumber();
        }

        return "";
    }

    /**
     * Gives 0 when no login response is cached.
     */
    public static int getMeetingLevel() {
        if (null != loginResponseBean) {
            return loginResponseBean.getMeetingLevel();
        }

        return 0;
    }

    public static boolean getLoginValid() {

        // True only when a login response is cached and its valid field equals exactly 1; any
        // other value gives false.
        if (null != loginResponseBean && loginResponseBean.getValid() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Starts true, is taken from the join response, and clearData sets it to false.
     */
    private static boolean allowShare = true;//是否允许共享

    public static boolean isAllowShare() {
        return allowShare;
    }

    /**
     * 是否允许混屏
     */
    public static boolean isEnableMixStream() {
        // Unlike the other join-based checks, this one defaults to true when no join response is
        // cached.
        if (joinResponseBean == null){
            return true;
        }
        return joinResponseBean.isEnableMixStream();
    }

    public static void setAllowShare(boolean allowShare) {
        CacheDataUtil.allowShare = allowShare;
    }

    /**
     * Starts true and is taken from the join response; clearData does not reset it, and the same
     * holds for allowAnnotation.
     */
    private static boolean allowSeizeShare = true;//是否允许抢占共享

    public static boolean isAllowSeizeShare() {
        return allowSeizeShare;
    }

    public static void setAllowSeizeShare(boolean seizeShare) {
        allowSeizeShare = seizeShare;
    }

    private static boolean allowAnnotation = true;//是否允许标注

    public static boolean isAllowAnnotation() {
        return allowAnnotation;
    }

    public static void setAllowAnnotation(boolean annotation) {
        allowAnnotation = annotation;
    }

    public static boolean isMySelfIsPresenter() {
        // An empty host id gives false. Otherwise the host id is compared with the explicitly set
        // participant id; if that id was never set it reads as "", which never equals a non-empty
        // host id, so the result is false.
        if (!TextUtils.isEmpty(hostId)) {
            return hostId.equals(getJoinParticipantId());
        }
        return false;
    }

    /**
     * Reset to false by clearData; only the setter below sets it to true.
     */
    private static boolean isGroupDiscussGoing = false;

    public static boolean isIsGroupDiscussGoing() {
        return isGroupDiscussGoing;
    }

    public static void setIsGroupDiscussGoing(boolean isGroupDiscussGoing) {
        CacheDataUtil.isGroupDiscussGoing = isGroupDiscussGoing;
    }


    /**
     * Returned as "" when it is null or empty; clearData resets it to null.
     */
    private static String mainParticipantId;//分组讨论 主会议的participantId

    public static String getMainParticipantId() {

        if (!TextUtils.isEmpty(mainParticipantId)) {
            return mainParticipantId;
        }
        return "";
    }

    public static void setMainParticipantId(String id) {
        mainParticipantId = id;
    }

    private static String mainMeetingKey;//分组讨论 主会议meetingKey

    public static void setMainMeetKey(String meetingKey) {
        mainMeetingKey = meetingKey;
    }

    public static String getMainMeetKey() {
        return mainMeetingKey == null ? "" : mainMeetingKey;
    }

    private static String mainMeetingSubject;//分组讨论 主会议Subject

    public static void setMainMeetSubject(String sbuject) {
        mainMeetingSubject = sbuject;
    }

    public static String getMainMeetSubject() {
        return mainMeetingSubject == null ? "" : mainMeetingSubject;
    }

    private static String owtId;

    public static String getOwtId() {
        return owtId;
    }

    public static void setOwtId(String owtId) {
        CacheDataUtil.owtId = owtId;
    }

    public static boolean isBeautify() {
        return isBeautify;
    }

    public static String getRoomId() {
        return roomId;
    }

    public static void setRoomId(String roomId) {
        CacheDataUtil.roomId = roomId;
    }

    public static void setShareWm(boolean isShareWm) {
        // Mutates the cached join response and does nothing before a join response is stored;
        // setShareWmType behaves the same way.
        if (null != joinResponseBean) {
            joinResponseBean.setShareWm(isShareWm);
        }
    }

    public static void setJoinName(String name) {
        joinName = name;
    }

    public static void setShareWmType(int shareWmType) {
        if (null != joinResponseBean) {
            joinResponseBean.setShareWmType(shareWmType);
        }
    }

    public static boolean isAllowParticipantBackMainconference() {
        // False when no join response is cached.
        if (null == joinResponseBean) return false;
        return joinResponseBean.isAllowParticipantBackMainconference();
    }

    /**
     * Holds the raw status value from the join response or from setPauseCountdown, defaulting to
     * 0; clearData does not reset it.
     */
    private static int countdownStatus;

    public static boolean isOpenCountdown() {
        return countdownStatus == CountDownStatus.START.value;
    }

    /**
     * Taken from the join response; clearData leaves it unchanged.
     */
    private static boolean openCountdownVoice;

    public static boolean isOpenCountdownVoice() {
        return openCountdownVoice;
    }

    public static void setOpenCountdownVoice(boolean isVoice) {
        openCountdownVoice = isVoice;
    }

    /**
     * Taken from the join response's countdown time; clearData leaves it unchanged.
     */
    private static long countDownTime;//设置的倒计时时长

    public static long getCountDownTime() {
        return countDownTime;
    }

    public static void setCountDownTime(long time) {
        countDownTime = time;
    }

    /**
     * A single mutable list shared by every caller; getSfuList hands out this same instance, so
     * changes made by callers show up here.
     */
    private static List<SfuResponseBean> sfuList = new ArrayList<>();

    public static void addSfuAddress(SfuResponseBean sfu) {
        try {
            // The list is created again if it is ever null, so adding always has a target.
            if (sfuList == null) {
                sfuList = new ArrayList<>();
            }
            sfuList.add(sfu);
        } catch (Exception e) {
            // Any exception from adding is only printed, and the address is not stored.
            e.printStackTrace();
        }
    }

    public static List<SfuResponseBean> getSfuList() {
        return sfuList;
    }

    public static void clearSfuAddress() {
        if (sfuList != null) {
            sfuList.clear();
        }
    }

    /**
     * These three flags start true, are taken from the join response, and are not reset by
     * clearData.
     */
    private static boolean allowUpdateName = true;
    private static boolean allowChat = true;
    private static boolean allowOpenVideo = true;

    public static void setAllowUpdateName(boolean allow) {
        allowUpdateName = allow;
    }

    public static void setAllowOpenVideo(boolean allow) {
        allowOpenVideo = allow;
    }

    public static void setAllowChat(boolean allow) {
        allowChat = allow;
    }


    public static boolean isAllowUpdateName() {
        return allowUpdateName;
    }

    public static boolean isAllowOpenVideo() {
        return allowOpenVideo;
    }

    public static boolean isAllowChat() {
        return allowChat;
    }

    /**
     * Taken from either the join response or the live join response, whichever was stored last;
     * clearData leaves it unchanged, as it does the sender id and name.
     */
    private static String announcement;

    public static String getAnnouncement() {
        return announcement;
    }

    public static void setAnnouncement(String announcement) {
        CacheDataUtil.announcement = announcement;
    }

    private static String announcementSenderId;

    public static String getAnnouncementSenderId() {
        return announcementSenderId;
    }

    public static void setAnnouncementSenderId(String sendid) {
        announcementSenderId = sendid;
    }

    private static String announcementSenderName;

    public static String getAnnouncementSenderName() {
        return announcementSenderName;
    }

    public static void setAnnouncementSenderName(String announcementSenderName) {
        CacheDataUtil.announcementSenderName = announcementSenderName;
    }

    /**
     * Taken from the join response's countdown reminder time.
     */
    private static long remainingTime;//倒计时提醒时长

    public static long getRemainingTime() {
        return remainingTime;
    }

    public static void setRemainingTime(long time) {
        remainingTime = time;
    }

    public static boolean isPauseCountdown() {
        return countdownStatus == CountDownStatus.PAUSE.value;
    }

    public static void setPauseCountdown(boolean isPause) {
        // A false argument maps to the START value, so calling this with false marks the countdown
        // as running even if it was never started.
        countdownStatus = isPause ? CountDownStatus.PAUSE.value : CountDownStatus.START.value;
    }

    public static String getAgenda() {
        return agenda;
    }

    /**
     * Only setIsLive changes this; neither setJoinResponseBean nor setLiveJoinResponse writes it.
     */
    private static boolean isLive;

    public static boolean isLive() {
        return isLive;
    }

    public static long getDuration() {
        return duration;
    }

    public static void setIsLive(boolean setLive) {
        isLive = setLive;
    }

    /**
     * Both live URLs are written only by setLiveJoinResponse.
     */
    private static String playVideoUrl;//直播视频播放地址
    private static String playShareUrl;//直播共享地址

    public static String getPlayVideoUrl() {
        return playVideoUrl;
    }

    public static String getPlayShareUrl() {
        return playShareUrl;
    }

    public static void setLiveJoinResponse(JoinLiveResponseBean response) {
        // The response is dereferenced without a null check, so it must not be null. It overwrites
        // confId, duration and meetingKey that a normal join may have set, and leaves
        // joinResponseBean unchanged.
        CacheDataUtil.confId = response.getConfId();
        CacheDataUtil.duration = response.getDuration();
        CacheDataUtil.meetingKey = response.getMeetingKey();
        CacheDataUtil.announcement = response.getAnnouncementContent();
        CacheDataUtil.announcementSenderId = response.getAnnouncementSenderId();
        CacheDataUtil.announcementSenderName = response.getAnnouncementSenderName();
        CacheDataUtil.playShareUrl = response.getPlayShareUrl();
        CacheDataUtil.playVideoUrl = response.getPlayVideoUrl();
    }


    /**
     * clearData resets it to null, and the getter returns it without normalising.
     */
    private static String mainDiscussParticipantId;//分组讨论，加入分组返回的participantId

    public static String getMainDiscussParticipantId() {
        return mainDiscussParticipantId;
    }

    public static void setMainDiscussParticipantId(String id) {
        mainDiscussParticipantId = id;
    }

    public static boolean isAssistantChat() {
        // False when no join response is cached.
        if (null != joinResponseBean) {
            return joinResponseBean.isAssistantChat();
        }
        return false;
    }

    /**
     * Taken from the join response's asring flag and reset to false by clearData.
     */
    private static boolean asrEnable;//是否开启asr功能

    public static void setAsrEnable(boolean enable) {
        asrEnable = enable;
    }

    /**
     * Acts as the setter for asrSummaryEnable despite its name.
     */
    public static void onAsrSummaryEnable(boolean onAsrSummaryEnable) {
        CacheDataUtil.asrSummaryEnable = onAsrSummaryEnable;
    }

    public static boolean isAsrEnable() {
        return asrEnable;
    }

    public static boolean isAsrSummaryEnable() {
        return asrSummaryEnable;
    }

    /**
     * Taken from the join response's realtime summary flag and reset to false by clearData.
     */
    private static boolean asrSummaryEnable;//是否开启纪要
}
