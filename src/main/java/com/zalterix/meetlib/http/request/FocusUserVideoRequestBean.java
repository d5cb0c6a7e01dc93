/*
 * Holds a conference id and a participant id. Both are required by the only constructor and can be
 * replaced through setters.
 */
package com.zalterix.meetlib.http.request;

public class FocusUserVideoRequestBean {
    private String confId;
    private String participantId;

    public FocusUserVideoRequestBean(String confId, String participantId) {
        this.confId = confId;
        this.participantId = participantId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }
}
