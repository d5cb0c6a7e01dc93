/*
 * Holds the first response to joining a meeting: meeting identity and tokens, the caller's role,
 * participant permissions, countdown and announcement data, mobile media settings, share and
 * recording state, and dial-in numbers. Fields are read and written through getters and setters
 * that only return or store the value, with no checks, no derived values and no state shared
 * beyond the instance. Two flags start from explicit values, enableMixStream at true and grouping
 * at false; every other field starts at the Java default of null, false or zero. The document list
 * and the dial-in list are handed out as the same List objects that were stored.
 */
package com.zalterix.meetlib.http.response;

import java.util.List;

/**
 * 加入会议第一个返回实体
 */
public class JoinResponseBean {

    /**
     * The agenda and meetingLiveKey strings start as null and stay null until their setters run,
     * so callers reading them must allow for null.
     */
    private String agenda;
    private String meetingLiveKey;
    /**
     * countdownStatus is a plain int code with no constants defined in this class, so an instance
     * whose setter never ran reads 0 and the meaning of each value rests with the code that sets
     * it.
     */
    private int countdownStatus;
    /**
     * The announcement sender id, sender name and content are three independent strings; nothing
     * keeps them consistent, so one can be set while the others remain null.
     */
    private String announcementSenderId;
    private String announcementSenderName;
    private String announcementContent;
    /**
     * Every allowParticipant flag defaults to false, so an instance whose setters were never
     * called reads false for each of these permissions.
     */
    private boolean allowParticipantOpenVideo;
    private boolean allowParticipantChat;
    private boolean allowParticipantSeizeShare;
    private boolean allowParticipantUpdateName;
    private boolean allowParticipantAnnotation;
    /**
     * recordStatus is an int code while record is a separate boolean; the two are not linked, so
     * changing one leaves the other as it was.
     */
    private int recordStatus;
    private boolean allowParticipantBackMainconference;
    private boolean openCountdownVoice;
    /**
     * countdownTime is a long and countdownRemindTime an int; neither is converted or compared to
     * the other here, and their units come from whoever sets them.
     */
    private long countdownTime;
    /**
     * shareWm and shareWmPer are separate booleans and shareWmType is an int; the setters accept
     * any combination, for example a non-zero type while shareWm is false.
     */
    private boolean shareWmPer;
    private boolean shareWm;
    private int shareWmType;
    /**
     * The eight mobile video and share settings are ints that start at 0 and have no range check,
     * so a value of 0 for a frame rate or bitrate is stored and returned unchanged.
     */
    private int mobileVideoResolution;
    private int mobileVideoBitrateLow;
    private int mobileVideoFps;
    private int mobileVideoBitrateHigh;
    private int mobileShareResolution;
    private int mobileShareFps;
    private int mobileShareBitrateHigh;
    private int mobileShareBitrateLow;
    private int meetingCate;
    /**
     * closeParticipantUpload and allowParticipantUpload are stored independently, as are
     * closeParticipantShare and allowParticipantShare, so both flags of a pair can be true at the
     * same time.
     */
    private boolean closeParticipantUpload;
    private boolean closeParticipantShare;
    /**
     * closeWaitingRoom and openWaitingRoom are likewise two unrelated flags; setting one does not
     * clear the other.
     */
    private boolean closeWaitingRoom;
    private String hardSip;
    private boolean allowParticipantUpload;
    private String annotationUrl;
    /**
     * fileList starts as null rather than an empty list, so callers must test for null before
     * iterating it.
     */
    private List<MeetDocumentResponseBean> fileList;
    private int joinMeetWait;
    private boolean allowInviteeEnter;
    private boolean openWaitingRoom;
    /**
     * upcomingStartTime and upcomingEndTime are longs with no ordering check, so an end value
     * smaller than the start value is accepted as given.
     */
    private long upcomingEndTime;
    private long upcomingStartTime;
    private boolean personal;
    /**
     * duration is a long here, while JoinLiveResponseBean keeps its duration as an int.
     */
    private long duration;
    /**
     * locking and lockConference are separate booleans with their own accessors; setting one never
     * changes the other.
     */
    private boolean locking;
    private boolean allowParticipantUnmute;
    private boolean beautify;
    private boolean chat;
    private String confId;
    private long createdTime;
    private String customIconName;
    private String customProductName;
    private boolean enterMeetMute;
    private String focusParticipantId;
    /**
     * host is a boolean for the caller's role and hostId a separate string; nothing here checks
     * that hostId equals participantId when host is true.
     */
    private boolean host;
    private String hostId;
    private int identifier;
    private boolean kefu;
    private boolean live;
    private String liveUrl;
    private boolean lockConference;
    private int meetingType;
    private String mixVideoRecordingId;
    private String orgId;
    private boolean owner;
    private String ownerName;
    private String participantId;
    /**
     * password, token and wsToken are held as plain strings and their getters return them exactly
     * as stored.
     */
    private String password;
    private boolean pstn;
    /**
     * pstnCallInNumber holds a single string while pstnCallInNumbers holds a list of
     * LoginResponseBean.PstnBean; they are set separately and may disagree.
     */
    private String pstnCallInNumber;
    private boolean record;
    private boolean shareDoc;
    private String shareFile;
    private boolean shareInfo;
    private String shareRecordingId;
    private boolean shareScreen;
    /**
     * shareWbWidth and shareWbHeight default to 0, so integer arithmetic such as width / height on
     * an instance whose setters never ran throws ArithmeticException.
     */
    private int shareWbHeight;
    private String shareWbUrl;
    private int shareWbWidth;
    private String sipUri;
    private boolean sms;
    private String subject;
    private String token;
    private boolean translate;
    private boolean trial;
    private boolean videoTerminal;
    private String wsToken;
    private boolean allowParticipantShare;
    /**
     * enableMixStream is the only field initialised to true, so it reads true until
     * setEnableMixStream(false) is called.
     */
    private boolean enableMixStream = true;
    private List<LoginResponseBean.PstnBean> pstnCallInNumbers;
    /**
     * asr and asring are separate flags that both start false; neither setter touches the other.
     */
    private boolean asr;
    private boolean asring;
    private boolean assistantChat;
    /**
     * realtimeSummary and realtimeSummaryEnable are likewise independent flags, both false until
     * set.
     */
    private boolean realtimeSummary;
    private boolean realtimeSummaryEnable;
    private boolean template;
    private boolean group;
    private boolean grouping = false;//分组讨论

    /**
     * Being an int, it reads 0 when the setter has not run, and any value, negative included, is
     * stored unchanged.
     */
    private int countdownRemindTime; // 加入会议剩余倒计时

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public boolean isRealtimeSummary() {
        return realtimeSummary;
    }

    public void setRealtimeSummary(boolean realtimeSummary) {
        this.realtimeSummary = realtimeSummary;
    }

    public boolean isRealtimeSummaryEnable() {
        return realtimeSummaryEnable;
    }

    public void setRealtimeSummaryEnable(boolean realtimeSummaryEnable) {
        this.realtimeSummaryEnable = realtimeSummaryEnable;
    }

    public boolean isAsr() {
        return asr;
    }

    public void setAsr(boolean asr) {
        this.asr = asr;
    }

    public boolean isAsring() {
        return asring;
    }

    public void setAsring(boolean asring) {
        this.asring = asring;
    }

    public boolean isAssistantChat() {
        return assistantChat;
    }

    public void setAssistantChat(boolean assistantChat) {
        this.assistantChat = assistantChat;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getMeetingLiveKey() {
        return meetingLiveKey;
    }

    public void setMeetingLiveKey(String meetingLiveKey) {
        this.meetingLiveKey = meetingLiveKey;
    }

    public int getCountdownStatus() {
        return countdownStatus;
    }

    public void setCountdownStatus(int countdownStatus) {
        this.countdownStatus = countdownStatus;
    }

    public String getAnnouncementSenderId() {
        return announcementSenderId;
    }

    public void setAnnouncementSenderId(String announcementSenderId) {
        this.announcementSenderId = announcementSenderId;
    }

    public String getAnnouncementSenderName() {
        return announcementSenderName;
    }

    public void setAnnouncementSenderName(String announcementSenderName) {
        this.announcementSenderName = announcementSenderName;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public boolean isAllowParticipantOpenVideo() {
        return allowParticipantOpenVideo;
    }

    public void setAllowParticipantOpenVideo(boolean allowParticipantOpenVideo) {
        this.allowParticipantOpenVideo = allowParticipantOpenVideo;
    }

    public boolean isAllowParticipantChat() {
        return allowParticipantChat;
    }

    public void setAllowParticipantChat(boolean allowParticipantChat) {
        this.allowParticipantChat = allowParticipantChat;
    }

    public boolean isAllowParticipantUpdateName() {
        return allowParticipantUpdateName;
    }

    public void setAllowParticipantUpdateName(boolean allowParticipantUpdateName) {
        this.allowParticipantUpdateName = allowParticipantUpdateName;
    }

    public boolean isAllowParticipantSeizeShare() {
        return allowParticipantSeizeShare;
    }

    public void setAllowParticipantSeizeShare(boolean allowParticipantSeizeShare) {
        this.allowParticipantSeizeShare = allowParticipantSeizeShare;
    }

    public boolean isAllowParticipantAnnotation() {
        return allowParticipantAnnotation;
    }

    public void setAllowParticipantAnnotation(boolean allowParticipantAnnotation) {
        this.allowParticipantAnnotation = allowParticipantAnnotation;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public boolean isAllowParticipantBackMainconference() {
        return allowParticipantBackMainconference;
    }

    public void setAllowParticipantBackMainconference(boolean allowParticipantBackMainconference) {
        this.allowParticipantBackMainconference = allowParticipantBackMainconference;
    }

    public boolean isOpenCountdownVoice() {
        return openCountdownVoice;
    }

    public void setOpenCountdownVoice(boolean openCountdownVoice) {
        this.openCountdownVoice = openCountdownVoice;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public boolean isShareWmPer() {
        return shareWmPer;
    }

    public void setShareWmPer(boolean shareWmPer) {
        this.shareWmPer = shareWmPer;
    }

    public boolean isShareWm() {
        return shareWm;
    }

    public void setShareWm(boolean shareWm) {
        this.shareWm = shareWm;
    }

    public int getShareWmType() {
        return shareWmType;
    }

    public void setShareWmType(int shareWmType) {
        this.shareWmType = shareWmType;
    }

    public int getMobileVideoResolution() {
        return mobileVideoResolution;
    }

    /**
     * The mobileShareBitrateLow getter and setter sit between the mobileVideoResolution getter and
     * setter; each pair still reads and writes only its own field.
     */
    public int getMobileShareBitrateLow() {
        return mobileShareBitrateLow;
    }

    public void setMobileShareBitrateLow(int mobileShareBitrateLow) {
        this.mobileShareBitrateLow = mobileShareBitrateLow;
    }

    public void setMobileVideoResolution(int mobileVideoResolution) {
        this.mobileVideoResolution = mobileVideoResolution;
    }

    public int getMobileVideoBitrateLow() {
        return mobileVideoBitrateLow;
    }

    public void setMobileVideoBitrateLow(int mobileVideoBitrateLow) {
        this.mobileVideoBitrateLow = mobileVideoBitrateLow;
    }

    public int getMobileVideoFps() {
        return mobileVideoFps;
    }

    public void setMobileVideoFps(int mobileVideoFps) {
        this.mobileVideoFps = mobileVideoFps;
    }

    public int getMobileVideoBitrateHigh() {
        return mobileVideoBitrateHigh;
    }

    public void setMobileVideoBitrateHigh(int mobileVideoBitrateHigh) {
        this.mobileVideoBitrateHigh = mobileVideoBitrateHigh;
    }

    public int getMobileShareResolution() {
        return mobileShareResolution;
    }

    public void setMobileShareResolution(int mobileShareResolution) {
        this.mobileShareResolution = mobileShareResolution;
    }

    public int getMobileShareFps() {
        return mobileShareFps;
    }

    public void setMobileShareFps(int mobileShareFps) {
        this.mobileShareFps = mobileShareFps;
    }

    public int getMobileShareBitrateHigh() {
        return mobileShareBitrateHigh;
    }

    public void setMobileShareBitrateHigh(int mobileShareBitrateHigh) {
        this.mobileShareBitrateHigh = mobileShareBitrateHigh;
    }

    public int getMeetingCate() {
        return meetingCate;
    }

    public void setMeetingCate(int meetingCate) {
        this.meetingCate = meetingCate;
    }

    public boolean isCloseParticipantUpload() {
        return closeParticipantUpload;
    }

    public void setCloseParticipantUpload(boolean closeParticipantUpload) {
        this.closeParticipantUpload = closeParticipantUpload;
    }

    public boolean isCloseParticipantShare() {
        return closeParticipantShare;
    }

    public void setCloseParticipantShare(boolean closeParticipantShare) {
        this.closeParticipantShare = closeParticipantShare;
    }

    public boolean isCloseWaitingRoom() {
        return closeWaitingRoom;
    }

    public void setCloseWaitingRoom(boolean closeWaitingRoom) {
        this.closeWaitingRoom = closeWaitingRoom;
    }

    public String getHardSip() {
        return hardSip;
    }

    public void setHardSip(String hardSip) {
        this.hardSip = hardSip;
    }

    public boolean isAllowParticipantUpload() {
        return allowParticipantUpload;
    }

    public void setAllowParticipantUpload(boolean allowParticipantUpload) {
        this.allowParticipantUpload = allowParticipantUpload;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes through it are seen by
     * every later caller of this getter.
     */
    public List<MeetDocumentResponseBean> getFileList() {
        return fileList;
    }

    /**
     * Keeps the given reference as is, so passing null brings back the null default, and later
     * changes to the list by the caller show up here.
     */
    public void setFileList(List<MeetDocumentResponseBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * The joinMeetWait getter and its setter are separated by the allowInviteeEnter pair; the
     * order has no effect on behaviour.
     */
    public int getJoinMeetWait() {
        return joinMeetWait;
    }

    public boolean isAllowInviteeEnter() {
        return allowInviteeEnter;
    }

    public void setAllowInviteeEnter(boolean allowInviteeEnter) {
        this.allowInviteeEnter = allowInviteeEnter;
    }

    public void setJoinMeetWait(int joinMeetWait) {
        this.joinMeetWait = joinMeetWait;
    }

    public boolean isOpenWaitingRoom() {
        return openWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean openWaitingRoom) {
        this.openWaitingRoom = openWaitingRoom;
    }

    public long getUpcomingEndTime() {
        return upcomingEndTime;
    }

    public void setUpcomingEndTime(long upcomingEndTime) {
        this.upcomingEndTime = upcomingEndTime;
    }

    public long getUpcomingStartTime() {
        return upcomingStartTime;
    }

    public void setUpcomingStartTime(long upcomingStartTime) {
        this.upcomingStartTime = upcomingStartTime;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public boolean isAllowParticipantUnmute() {
        return allowParticipantUnmute;
    }

    public void setAllowParticipantUnmute(boolean allowParticipantUnmute) {
        this.allowParticipantUnmute = allowParticipantUnmute;
    }

    public boolean isBeautify() {
        return beautify;
    }

    public void setBeautify(boolean beautify) {
        this.beautify = beautify;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getCustomIconName() {
        return customIconName;
    }

    public void setCustomIconName(String customIconName) {
        this.customIconName = customIconName;
    }

    public String getCustomProductName() {
        return customProductName;
    }

    public void setCustomProductName(String customProductName) {
        this.customProductName = customProductName;
    }

    public boolean isEnterMeetMute() {
        return enterMeetMute;
    }

    public void setEnterMeetMute(boolean enterMeetMute) {
        this.enterMeetMute = enterMeetMute;
    }

    public String getFocusParticipantId() {
        return focusParticipantId;
    }

    public void setFocusParticipantId(String focusParticipantId) {
        this.focusParticipantId = focusParticipantId;
    }

    /**
     * Returns the stored role flag only; it is not derived from hostId or participantId.
     */
    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public boolean isKefu() {
        return kefu;
    }

    public void setKefu(boolean kefu) {
        this.kefu = kefu;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isLockConference() {
        return lockConference;
    }

    public void setLockConference(boolean lockConference) {
        this.lockConference = lockConference;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getMixVideoRecordingId() {
        return mixVideoRecordingId;
    }

    public void setMixVideoRecordingId(String mixVideoRecordingId) {
        this.mixVideoRecordingId = mixVideoRecordingId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    /**
     * Returns the stored password string unchanged, or null when it was never set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isPstn() {
        return pstn;
    }

    public void setPstn(boolean pstn) {
        this.pstn = pstn;
    }

    public String getPstnCallInNumber() {
        return pstnCallInNumber;
    }

    public void setPstnCallInNumber(String pstnCallInNumber) {
        this.pstnCallInNumber = pstnCallInNumber;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public boolean isShareDoc() {
        return shareDoc;
    }

    public void setShareDoc(boolean shareDoc) {
        this.shareDoc = shareDoc;
    }

    public String getShareFile() {
        return shareFile;
    }

    public void setShareFile(String shareFile) {
        this.shareFile = shareFile;
    }

    public boolean isShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(boolean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShareRecordingId() {
        return shareRecordingId;
    }

    public void setShareRecordingId(String shareRecordingId) {
        this.shareRecordingId = shareRecordingId;
    }

    public boolean isShareScreen() {
        return shareScreen;
    }

    public void setShareScreen(boolean shareScreen) {
        this.shareScreen = shareScreen;
    }

    public int getShareWbHeight() {
        return shareWbHeight;
    }

    public void setShareWbHeight(int shareWbHeight) {
        this.shareWbHeight = shareWbHeight;
    }

    public String getShareWbUrl() {
        return shareWbUrl;
    }

    public void setShareWbUrl(String shareWbUrl) {
        this.shareWbUrl = shareWbUrl;
    }

    public int getShareWbWidth() {
        return shareWbWidth;
    }

    public void setShareWbWidth(int shareWbWidth) {
        this.shareWbWidth = shareWbWidth;
    }

    public String getSipUri() {
        return sipUri;
    }

    public void setSipUri(String sipUri) {
        this.sipUri = sipUri;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean isVideoTerminal() {
        return videoTerminal;
    }

    public void setVideoTerminal(boolean videoTerminal) {
        this.videoTerminal = videoTerminal;
    }

    public String getWsToken() {
        return wsToken;
    }

    public void setWsToken(String wsToken) {
        this.wsToken = wsToken;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public boolean isAllowParticipantShare() {
        return allowParticipantShare;
    }

    public void setAllowParticipantShare(boolean allowParticipantShare) {
        this.allowParticipantShare = allowParticipantShare;
    }

    /**
     * Reads true for a fresh instance because of the field initialiser, unlike the other boolean
     * getters, which read false.
     */
    public boolean isEnableMixStream() {
        return enableMixStream;
    }

    public void setEnableMixStream(boolean enableMixStream) {
        this.enableMixStream = enableMixStream;
    }

    /**
     * Returns the stored list object, or null when the setter never ran; no empty list is
     * supplied.
     */
    public List<LoginResponseBean.PstnBean> getPstnCallInNumbers() {
        return pstnCallInNumbers;
    }

    public void setPstnCallInNumbers(List<LoginResponseBean.PstnBean> pstnCallInNumbers) {
        this.pstnCallInNumbers = pstnCallInNumbers;
    }

    public String getAnnotationUrl() {
        return annotationUrl;
    }

    public void setAnnotationUrl(String annotationUrl) {
        this.annotationUrl = annotationUrl;
    }

    /**
     * Reads false for a fresh instance, the same as the Java default for a boolean.
     */
    public boolean isGrouping() {
        return grouping;
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    public int getCountdownRemindTime() {
        return countdownRemindTime;
    }

    /**
     * Stores the value with no check, so a negative or zero remaining countdown is kept as given.
     */
    public void setCountdownRemindTime(int countdownRemindTime) {
        this.countdownRemindTime = countdownRemindTime;
    }
}
