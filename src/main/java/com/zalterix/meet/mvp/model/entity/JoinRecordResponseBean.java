/*
 * Holds a join-history entry from the server: meeting key, subject and join time, all as strings.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 会议加入记录
 */
public class JoinRecordResponseBean {

    private String meetingKey;
    private String subject;
    private String joinTime;

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getSubject() {
        return subject;
    }
}
