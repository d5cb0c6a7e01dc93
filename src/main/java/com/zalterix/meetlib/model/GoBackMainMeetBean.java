package com.zalterix.meetlib.model;

/**
 * 从讨论组返回主会场
 */
public class GoBackMainMeetBean {
    private String meetingKey;
    private String userName;
    private String userId;
    private String originalParticipantId;
    private boolean isCoHost;

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOriginalParticipantId() {
        return originalParticipantId;
    }

    public boolean isCoHost() {
        return isCoHost;
    }
}
