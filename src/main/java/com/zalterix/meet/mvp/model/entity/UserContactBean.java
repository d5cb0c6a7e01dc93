/*
 * Holds an address-book contact, either a colleague or an external contact. There is a full
 * constructor, a no-argument constructor, and a getter and setter for each field, so code can
 * build the bean in one step or fill it field by field. contactType holds a
 * MobilePhoneBean.ContactType value as an int.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 通讯录联系人（企业同事、外部联系人），本地缓存在数据库中
 */
public class UserContactBean {

    private String id;// 用户id
    private String name;
    private String phone;
    private String mail;
    private String photo;// 头像
    private String dprtId;// 部门id
    private String dprtName;// 部门名称（外部联系人为分组名称）
    /**
     * This is a plain int with no range check. The no-argument constructor leaves it at 0, which
     * is none of the ContactType values, so setContactType must be called to give it a valid kind.
     */
    private int contactType;// 联系人类型 MobilePhoneBean.ContactType

    public UserContactBean(String id, String name, String phone, String mail, String photo, String dprtId, String dprtName, int contactType) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.mail = mail;
        this.photo = photo;
        this.dprtId = dprtId;
        this.dprtName = dprtName;
        this.contactType = contactType;
    }

    public UserContactBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDprtId() {
        return dprtId;
    }

    public void setDprtId(String dprtId) {
        this.dprtId = dprtId;
    }

    public String getDprtName() {
        return dprtName;
    }

    public void setDprtName(String dprtName) {
        this.dprtName = dprtName;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }
}
