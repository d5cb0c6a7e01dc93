/*
 * Holds whether participants may share, plus the conference id. With only the default constructor,
 * allowParticipantShare starts false and confId null until the setters run.
 */
package com.zalterix.meetlib.http.request;

/**
 * 参会者分享控制
 */
public class ParticipantShareForm {
    private boolean allowParticipantShare;
    private String confId;

    public boolean isAllowParticipantShare() {
        return allowParticipantShare;
    }

    public String getConfId() {
        return confId;
    }

    public void setAllowParticipantShare(boolean allowParticipantShare) {
        this.allowParticipantShare = allowParticipantShare;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
