/*
 * A plain mutable holder for the result of joining a meeting: the meeting's string identifiers and
 * credentials, plus boolean flags for which meeting features are on. It has no logic; each getter
 * returns its field and each setter overwrites it. Until set, strings read as null and flags read
 * as false, so a freshly built instance reports every feature off.
 */
package com.zalterix.meet.mvp.model.entity;

public class JoinResponseBean {

    private String subject;
    private String orgId;
    private String sipUri;
    private String shareWbUrl;

    private String password;
    private String pstnCallInNumber;
    /**
     * Primitive flags cannot be null; a missing value reads as false, so false cannot be told
     * apart from never set.
     */
    private boolean host;
    private boolean enterMeetMute;
    private boolean translate;
    private boolean record;
    private boolean videoTerminal;
    private boolean pstn;
    private boolean chat;
    private boolean live;
    private boolean lockConference;
    private boolean shareInfo;
    private boolean shareScreen;
    private boolean sms;
    private boolean allowParticipantShare;
    private boolean allowParticipantUnmute;
    private boolean owner;
    /**
     * These string identifiers are independent fields; nothing here checks that they agree with
     * one another or are non-empty.
     */
    private String hostId;
    private String participantId;
    private String token;
    private String confId;

    /**
     * This returns the field declared just below its setter; Java resolves fields by class scope,
     * so the declaration's position does not matter.
     */
    public String getOwnerNname() {
        return ownerNname;
    }

    public void setOwnerNname(String ownerNname) {
        this.ownerNname = ownerNname;
    }

    /**
     * Its JavaBeans property name is ownerNname, derived from the getter and setter pair above, so
     * renaming one accessor without the other splits the property.
     */
    private String ownerNname;

    /**
     * Returns null until setPassword has been called.
     */
    public String getPassword() {
        return password;
    }

    public String getShareWbUrl() {
        return shareWbUrl;
    }

    public void setShareWbUrl(String shareWbUrl) {
        this.shareWbUrl = shareWbUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The "is" prefix makes this a JavaBeans boolean getter for property allowParticipantUnmute,
     * so it must keep matching its setter's name.
     */
    public boolean isAllowParticipantUnmute() {
        return allowParticipantUnmute;
    }

    public void setAllowParticipantUnmute(boolean allowParticipantUnmute) {
        this.allowParticipantUnmute = allowParticipantUnmute;
    }

    public String getPstnCallInNumber() {
        return pstnCallInNumber;
    }

    public void setPstnCallInNumber(String pstnCallInNumber) {
        this.pstnCallInNumber = pstnCallInNumber;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getSipUri() {
        return sipUri;
    }

    public void setSipUri(String sipUri) {
        this.sipUri = sipUri;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Reports the host flag as stored; it is not derived from hostId or participantId.
     */
    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isEnterMeetMute() {
        return enterMeetMute;
    }

    public void setEnterMeetMute(boolean enterMeetMute) {
        this.enterMeetMute = enterMeetMute;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public boolean isVideoTerminal() {
        return videoTerminal;
    }

    public void setVideoTerminal(boolean videoTerminal) {
        this.videoTerminal = videoTerminal;
    }

    public boolean isPstn() {
        return pstn;
    }

    public void setPstn(boolean pstn) {
        this.pstn = pstn;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Stores the flag only; no state elsewhere in this class changes when it flips.
     */
    public boolean isLockConference() {
        return lockConference;
    }

    public void setLockConference(boolean lockConference) {
        this.lockConference = lockConference;
    }

    public boolean isShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(boolean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isShareScreen() {
        return shareScreen;
    }

    public void setShareScreen(boolean shareScreen) {
        this.shareScreen = shareScreen;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    /**
     * Separate from shareScreen and shareInfo; setting one does not affect the others.
     */
    public boolean isAllowParticipantShare() {
        return allowParticipantShare;
    }

    public void setAllowParticipantShare(boolean allowParticipantShare) {
        this.allowParticipantShare = allowParticipantShare;
    }
}
