/*
 * A mutable chat message to send, with text content, optional file details and an optional reply
 * target. Every field has a getter and a setter, and nothing is checked or defaulted, so unset
 * strings stay null and msgInfoType stays 0.
 */
package com.zalterix.meetlib.model;

/**
 * 要发送的聊天消息
 */
public class SendMessageBean {
    private String id;
    /**
     * An int code whose values are not defined in this class.
     */
    private int msgInfoType;
    private String content;
    private String fileUrl;
    private String fileName;
    /**
     * Kept as a string, not a number, so whatever format the caller supplies is sent unchanged.
     */
    private String fileSize;
    /**
     * The reply fields go together: the id of the message replied to and the id of its sender.
     */
    private String replyMsgId;
    private String replyUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgInfoType() {
        return msgInfoType;
    }

    public void setMsgInfoType(int msgInfoType) {
        this.msgInfoType = msgInfoType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
