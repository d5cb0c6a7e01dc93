/*
 * Holds one chat message of a conference: who sent and received it (id, name, role, photo), its
 * text, time and conference id, plus file, local image, upload status, reply and flow fields. It
 * is a mutable holder built in one of two ways. The empty constructor leaves objects null, the
 * boolean false and both status ints at 0. The other constructor sets every field at once.
 * toString reports only the sender and receiver ids, names and roles, the time, conference id,
 * text and type.
 */
package com.zalterix.meet.mvp.model.entity;

public class ChatRecord {

    /**
     * Boxed Long, so it reads null until set, unlike the primitive status fields that read 0.
     */
    private Long id;
    /**
     * The sender fields (id, photo, name, role) mirror the receiver fields below one for one.
     */
    private String sendParticipantId;
    private String sendPhoto;// 发送者头像
    private String sendParticipantUserName;
    private String sendParticipantUserRole;
    private String receiveParticipantId;// 接收者id
    private String receiveParticipantUserName;
    private String receiveParticipantUserRole;
    private String receivePhoto; // 接收者头像
    private String chatTime;
    private String conferenceId;
    private String chatMsg;
    /**
     * Read through getIsMineSend and written through setIsMineSend rather than the usual
     * isMineSend accessor pair; the empty constructor leaves it false.
     */
    private boolean isMineSend;
    private String chatMsgLocalImageUrl;// 聊天消息本地图片url

    /**
     * fileUrl, fileName and fileSize are separate fields with nothing here tying them together, so
     * a record may carry any mix of them.
     */
    private String fileUrl;// 文件链接
    private String operatorUuid;// 操作者全局id
    private String msgId;
    /**
     * replyMsgId and replyUserId are filled only by the full constructor or their setters, and
     * toString leaves them out.
     */
    private String replyMsgId;
    private String replyUserId;
    /**
     * msgType is a String, unlike the int msgInfoType, and is the only one of the two that
     * toString prints.
     */
    private String msgType;
    // 上传图片状态，0未发送或未设置，1.发送中，2发送成功，3发送失败 ,非上传图片消息：0
    private int uploadImageStatus = 0;// 图片发送状态
    // 消息信息类型（分类），0：默认普通消息，1：状态信息，2：服务通知、警告
    private int msgInfoType = 0;
    private String fileName;
    /**
     * Kept as text, so no numeric check or conversion is done on it here.
     */
    private String fileSize;
    private String flowSId;

    public ChatRecord() {
    }

    /**
     * Assigns all 25 fields from positional arguments whose order differs from the declaration
     * order. chatMsgLocalImageUrl (14th) is followed by uploadImageStatus (15th), then fileUrl,
     * fileName and fileSize, then msgInfoType (19th), and msgType comes last (25th). The field
     * initialisers run first and are then overwritten, so a caller keeps the 0 defaults only by
     * passing 0. Swapping two String arguments still compiles without any warning.
     */
    public ChatRecord(Long id, String sendParticipantId, String sendPhoto, String sendParticipantUserName, String sendParticipantUserRole, String receiveParticipantId, String receiveParticipantUserName, String receiveParticipantUserRole, String receivePhoto, String chatTime, String conferenceId, String chatMsg, boolean isMineSend, String chatMsgLocalImageUrl, int uploadImageStatus, String fileUrl, String fileName, String fileSize, int msgInfoType, String operatorUuid, String msgId,String replyMsgId,String replyUserId,String flowSId,String msgType) {
        this.id = id;
        this.sendParticipantId = sendParticipantId;
        this.sendPhoto = sendPhoto;
        this.sendParticipantUserName = sendParticipantUserName;
        this.sendParticipantUserRole = sendParticipantUserRole;
        this.receiveParticipantId = receiveParticipantId;
        this.receiveParticipantUserName = receiveParticipantUserName;
        this.receiveParticipantUserRole = receiveParticipantUserRole;
        this.receivePhoto = receivePhoto;
        this.chatTime = chatTime;
        this.conferenceId = conferenceId;
        this.chatMsg = chatMsg;
        this.isMineSend = isMineSend;
        this.chatMsgLocalImageUrl = chatMsgLocalImageUrl;
        this.uploadImageStatus = uploadImageStatus;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.msgInfoType = msgInfoType;
        this.operatorUuid = operatorUuid;
        this.msgId = msgId;
        this.replyMsgId = replyMsgId;
        this.replyUserId = replyUserId;
        this.flowSId = flowSId;
        this.msgType= msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public int getUploadImageStatus() {
        return uploadImageStatus;
    }

    /**
     * Stores any int as given; the 0 to 3 status values noted at the field are not enforced.
     */
    public void setUploadImageStatus(int uploadImageStatus) {
        this.uploadImageStatus = uploadImageStatus;
    }

    public String getOperatorUuid() {
        return operatorUuid;
    }

    public void setOperatorUuid(String operatorUuid) {
        this.operatorUuid = operatorUuid;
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

    public int getMsgInfoType() {
        return msgInfoType;
    }

    /**
     * Likewise accepts any int; the 0 to 2 categories are a convention, not a check.
     */
    public void setMsgInfoType(int msgInfoType) {
        this.msgInfoType = msgInfoType;
    }

    public String getChatMsgLocalImageUrl() {
        return chatMsgLocalImageUrl;
    }

    public void setChatMsgLocalImageUrl(String chatMsgLocalImageUrl) {
        this.chatMsgLocalImageUrl = chatMsgLocalImageUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSendPhoto() {
        return sendPhoto;
    }

    public void setSendPhoto(String sendPhoto) {
        this.sendPhoto = sendPhoto;
    }

    public String getReceivePhoto() {
        return receivePhoto;
    }

    public void setReceivePhoto(String receivePhoto) {
        this.receivePhoto = receivePhoto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSendParticipantId() {
        return sendParticipantId;
    }

    public void setSendParticipantId(String sendParticipantId) {
        this.sendParticipantId = sendParticipantId;
    }

    public String getSendParticipantUserName() {
        return sendParticipantUserName;
    }

    public void setSendParticipantUserName(String sendParticipantUserName) {
        this.sendParticipantUserName = sendParticipantUserName;
    }

    public String getReceiveParticipantUserName() {
        return receiveParticipantUserName;
    }

    public void setReceiveParticipantUserName(String receiveParticipantUserName) {
        this.receiveParticipantUserName = receiveParticipantUserName;
    }

    public String getSendParticipantUserRole() {
        return sendParticipantUserRole;
    }

    public void setSendParticipantUserRole(String sendParticipantUserRole) {
        this.sendParticipantUserRole = sendParticipantUserRole;
    }

    public String getReceiveParticipantId() {
        return receiveParticipantId;
    }

    public void setReceiveParticipantId(String receiveParticipantId) {
        this.receiveParticipantId = receiveParticipantId;
    }

    public String getReceiveParticipantUserRole() {
        return receiveParticipantUserRole;
    }

    public void setReceiveParticipantUserRole(String receiveParticipantUserRole) {
        this.receiveParticipantUserRole = receiveParticipantUserRole;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    /**
     * Builds the text by string concatenation, so null fields print as "null". It leaves out id,
     * photos, isMineSend, the file and image fields, both statuses, operator, the message and
     * reply ids, and flowSId, so two records that differ only there print alike.
     */
    @Override
    public String toString() {
        return "ChatRecord{" +
                "sendParticipantId='" + sendParticipantId + '\'' +
                ", sendParticipantUserName='" + sendParticipantUserName + '\'' +
                ", sendParticipantUserRole='" + sendParticipantUserRole + '\'' +
                ", receiveParticipantId='" + receiveParticipantId + '\'' +
                ", receiveParticipantUserName='" + receiveParticipantUserName + '\'' +
                ", receiveParticipantUserRole='" + receiveParticipantUserRole + '\'' +
                ", chatTime='" + chatTime + '\'' +
                ", conferenceId='" + conferenceId + '\'' +
                ", chatMsg='" + chatMsg + '\'' +
                ", msgType='" + msgType + '\'' +
                '}';
    }

    /**
     * Named getIsMineSend for a boolean, pairing with setIsMineSend on the field isMineSend.
     */
    public boolean getIsMineSend() {
        return isMineSend;
    }

    public void setIsMineSend(boolean isMineSend) {
        this.isMineSend = isMineSend;
    }

    public String getFlowSId() {
        return flowSId;
    }

    public void setFlowSId(String flowSId) {
        this.flowSId = flowSId;
    }
}
