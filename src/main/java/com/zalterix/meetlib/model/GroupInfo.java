/*
 * Describes one group: a conference id, meeting key, group id, group name and a list of
 * GroupAttendPersonBean members, all read and written directly.
 */
package com.zalterix.meetlib.model;

import java.util.List;

public class GroupInfo {

    private String confId;
    private String meetingKey;
    private String groupId;
    private String groupName;
    private List<GroupAttendPersonBean> attendList;

    public GroupInfo() {
    }

    /**
     * Sets only groupName and attendList, so confId, meetingKey and groupId stay null until their
     * setters run. The list is stored as passed rather than copied, so later changes the caller
     * makes to it show through getAttendList.
     */
    public GroupInfo(String groupName, List<GroupAttendPersonBean> attendList) {
        this.groupName = groupName;
        this.attendList = attendList;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupAttendPersonBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<GroupAttendPersonBean> attendList) {
        this.attendList = attendList;
    }
}
