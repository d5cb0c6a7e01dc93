/*
 * Request body for editing a scheduled meeting identified by conferenceId. It carries subject,
 * date, time, duration and password but, unlike ScheduleConferenceRequestBean, has no meeting
 * type, personal-room flag or repeat type.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 修改预约的会议
 */
public class UpdateConferenceRequestBean {

    private String conferenceId;
    private String subject;
    private String startDate;   //yyyy-MM-dd
    private String startTime;   //HH:mm
    private int duration;       //分钟
    private String password;

    public UpdateConferenceRequestBean(String conferenceId, String subject, String startDate, String startTime,
                                       int duration, String password) {
        this.conferenceId = conferenceId;
        this.subject = subject;
        this.startDate = startDate;
        this.startTime = startTime;
        this.duration = duration;
        this.password = password;
    }
}
