/*
 * Holds the body that createConference posts: subject, mute-on-entry choice, client versions and
 * user agent, plus meeting type and participant permission flags. The constructor covers only part
 * of these; the rest are set afterwards through setters before the call is built.
 */
package com.zalterix.meetlib.http.request;

/**
 * 创建会议
 */
public class CreateRequestBean {
    /**
     * The constructor never sets this field, so it stays 0 unless setMeetingType is called.
     */
    private int meetingType;
    private String subject;
    private boolean enterMeetMute;
    // 如果未定义，则默认值为false
    private boolean sdkUser;
    private String appVersion;
    private String systemVersion;
    private String userAgent;
    /**
     * allowParticipantOpenVideo, allowParticipantOpenAudio and usePersonalRoomId are primitives
     * the constructor leaves alone, so each is false until its setter runs.
     */
    private boolean allowParticipantOpenVideo;
    private boolean allowParticipantOpenAudio;
    private boolean usePersonalRoomId;

    public boolean isUsePersonalRoomId() {
        return usePersonalRoomId;
    }

    public void setUsePersonalRoomId(boolean usePersonalRoomId) {
        this.usePersonalRoomId = usePersonalRoomId;
    }

    /**
     * Fills only subject, enterMeetMute and the three version and agent strings. meetingType,
     * sdkUser, usePersonalRoomId and both permission flags keep their Java defaults (0 or false),
     * so a caller who wants any of them enabled must call the matching setter after construction.
     * This is the only constructor.
     */
    public CreateRequestBean(String subject, boolean enterMeetMute, String appVersion, String systemVersion, String userAgent) {
        this.subject = subject;
        this.enterMeetMute = enterMeetMute;
        this.appVersion = appVersion;
        this.systemVersion = systemVersion;
        this.userAgent = userAgent;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public boolean isEnterMeetMute() {
        return enterMeetMute;
    }

    public void setEnterMeetMute(boolean enterMeetMute) {
        this.enterMeetMute = enterMeetMute;
    }

    public boolean isSdkUser() {
        return sdkUser;
    }

    public void setSdkUser(boolean sdkUser) {
        this.sdkUser = sdkUser;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isAllowParticipantOpenAudio() {
        return allowParticipantOpenAudio;
    }

    public void setAllowParticipantOpenAudio(boolean allowParticipantOpenAudio) {
        this.allowParticipantOpenAudio = allowParticipantOpenAudio;
    }

    public boolean isAllowParticipantOpenVideo() {
        return allowParticipantOpenVideo;
    }

    public void setAllowParticipantOpenVideo(boolean allowParticipantOpenVideo) {
        this.allowParticipantOpenVideo = allowParticipantOpenVideo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
