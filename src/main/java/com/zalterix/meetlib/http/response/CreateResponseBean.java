/*
 * Read-only result of creating a meeting: the meeting key, its password and a participant id.
 */
package com.zalterix.meetlib.http.response;

/**
 * 创建会议的返回
 */
public class CreateResponseBean {
    private String meetingKey;
    private String password;
    private String participantId;

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getPassword() {
        return password;
    }

    public String getParticipantId() {
        return participantId;
    }
}
