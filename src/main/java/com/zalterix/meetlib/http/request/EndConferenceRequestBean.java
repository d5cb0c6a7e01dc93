/*
 * Immutable request body with two conference identifiers, conferenceId and confId, plus the
 * participant id.
 */
package com.zalterix.meetlib.http.request;

/**
 * 结束会议
 */
public class EndConferenceRequestBean {
    private String conferenceId;
    private String participantId;
    private String confId;

    public EndConferenceRequestBean(String conferenceId, String participantId, String confId) {
        this.conferenceId = conferenceId;
        this.participantId = participantId;
        this.confId = confId;
    }
}
