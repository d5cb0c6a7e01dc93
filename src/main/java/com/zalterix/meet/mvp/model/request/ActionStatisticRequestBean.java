/*
 * Bundles an organization id, a conference id and a participant id with an integer operation code.
 * The constructor sets all four, and the setters let each be changed afterwards; no field is
 * checked for null or range.
 */
package com.zalterix.meet.mvp.model.request;

public class ActionStatisticRequestBean {

    private String orgId;
    private String conferenceId;
    private String participantId;
    /**
     * A primitive int, so it cannot be null; the meaning of each code is not defined in this
     * class.
     */
    private int operation;

    /**
     * Declaring this constructor means Java supplies no no-argument one.
     */
    public ActionStatisticRequestBean(String orgId, String conferenceId, String participantId, int operation) {
        this.orgId = orgId;
        this.conferenceId = conferenceId;
        this.participantId = participantId;
        this.operation = operation;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
