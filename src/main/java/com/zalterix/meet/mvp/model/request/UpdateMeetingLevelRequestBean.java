/*
 * Request body with one int, expected to be 0, 1 or 2; nothing here checks it.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 修改个人会议室的入会限制，见 ScheduleConferenceRequestBean.MeetLevel
 */
public class UpdateMeetingLevelRequestBean {
    private int meetingLevel;

    public UpdateMeetingLevelRequestBean(int meetingLevel) {
        this.meetingLevel = meetingLevel;
    }
}
