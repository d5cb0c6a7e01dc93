/*
 * Holds a participant id, a shareWm flag and an int shareWmType. With only the default
 * constructor, they start as null, false and 0 until the setters are called.
 */
package com.zalterix.meetlib.http.request;

public class ShareWaterRequestBean {
    private String participantId;
    private boolean shareWm;
    private int shareWmType;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public boolean isShareWm() {
        return shareWm;
    }

    public void setShareWm(boolean shareWm) {
        this.shareWm = shareWm;
    }

    public int getShareWmType() {
        return shareWmType;
    }

    public void setShareWmType(int shareWmType) {
        this.shareWmType = shareWmType;
    }
}
