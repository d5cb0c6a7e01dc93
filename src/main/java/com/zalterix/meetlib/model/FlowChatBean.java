/*
 * Holds one chat entry as seven strings: the ids of the entry and its sender, the sender name, a
 * time, a message type, and a flow id and text. The only constructor takes all seven, so every
 * instance is built with each field given, null where unknown. The setters can then replace fields
 * one by one.
 */
package com.zalterix.meetlib.model;

public class FlowChatBean {
    private String id;
    private String sendUserId;
    private String sendUserName;
    private String chatTime;
    private String msgType;
    private String flowSId;
    private String flowText;

    /**
     * Arguments follow field order, and since all seven are Strings, passing sendUserName where
     * sendUserId belongs still compiles and stores the two swapped. chatTime is kept as text with
     * no parsing or format check.
     */
    public FlowChatBean(String id, String sendUserId, String sendUserName, String chatTime, String msgType, String flowSId, String flowText) {
        this.id = id;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.chatTime = chatTime;
        this.msgType = msgType;
        this.flowSId = flowSId;
        this.flowText = flowText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getFlowSId() {
        return flowSId;
    }

    public void setFlowSId(String flowSId) {
        this.flowSId = flowSId;
    }

    public String getFlowText() {
        return flowText;
    }

    public void setFlowText(String flowText) {
        this.flowText = flowText;
    }
}
