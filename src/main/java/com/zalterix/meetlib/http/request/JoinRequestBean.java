/*
 * Mutable request body used both to join a meeting and to check its status. Name, meeting key,
 * user id, password and the app and sdk versions have getters as well as setters, while the other
 * fields are write-only. Unset strings stay null and joinMainType stays 0, so the value 1 must be
 * set explicitly.
 */
package com.zalterix.meetlib.http.request;

/**
 * 加入会议（也用于检查会议状态）
 */
public class JoinRequestBean {
    private String name;
    private String meetingKey;
    private String userId;
    private String password;
    /**
     * Optional extra identifiers, set only through their setters and never read back in this
     * class.
     */
    private String participantId;
    private String upcomingId;
    /** 讨论组加入时带上主会议信息 */
    private String mainConferenceId;
    /**
     * Set together with mainConferenceId so the request names both the main conference and the
     * participant's id in it.
     */
    private String mainParticipantId;
    /** 1 返回主会议 */
    private int joinMainType;
    /**
     * From here on the fields describe the client: app, sdk and system versions, IP address, user
     * agent and client id.
     */
    private String appVersion;
    private String sdkVersion;
    private String systemVersion;
    private String ipAddr;
    private String userAgent;
    private String clientId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setUpcomingId(String upcomingId) {
        this.upcomingId = upcomingId;
    }

    public void setMainConferenceId(String mainConferenceId) {
        this.mainConferenceId = mainConferenceId;
    }

    public void setMainParticipantId(String mainParticipantId) {
        this.mainParticipantId = mainParticipantId;
    }

    public void setJoinMainType(int joinMainType) {
        this.joinMainType = joinMainType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
