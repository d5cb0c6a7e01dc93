/*
 * Holds the data returned on joining a live broadcast: two play URLs, the confId, meeting key,
 * token and participant id, a duration and the fields of one announcement. Each field is private,
 * with a getter and setter that return or store it unchanged and check nothing.
 */
package com.zalterix.meetlib.http.response;

/**
 * 加入直播
 */
public class JoinLiveResponseBean {
    /**
     * The share and video play URLs are separate fields and nothing here ties them together, so
     * either one may be null while the other is set.
     */
    private String playShareUrl;
    private String playVideoUrl;
    private String confId;
    private String meetingKey;
    private String token;
    private String participantId;
    /**
     * Duration is an int that defaults to zero; JoinResponseBean keeps its duration as a long, so
     * copying a value from there into here needs a narrowing cast.
     */
    private int duration;
    private String announcementContent;
    private String announcementSenderId;
    private String announcementSenderName;
    /**
     * The announcement time stays a String and is never parsed, so its format is whatever text the
     * setter receives.
     */
    private String announcementTime;

    public String getPlayShareUrl() {
        return playShareUrl;
    }

    public void setPlayShareUrl(String playShareUrl) {
        this.playShareUrl = playShareUrl;
    }

    public String getPlayVideoUrl() {
        return playVideoUrl;
    }

    public void setPlayVideoUrl(String playVideoUrl) {
        this.playVideoUrl = playVideoUrl;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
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

    public String getAnnouncementTime() {
        return announcementTime;
    }

    public void setAnnouncementTime(String announcementTime) {
        this.announcementTime = announcementTime;
    }
}
