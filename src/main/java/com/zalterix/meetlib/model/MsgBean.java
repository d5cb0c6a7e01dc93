/*
 * Holds one message: its text, a participant id, a type string, an avTagMd5 string and an integer
 * sequence number, all given to the constructor and changeable through setters.
 */
package com.zalterix.meetlib.model;

public class MsgBean {
    /**
     * Fields have package access, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String msg,participantId,msgType, avTagMd5;
    int  m_seq;


    public MsgBean(String msg, String participantId,String msgType,String avTagMd5,int m_seq) {
        this.msg = msg;
        this.participantId = participantId;
        this.msgType = msgType;
        this.avTagMd5 = avTagMd5;
        this.m_seq = m_seq;
    }

    public int getM_seq() {
        return m_seq;
    }

    public void setM_seq(int m_seq) {
        this.m_seq = m_seq;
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

    @Override
    public String toString() {
        // Leaves avTagMd5 out of the printed form; the other four fields appear, sequence number
        // first.
        return "MsgBean{" +
                " m_seq=" + m_seq +
                ", msg='" + msg + '\'' +
                ", participantId='" + participantId + '\'' +
                ", msgType='" + msgType + '\'' +
                '}';
    }
}
