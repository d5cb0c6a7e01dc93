/*
 * Mutable model for one assistant chat message, with three constructors. The full one also takes
 * the Long id and the questionId, the shorter one leaves both null, and the empty one is meant for
 * filling through setters. Getters and setters expose each field unchanged. replyStatus holds the
 * loading, success or failed code, so a message's state can be changed in place through
 * setReplyStatus.
 */
package com.zalterix.meet.mvp.ui.bean;

/**
 * 助理小云（AI 助理）的聊天消息
 */
public class KeFuChatBean {

    /**
     * Boxed so it can be null; the two shorter constructors leave it unset until setId is called.
     */
    private Long id;
    private String msgId;
    private boolean isMine;// 是否是我发送的
    private String content;
    private String time;
    // 回复状态 Constans.KeFuChatReplyStatusEnum：loading, success, failed
    private int replyStatus;
    /**
     * Left null by the shorter constructors; only the full constructor or setQuestionId fills it.
     */
    private String questionId;

    public KeFuChatBean(Long id, String msgId, boolean isMine, String content, String time, int replyStatus, String questionId) {
        this.id = id;
        this.msgId = msgId;
        this.isMine = isMine;
        this.content = content;
        this.time = time;
        this.replyStatus = replyStatus;
        this.questionId = questionId;
    }

    public KeFuChatBean(String msgId, boolean isMine, String content, String time, int replyStatus) {
        this.msgId = msgId;
        this.isMine = isMine;
        this.content = content;
        this.time = time;
        this.replyStatus = replyStatus;
    }

    public KeFuChatBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
