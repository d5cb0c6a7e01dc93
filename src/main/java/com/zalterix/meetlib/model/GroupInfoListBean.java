/*
 * Holds one group's conference id, meeting key, id, name, integer type and list of AttendListBean
 * entries as a mutable bean. Each field starts as null, or 0 for the type, and changes only
 * through its setter, which stores the value without any check or default.
 */
package com.zalterix.meetlib.model;

import java.util.List;

public class GroupInfoListBean {

    private String groupConfId;
    private String groupMeetingKey;
    private String groupId;
    private String groupName;
    /**
     * No range or named values are enforced here, and an unset type reads as 0.
     */
    private int groupType;
    /**
     * The getter returns and the setter keeps this same list reference, so edits made through
     * either side are seen by the other; it stays null until set.
     */
    private List<AttendListBean> attendList;

    public String getGroupConfId() {
        return groupConfId;
    }

    public void setGroupConfId(String groupConfId) {
        this.groupConfId = groupConfId;
    }

    public String getGroupMeetingKey() {
        return groupMeetingKey;
    }

    public void setGroupMeetingKey(String groupMeetingKey) {
        this.groupMeetingKey = groupMeetingKey;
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

    public List<AttendListBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<AttendListBean> attendList) {
        this.attendList = attendList;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
