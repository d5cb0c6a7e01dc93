/*
 * Read-only participant record that holds ids for the record, user, participant, peer and stream.
 * It also holds the audio and video status strings, the join type and an int joinMeetWait value.
 * The class offers getters only, so its fields are filled from outside, and fields missing from
 * the source stay null or 0.
 */
package com.zalterix.meetlib.http.response;

/**
 * pstn 入会/退会上报的参会人信息
 */
public class ConferencePersonListBean {
    private String id;
    private String user;
    private String participantId;
    private String peerId;
    private String streamId;
    private String audioStatus;
    private String videoStatus;
    private String joinType;
    private int joinMeetWait;

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getAudioStatus() {
        return audioStatus;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getJoinType() {
        return joinType;
    }

    public int getJoinMeetWait() {
        return joinMeetWait;
    }
}
