/*
 * Carries seven strings (three participant and conference ids, a user id, a user name, a meeting
 * key and a conference id) and two role flags as a mutable bean. Each field is read and written
 * only through its plain accessor, with no validation, so strings stay null and flags stay false
 * until set.
 */
package com.zalterix.meetlib.model;

public class JoinDiscussBean {

    private String originalParticipantId;
    private String mainConferenceId;
    private String mainParticipantId;
    private String userId;
    private String userName;
    private String meetingKey;
    private String confId;
    /**
     * Host and co-host are independent flags; nothing here stops both being true or keeps them in
     * step.
     */
    private boolean isHost;
    private boolean isCoHost;

    public String getOriginalParticipantId() {
        return originalParticipantId;
    }

    public void setOriginalParticipantId(String originalParticipantId) {
        this.originalParticipantId = originalParticipantId;
    }

    public String getMainConferenceId() {
        return mainConferenceId;
    }

    public void setMainConferenceId(String mainConferenceId) {
        this.mainConferenceId = mainConferenceId;
    }

    public String getMainParticipantId() {
        return mainParticipantId;
    }

    public void setMainParticipantId(String mainParticipantId) {
        this.mainParticipantId = mainParticipantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * The accessors are named isHost and setHost, so bean tools that derive property names from
     * accessors see a property called host, not isHost; the same holds for coHost below.
     */
    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isCoHost() {
        return isCoHost;
    }

    public void setCoHost(boolean coHost) {
        isCoHost = coHost;
    }
}
