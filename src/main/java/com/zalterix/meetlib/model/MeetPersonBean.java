/*
 * Holds a person's per-meeting state as a mutable, cloneable bean: ids, stream ids, a user string,
 * audio status, video mute, host, co-host and raise-hand flags, pstn-named fields, photo, join
 * type and a sort value. Apart from the three-argument constructor, which stamps a start time, and
 * toString, which prints a subset, each member reads or writes one field. clone gives a shallow
 * copy, so a caller can change a copy's primitive and string fields without touching the original.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.constans.AudioStatus;

/**
 * Implementing Cloneable is what lets Object.clone inside clone() succeed instead of throwing.
 */
public class MeetPersonBean implements Cloneable{
    private String ddResponseStatus;
    private String ssoUserId;
    private boolean isNotJoinMeet;
    private boolean pstnCalling;

    public String getDdResponseStatus() {
        return ddResponseStatus;
    }

    public void setDdResponseStatus(String ddResponseStatus) {
        this.ddResponseStatus = ddResponseStatus;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public boolean isNotJoinMeet() {
        return isNotJoinMeet;
    }

    public void setNotJoinMeet(boolean notJoinMeet) {
        isNotJoinMeet = notJoinMeet;
    }

    public boolean isPstnCalling() {
        return pstnCalling;
    }

    public void setPstnCalling(boolean pstnCalling) {
        this.pstnCalling = pstnCalling;
    }

    public String getExtraStreamId() {
        return extraStreamId;
    }

    public void setExtraStreamId(String extraStreamId) {
        this.extraStreamId = extraStreamId;
    }

    private String extraStreamId;
    private String photo;
    private boolean isDisconnectAudioBeforePstn;

    public String getPhoto() {
        return photo;
    }

    public boolean isDisconnectAudioBeforePstn() {
        return isDisconnectAudioBeforePstn;
    }

    public void setDisconnectAudioBeforePstn(boolean disconnectAudioBeforePstn) {
        isDisconnectAudioBeforePstn = disconnectAudioBeforePstn;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLocalRecord() {
        return localRecord;
    }

    public void setLocalRecord(int localRecord) {
        this.localRecord = localRecord;
    }

    private int localRecord;
    public String getPstnUserName() {
        return pstnUserName;
    }

    public void setPstnUserName(String pstnUserName) {
        this.pstnUserName = pstnUserName;
    }

    private String pstnUserName;
    private String pstnUserId;
    private String startTime;

    public String getPstnUserId() {
        return pstnUserId;
    }

    public void setPstnUserId(String pstnUserId) {
        this.pstnUserId = pstnUserId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String id;
    private String participantId;
    private String streamId;
    private String pstnStreamId;
    private String user;
    /**
     * Stays null after either constructor, so callers must set it before relying on it.
     */
    private AudioStatus audioStatus;
    /**
     * Starts true, so a person built by either constructor counts as video-muted until
     * setVideoMute(false) is called.
     */
    private boolean isVideoMute = true;

    public AudioStatus getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }

    public boolean isRaiseHand() {
        return isRaiseHand;
    }

    public void setRaiseHand(boolean raiseHand) {
        isRaiseHand = raiseHand;
    }

    private boolean isRaiseHand;
    /**
     * isHost here and coHost below are separate fields with their own setters; setting one leaves
     * the other unchanged.
     */
    private boolean isHost;

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    private String joinType;

    public String getPstnStreamId() {
        return pstnStreamId;
    }

    public void setPstnStreamId(String pstnStreamId) {
        this.pstnStreamId = pstnStreamId;
    }



    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    private boolean coHost;
    /**
     * Defaults to 0; the class only stores the value and applies no ordering itself.
     */
    private int sortType;

    public boolean isVideoMute() {
        return isVideoMute;
    }

    public void setVideoMute(boolean videoMute) {
        isVideoMute = videoMute;
    }

    /**
     * Leaves every reference field null, including startTime, unlike the three-argument
     * constructor.
     */
    public MeetPersonBean() {
    }

    /**
     * Stamps startTime with the current epoch milliseconds as a decimal string, e.g. a clock
     * reading of 1234 becomes "1234"; all other fields keep their defaults.
     */
    public MeetPersonBean(String id, String participantId, String user) {
        this.id = id;
        this.participantId = participantId;
        this.user = user;
        this.startTime = String.valueOf(System.currentTimeMillis());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    @Override
    public String toString() {
        // Prints identity, stream, role, status, pstn name and id, and photo fields, but leaves
        // out ddResponseStatus, ssoUserId, isNotJoinMeet, pstnCalling, extraStreamId, localRecord
        // and isDisconnectAudioBeforePstn, so those never show in output built from it.
        return "MeetPersonBean{" +
                "id='" + id + '\'' +
                ", participantId='" + participantId + '\'' +
                ", user='" + user + '\'' +
                ", streamId='" + streamId + '\'' +
                ", pstnStreamId='" + pstnStreamId + '\'' +
                ", audioStatus=" + audioStatus +
                ", isVideoMute=" + isVideoMute +
                ", isHost=" + isHost +
                ", coHost=" + coHost +
                ", joinType='" + joinType + '\'' +
                ", sortType=" + sortType +
                ", isRaiseHand=" + isRaiseHand +
                ", startTime='" + startTime + '\'' +
                ", pstnUserName='" + pstnUserName + '\'' +
                ", pstnUserId='" + pstnUserId + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }

    @Override
    public MeetPersonBean clone() throws CloneNotSupportedException {
        // super.clone copies each field value, so strings and the AudioStatus reference are shared
        // with the original while booleans and ints are independent. The declared
        // CloneNotSupportedException is never thrown here because the class implements Cloneable,
        // but callers still have to catch or declare it.
        return (MeetPersonBean) super.clone();
    }
}
