/*
 * Carries an organization id, a conference id and a participant id together with a
 * string-to-string map. All four are set in the constructor and can be replaced with the setters.
 */
package com.zalterix.meet.mvp.model.request;

import java.util.Map;

public class ConferenceRequestStatusBean {


    private String orgId;
    private String conferenceId;
    private String participantId;
    /**
     * The constructor and setter store the map reference as given, so later changes the caller
     * makes to that map show through getMap; null is accepted.
     */
    private Map<String, String> map;

    public ConferenceRequestStatusBean(String orgId, String conferenceId, String participantId, Map<String, String> map) {
        this.orgId = orgId;
        this.conferenceId = conferenceId;
        this.participantId = participantId;
        this.map = map;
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

    public Map<String, String> getMap() {
        return map;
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

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
