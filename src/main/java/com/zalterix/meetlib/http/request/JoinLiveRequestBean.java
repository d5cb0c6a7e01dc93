/*
 * Mutable request body for joining a live meeting. It holds the live key, display name, user id,
 * role type and participant id, plus version strings and a user agent that describe the client. It
 * has setters only; unset strings stay null and type stays 0.
 */
package com.zalterix.meetlib.http.request;

/**
 * 加入直播会议
 */
public class JoinLiveRequestBean {
    private String meetingLiveKey;
    private String name;
    private String userId;
    /** LiveRoleType 的值 */
    private int type;
    private String participantId;
    /**
     * The sdk, app and system versions and the user agent describe the client and do not depend on
     * the meeting fields above.
     */
    private String sdkVersion;
    private String appVersion;
    private String systemVersion;
    private String userAgent;

    public void setMeetingLiveKey(String meetingLiveKey) {
        this.meetingLiveKey = meetingLiveKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
