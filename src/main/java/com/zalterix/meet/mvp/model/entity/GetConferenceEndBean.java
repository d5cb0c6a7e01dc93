/*
 * Holds an ended conference for the detail page, with its files, participants and records as
 * lists. It is Serializable, so every object placed in the three lists must also be Serializable
 * for serialization of the whole bean to succeed.
 */
package com.zalterix.meet.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 已结束的会议（历史会议列表的一项，会议详情页展示）
 */
public class GetConferenceEndBean implements Serializable {

    private String id;
    private String conferenceId;
    private String meetingKey;
    private String subject;
    private String password;
    private String hostName;
    private String agenda;
    private String startTime;
    private String endTime;
    private int meetingType;            //5 直播
    private int meetingLevel;           //见 ScheduleConferenceRequestBean.MeetLevel
    private int votes;                  //投票数
    private boolean host;
    private boolean hasAsr;             //是否有会议纪要
    private List<MeetDocumentBean> fileList;
    private List<JoinParticipant> participantList;
    /**
     * The lists stay null rather than empty when nothing is set, so callers need a null check
     * before iterating them.
     */
    private List<RecordBean> recordList;

    public String getId() {
        return id;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getSubject() {
        return subject;
    }

    public String getPassword() {
        return password;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAgenda() {
        return agenda;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public int getMeetingLevel() {
        return meetingLevel;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isHasAsr() {
        return hasAsr;
    }

    public List<MeetDocumentBean> getFileList() {
        return fileList;
    }

    /**
     * This is the only setter, so the file list is the one field that can be replaced after the
     * bean is filled; every other field is read-only here.
     */
    public void setFileList(List<MeetDocumentBean> fileList) {
        this.fileList = fileList;
    }

    public List<JoinParticipant> getParticipantList() {
        return participantList;
    }

    public List<RecordBean> getRecordList() {
        return recordList;
    }
}
