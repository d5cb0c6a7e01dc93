/*
 * Groups one message's text, participant id, message type and avTagMd5 as plain strings. The
 * single constructor sets all four, and the setters can replace each one. Nothing is validated, so
 * any value may be null or empty as passed.
 */
package com.zalterix.meet.mvp.ui.bean;

public class MsgBean {
    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * without the getters.
     */
    String msg;
    String participantId;
    String msgType;
    String avTagMd5;

    public MsgBean(String msg, String participantId, String msgType, String avTagMd5) {
        this.msg = msg;
        this.participantId = participantId;
        this.msgType = msgType;
        this.avTagMd5 = avTagMd5;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAvTagMd5() {
        return avTagMd5;
    }

    public void setAvTagMd5(String avTagMd5) {
        this.avTagMd5 = avTagMd5;
    }
}
