/*
 * One row of the contact list, either an organisation or a person, depending on which constructor
 * builds it; the fields of the other kind stay null or zero. Callers should branch on isDept()
 * before reading, since a contact row has no department fields and an organisation row has no user
 * fields.
 */
package com.zalterix.meet.mvp.ui.bean;

import com.zalterix.meet.mvp.model.entity.UserContactBean;

import java.util.List;

/**
 * 通讯录列表的一项：一个组织（部门/分组，带其下的联系人）或一个联系人
 */
public class OrgUserBean {
    /**
     * Set only by the organisation constructor, from its argument; contact rows keep the default
     * false.
     */
    private boolean isDept;
    private String deptId;
    private String deptName;
    /**
     * Neither constructor fills this; it stays null until setContact is called.
     */
    private List<UserContactBean> contact;// 组织下的联系人

    private String userId;
    private String phone;
    private String userName;
    private String mail;
    private String photo;
    private int contactType;

    /**
     * 组织
     */
    public OrgUserBean(String deptId, String deptName, boolean isDept) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.isDept = isDept;
    }

    /**
     * 联系人
     */
    public OrgUserBean(String userId, String phone, String userName, String mail, String photo, int contactType) {
        this.userId = userId;
        this.phone = phone;
        this.userName = userName;
        this.mail = mail;
        this.photo = photo;
        this.contactType = contactType;
    }

    public boolean isDept() {
        return isDept;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<UserContactBean> getContact() {
        return contact;
    }

    public void setContact(List<UserContactBean> contact) {
        this.contact = contact;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getMail() {
        return mail;
    }

    public String getPhoto() {
        return photo;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }
}
