/*
 * Holds a conference id, a participant id and, optionally, the id of the previous host. The fields
 * are filled by one of two constructors and can be changed through setters.
 */
package com.zalterix.meetlib.http.request;

/**
 * 更换主持人
 */
public class AssignHostRequestBean {
    private String confId;
    private String participantId;
    private String oldHostId;
    /**
     * Leaves oldHostId null. Use the three-argument constructor or setOldHostId when the previous
     * host's id must be included.
     */
    public AssignHostRequestBean(String confId, String participantId) {
        this.confId = confId;
        this.participantId = participantId;
    }

    public AssignHostRequestBean(String confId, String participantId, String oldHostId) {
        this.confId = confId;
        this.participantId = participantId;
        this.oldHostId = oldHostId;
    }

    public String getOldHostId() {
        return oldHostId;
    }

    public void setOldHostId(String oldHostId) {
        this.oldHostId = oldHostId;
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
