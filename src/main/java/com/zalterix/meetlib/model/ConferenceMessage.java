/*
 * Mutable holder for one chat message received in a conference, filled through setters. It groups
 * identifiers, the sender's id and name, the chat time as a string, a ChatType with an int
 * msgInfoType and the text body. It also holds optional file fields, the ids of a replied-to
 * message and user, and flowSId and flowText. conferenceId and chatTime have no getters here. No
 * value is checked, so unset fields stay null, or 0 for msgInfoType.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.ChatType;

/**
 * 会议中收到的聊天消息
 */
public class ConferenceMessage {
    private String id;
    private String msgId;
    private String conferenceId;
    private String sendUserId;
    private String sendUserName;
    private String chatTime;
    /**
     * The message kind is held twice: as the ChatType enum here and as the raw int in msgInfoType
     * below; the two are set separately.
     */
    private ChatType messageType;
    private int msgInfoType;
    private String chatMsg;
    private String fileUrl;
    private String fileName;
    /**
     * The size is kept as a string and stored exactly as given, without parsing or unit
     * conversion.
     */
    private String fileSize;
    /**
     * Both reply fields stay null unless a setter fills them, so a null here means no reply was
     * recorded.
     */
    private String replyMsgId;
    private String replyUserId;
    private String flowSId;
    private String flowText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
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

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public ChatType getMessageType() {
        return messageType;
    }

    public void setMessageType(ChatType messageType) {
        this.messageType = messageType;
    }

    public int getMsgInfoType() {
        return msgInfoType;
    }

    public void setMsgInfoType(int msgInfoType) {
        this.msgInfoType = msgInfoType;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getReplyMsgId() {
        return replyMsgId;
    }

    public void setReplyMsgId(String replyMsgId) {
        this.replyMsgId = replyMsgId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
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
