/*
 * Holds one scheduled conference from the list query: identifiers, subject, password, host, start
 * and end split into date and time strings, and flags telling the screen what the user may do.
 * There are only getters and no constructor, so every field stays at its Java default (null, 0 or
 * false) unless it is filled from outside.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 预约会议列表的一项（未开始或进行中的会议）
 */
public class ConferenceRecordResponseBean {

    private String id;
    private String upcomingId;
    private String meetingKey;
    private String subject;
    private String password;
    private String hostName;
    /**
     * Date and time stay as separate strings, and nothing here parses or validates them.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private int type;           //0 单次会议，其他为周期会议
    private int startCount;     //已开始过的次数
    private int votes;          //投票数
    /**
     * These booleans are read exactly as received; nothing in this class derives them, and a
     * missing value reads as false.
     */
    private boolean host;
    private boolean onGoing;
    private boolean canJoin;
    private boolean canStart;
    private boolean outlook;

    public String getId() {
        return id;
    }

    public String getUpcomingId() {
        return upcomingId;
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

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public int getStartCount() {
        return startCount;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isOnGoing() {
        return onGoing;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public boolean isCanStart() {
        return canStart;
    }

    public boolean isOutlook() {
        return outlook;
    }
}
