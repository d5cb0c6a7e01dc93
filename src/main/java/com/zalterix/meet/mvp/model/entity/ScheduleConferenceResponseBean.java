/*
 * Holds the server's reply to scheduling: conference id, upcoming id, meeting key and password.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 预约会议的结果
 */
public class ScheduleConferenceResponseBean {

    private String conferenceId;
    private String upcomingId;
    private String meetingKey;
    private String password;
}
