/*
 * Holds one enterprise address-book group with its id, name and member list. The members use
 * UserContactForGroupBean, whose contactType is a String rather than an int.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

/**
 * 企业通讯录的一个群组
 */
public class GroupContact {

    private String groupId;
    private String groupName;
    private List<UserContactForGroupBean> users;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<UserContactForGroupBean> getUsers() {
        return users;
    }
}
