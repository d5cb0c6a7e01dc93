/*
 * Holds a group member as the server returns it. Unlike UserContactBean, it has no photo and
 * stores contactType as a String. That value therefore has to be converted wherever an int
 * ContactType is expected.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 群组中的联系人（服务端返回的群组成员）
 */
public class UserContactForGroupBean {

    private String id;
    private String name;
    private String phone;
    private String mail;
    private String dprtId;
    private String dprtName;
    private String contactType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getDprtId() {
        return dprtId;
    }

    public String getDprtName() {
        return dprtName;
    }

    public String getContactType() {
        return contactType;
    }
}
