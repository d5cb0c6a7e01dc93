/*
 * Carries the values for re-entering a meeting, including the previous user id alongside the new
 * one. The class is read-only and has no setters.
 */
package com.zalterix.meetlib.model;

/**
 * 重新进入会议（先踢掉上一次的自己）
 */
public class RejoinMainMeetBean {
    private String meetingKey;
    private String userName;
    private String userId;
    private String pwd;
    private String roomId;
    /**
     * The earlier identity, distinct from userId; it is passed along so that previous session can
     * be identified.
     */
    private String lastUserId;

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLastUserId() {
        return lastUserId;
    }
}
