/*
 * Participant entry for a discussion group with id, name and photo. Only the group status can
 * change after loading, so display code can overwrite the value the server sent.
 */
package com.zalterix.meetlib.model;

/**
 * 讨论组里的参会人
 */
public class AttendListBean {
    private String participantId;
    private String name;
    private String photo;
    /** 0 未加入；未分组的人在界面上标为 2 */
    private int participantGroupStatus;

    public String getParticipantId() {
        return participantId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getParticipantGroupStatus() {
        return participantGroupStatus;
    }

    public void setParticipantGroupStatus(int participantGroupStatus) {
        this.participantGroupStatus = participantGroupStatus;
    }
}
