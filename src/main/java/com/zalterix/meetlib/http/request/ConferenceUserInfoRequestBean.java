/*
 * Identifies one remote participant in a conference by conference id, remote participant id and
 * remote stream id. All three are given to the single constructor.
 */
package com.zalterix.meetlib.http.request;

public class ConferenceUserInfoRequestBean {
    private String confId;
    private String remoteParticipantId;
    private String remoteStreamId;

    /**
     * Stores the arguments as given without any checks, so null or empty ids pass straight through
     * to whoever reads the bean.
     */
    public ConferenceUserInfoRequestBean(String confId, String remoteParticipantId, String remoteStreamId) {
        this.confId = confId;
        this.remoteParticipantId = remoteParticipantId;
        this.remoteStreamId = remoteStreamId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getRemoteParticipantId() {
        return remoteParticipantId;
    }

    public void setRemoteParticipantId(String remoteParticipantId) {
        this.remoteParticipantId = remoteParticipantId;
    }

    public String getRemoteStreamId() {
        return remoteStreamId;
    }

    public void setRemoteStreamId(String remoteStreamId) {
        this.remoteStreamId = remoteStreamId;
    }
}
