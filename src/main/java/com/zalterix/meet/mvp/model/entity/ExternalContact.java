/*
 * Holds one group of the personal address book: its id, its name and the contacts in it. The list
 * is null unless it is filled.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

/**
 * 个人通讯录的一个分组
 */
public class ExternalContact {

    private String groupId;
    private String groupName;
    private List<UserContactBean> contacts;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<UserContactBean> getContacts() {
        return contacts;
    }
}
