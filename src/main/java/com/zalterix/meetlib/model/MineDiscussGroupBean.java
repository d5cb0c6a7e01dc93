/*
 * Holds a group's ids, name and a status string, and derives from that status whether it reports
 * ended.
 */
package com.zalterix.meetlib.model;

public class MineDiscussGroupBean {

    private String groupConfId;

    private String groupMeetingKey;
    private String groupId;
    private String groupName;

    /**
     * Only the exact value "ended" matters to isMainEnd; any other value, including null, counts
     * as not ended.
     */
    private String mainMeetingStatus;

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

    public String getMainMeetingStatus() {
        return mainMeetingStatus;
    }

    public void setMainMeetingStatus(String mainMeetingStatus) {
        this.mainMeetingStatus = mainMeetingStatus;
    }

    /**
     * Calling equals on the literal keeps a null status from throwing; the match is
     * case-sensitive, so "Ended" returns false.
     */
    public boolean isMainEnd(){
        if ("ended".equals(mainMeetingStatus)){
            return true;
        }
        return false;
    }
}
