/*
 * Holds a contact picked from one of the address books. The constructor sets identity and contact
 * details only. contactType starts at 0, which matches none of the ContactType values, until
 * setContactType is called. checked starts false and follows the selection through setChecked.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 选中的联系人（企业通讯录、个人通讯录、手机通讯录），在页面间以 json 传递
 */
public class MobilePhoneBean {

    /**
     * 联系人来源
     */
    public interface ContactType {
        int INTERNAL_CONTACT = 1;   //企业通讯录
        int EXTERNAL_CONTACT = 2;   //个人通讯录
        int MANUAL_CONTACT = 3;     //手动添加
    }

    private String id;
    private String name;
    private String telPhone;
    private String mail;
    private String photo;
    private int contactType;
    private boolean checked;

    public MobilePhoneBean(String id, String name, String telPhone, String mail, String photo) {
        this.id = id;
        this.name = name;
        this.telPhone = telPhone;
        this.mail = mail;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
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

    /**
     * Accepts any int without a check; the expected values are the ContactType constants 1 to 3.
     */
    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
