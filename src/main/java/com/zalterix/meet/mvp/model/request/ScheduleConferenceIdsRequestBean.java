/*
 * Holds a conference id and a schedule id; with only the default constructor, both stay null until
 * set.
 */
package com.zalterix.meet.mvp.model.request;

public class ScheduleConferenceIdsRequestBean {
    private String conferenceId;
    private String scheduleId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
