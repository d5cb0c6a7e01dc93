/*
 * Request body holding only the id of the conference to end.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 结束会议
 */
public class EndConferenceRequestBean {
    private String conferenceId;

    public EndConferenceRequestBean(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
