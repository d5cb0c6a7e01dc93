/*
 * Carries what is needed to leave a discussion group and return to the main meeting: meeting key,
 * user name and id, the participant id from before the move, and a co-host flag. All fields except
 * isCoHost can be set and read.
 */
package com.zalterix.meetlib.model;

/**
 * 从讨论组返回主会场
 */
public class GoBackMainMeetBean {
    private String meetingKey;
    private String userName;
    private String userId;
    /**
     * A separate id from userId, kept so the earlier participant identity travels with the
     * request.
     */
    private String originalParticipantId;
    private boolean isCoHost;

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOriginalParticipantId() {
        return originalParticipantId;
    }

    public void setOriginalParticipantId(String originalParticipantId) {
        this.originalParticipantId = originalParticipantId;
    }

    /**
     * No setter exists for this flag, so it keeps its default of false unless the field is filled
     * some other way.
     */
    public boolean isCoHost() {
        return isCoHost;
    }
}
