/*
 * Holds a conference id, a participant id and a url string. The default constructor leaves all
 * three null, so each must be set before the object is used.
 */
package com.zalterix.meetlib.http.request;

public class StartAnnotationRequestBean {
    private String confId;
    private String participantId;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
