/*
 * Pairs a conference id with a participant id. Both are set in the only constructor, and there is
 * no no-argument form, so callers must supply both up front.
 */
package com.zalterix.meetlib.http.request;

/**
 * 授权共同主持人请求
 */
public class CoHostRequestBean {
    private String confId;
    private String participantId;

    public CoHostRequestBean(String confId, String participantId) {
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
