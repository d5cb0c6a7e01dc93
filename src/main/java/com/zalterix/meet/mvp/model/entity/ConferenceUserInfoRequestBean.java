/*
 * Bundles a conference id, a remote participant id and a remote stream id into one value for a
 * request about that remote stream.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * disc：获取远端摄像头等信息，以便请求
 */
public class ConferenceUserInfoRequestBean {

    private String confId;
    private String remoteParticipantId; //参会人safeId
    private String remoteStreamId;      //流id

    /**
     * The only constructor, so all three values are supplied together; the setters can later
     * replace any one of them on its own.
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
