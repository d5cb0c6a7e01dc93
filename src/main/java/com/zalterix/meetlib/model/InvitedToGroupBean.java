/*
 * Wraps the group a participant has been moved into.
 */
package com.zalterix.meetlib.model;

/**
 * 被移到其他讨论组的通知
 */
public class InvitedToGroupBean {
    private GroupInfoListBean group;

    public GroupInfoListBean getGroup() {
        return group;
    }
}
