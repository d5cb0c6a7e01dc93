/*
 * Pairs a boxed Long id with a meeting key; the empty constructor leaves both null until the
 * setters fill them.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 已加入会议信息
 */
public class AlreadyJoinMeetingBean {

    private Long id;
    private String meetingKey;

    public AlreadyJoinMeetingBean(Long id, String meetingKey) {
        this.id = id;
        this.meetingKey = meetingKey;
    }

    public AlreadyJoinMeetingBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }
}
