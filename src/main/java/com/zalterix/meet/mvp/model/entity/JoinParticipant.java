/*
 * Holds one conference participant: name, contact details, photo, join and leave times as strings,
 * and the invitee's reply. It is Serializable so it can be carried inside GetConferenceEndBean's
 * participant list.
 */
package com.zalterix.meet.mvp.model.entity;

import java.io.Serializable;

/**
 * 参会人（会议详情中的受邀人、已结束会议的与会人）
 */
public class JoinParticipant implements Serializable {

    private String name;
    private String phone;
    private String mail;
    private String photo;
    private String startTime;
    private String endTime;
    private String ddResponseStatus;    //受邀人的回复：accepted 等

    public String getName() {
        return name;
    }

    public String getMail() {
        return mail;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDdResponseStatus() {
        return ddResponseStatus;
    }
}
