/*
 * Holds the body for reconnectParticipant: a participant id and reconnectNum, both given to the
 * only constructor. No range check is made, so zero or negative numbers are sent as given.
 */
package com.zalterix.meetlib.http.request;

public class ReconnectRequestBean {
    private String participantId;
    private int reconnectNum;

    public ReconnectRequestBean(String participantId, int reconnectNum) {
        this.participantId = participantId;
        this.reconnectNum = reconnectNum;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public int getReconnectNum() {
        return reconnectNum;
    }

    public void setReconnectNum(int reconnectNum) {
        this.reconnectNum = reconnectNum;
    }
}
