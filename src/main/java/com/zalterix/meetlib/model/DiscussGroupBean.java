/*
 * Holds the breakout-discussion layout: one entry for people not yet placed in any group, a list
 * of discussion groups and a creation time. The class has only getters and never sets its own
 * fields.
 */
package com.zalterix.meetlib.model;

import java.util.List;

/**
 * 分组讨论的信息：未分组的人和各讨论组
 */
public class DiscussGroupBean {
    private GroupInfoListBean ungroupInfo;
    private List<GroupInfoListBean> groupInfoList;
    /**
     * Stored as a raw long; nothing here gives its unit or origin.
     */
    private long createdTime;

    public GroupInfoListBean getUngroupInfo() {
        return ungroupInfo;
    }

    public List<GroupInfoListBean> getGroupInfoList() {
        return groupInfoList;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
